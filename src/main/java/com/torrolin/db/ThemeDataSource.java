/*
 * Reads and writes the "theme" table through a writable handle from the helper that
 * DBHelper.getInstance returns. The constructor opens that handle right away, so queries and
 * writes can run as soon as the object exists. Every read turns each cursor row into a Theme
 * through cursorTo.
 */
package com.torrolin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrolin.plazza.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemeDataSource {
	private SQLiteDatabase database;
	private DBHelper dbHelper;

	public ThemeDataSource(final Context context) {
		dbHelper = DBHelper.getInstance(context);
		open();
	}

	/**
	 * Reads columns by position (0 id, 1 pkg, 2 title), so DBHelper.theme_allColumns must list
	 * them in that order, and the caller must have put the cursor on a row.
	 */
	private Theme cursorTo(Cursor cursor) {
		final Theme theme = new Theme();
		theme.id = cursor.getInt(0);
		theme.pkg = cursor.getString(1);
		theme.title = cursor.getString(2);
		// Return
		return theme;
	}

	public void Clear() {
		// An empty where clause adds no filter, so every theme row is removed.
		database.delete("theme", "", null);
	}

	public void close() {
		// Closes the helper taken in the constructor; open must run again before any later query
		// or write.
		dbHelper.close();
	}

	public void create(String title, String pkg) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("pkg", pkg);

		// Nothing stops a second row for the same package; exist(pkg) is the check for that.
		database.insert("theme", null, values);
	}

	public void delete(int id) {
		database.delete("theme", "id = " + id,
				null);
	}

	public void delete(String pkg) {
		database.delete("theme", "pkg = ?",
				new String[] { String.valueOf(pkg) });
	}

	public boolean exist(String pkg) {
		Cursor cursor = database.query("theme",
				DBHelper.theme_allColumns, "pkg = ?",
				new String[] { String.valueOf(pkg) }, null, null, null);
		// One or more matching rows both give true.
		boolean b_exist = cursor.getCount() > 0;
		cursor.close();
		return b_exist;
	}

	public Theme get(int id) {
		Theme _obj = null;
		Cursor cursor = database.query("theme",
				DBHelper.theme_allColumns, "id = '" + id
						+ "'", null, null, null, null);
		cursor.moveToFirst();
		// The loop runs at most once, so the first matching row is returned, or null when no row
		// has that id.
		while (!cursor.isAfterLast()) {
			_obj = cursorTo(cursor);
			break;
		}
		// make sure to close the cursor
		cursor.close();
		return _obj;
	}

	public List<Theme> getAll() {
		final List<Theme> all_objs = new ArrayList<Theme>();
		final Cursor cursor = database
				.query("theme", DBHelper.theme_allColumns, null,
						null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			final Theme _theme = cursorTo(cursor);
			all_objs.add(_theme);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return all_objs;
	}

	public List<Theme> getInstalledThemes() {
		final List<Theme> all_objs = new ArrayList<Theme>();
		// Rows with ids 1 and 2 are left out, so for ids 1, 2 and 3 only the theme with id 3 is
		// returned.
		final Cursor cursor = database.query("theme",
				DBHelper.theme_allColumns, "id > 2", null,
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			final Theme _theme = cursorTo(cursor);
			all_objs.add(_theme);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return all_objs;
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

}
