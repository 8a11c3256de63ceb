/*
 * Keeps nodes in the "notupdate" table, stored and matched by nid together with version, name,
 * title and icon. Like the theme source, the constructor opens a writable handle at once. Reads
 * pass rows through cursorTo. getByPosition pages through the rows one at a time, highest nid
 * first.
 */
package com.torrolin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.torrolin.plazza.model.Node;

import java.util.ArrayList;
import java.util.List;

public class UpdateDataSource {
	private SQLiteDatabase database;
	private DBHelper dbHelper;

	public UpdateDataSource(final Context context) {
		dbHelper = DBHelper.getInstance(context);
		open();
	}

	/**
	 * Reads columns 0 to 4 by position, so DBHelper.update_allColumns must list nid, version,
	 * name, title and icon in that order.
	 */
	private Node cursorTo(Cursor cursor) {
		final Node node = new Node();
		node.nid = cursor.getInt(0);
		node.version = cursor.getString(1);
		node.name = cursor.getString(2);
		node.title = cursor.getString(3);
		node.icon = cursor.getString(4);
		return node;
	}

	public void Clear() {
		// The empty where clause removes every row.
		database.delete("notupdate", "", null);
	}

	public void close() {
		dbHelper.close();
	}

	public Node create(Node node) {
		ContentValues values = new ContentValues();
		values.put("nid", node.nid);
		values.put("version", node.version);
		values.put("name", node.name);
		values.put("title", node.title);
		values.put("icon", node.icon);

		database.insert("notupdate", null, values);
		return null;
	}

	public void delete(int nid) {
		database.delete("notupdate", "nid = " + nid,
				null);
	}

	/**
	 * Only the node's nid is used; its other fields play no part in the match.
	 */
	public void delete(Node node) {
		long id = node.nid;
		database.delete("notupdate", "nid = " + id,
				null);
	}

	public boolean exist(int nid) {
		Cursor cursor = database.query("notupdate",
				DBHelper.update_allColumns, "nid = " + nid,
				null, null, null, null);
		// True for one or more rows with this nid.
		boolean b_exist = cursor.getCount() > 0;
		cursor.close();
		return b_exist;
	}

	public List<Node> getAll() {
		final List<Node> all_objs = new ArrayList<Node>();
		final Cursor cursor = database.query("notupdate",
				DBHelper.update_allColumns, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			final Node node = cursorTo(cursor);
			all_objs.add(node);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return all_objs;
	}

	public Node getByPosition(int position) {
		Node node = null;
		// Rows are sorted by nid, highest first. Position 0 gives limit "1", the first row.
		// Position 3 gives "3,1", which skips three rows and takes one, the fourth-highest nid. A
		// position past the end yields no row, so null is returned.
		final Cursor cursor = database.query("notupdate",
				DBHelper.update_allColumns, "", null, null, null, "nid DESC",
				position == 0 ? "1" : position + ",1");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			node = cursorTo(cursor);
			break;
		}
		// make sure to close the cursor
		cursor.close();
		return node;
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public long rowCount() {
		// Counts the rows without building a cursor.
		return DatabaseUtils.queryNumEntries(database, "notupdate");
	}

}
