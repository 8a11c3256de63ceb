/*
 * Keeps search suggestions in the sug table, ranked by pos, and returns query cursors that callers
 * must close. create pushes a title to the top by giving it one more than the highest pos, and
 * flags the titles it inserts with uadded = 1 so ClearUserAdded removes only those.
 */
package com.torrolin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torrolin.plazza.util.AppConfig;

public class SugDataSource {

	// Database fields
	private SQLiteDatabase database;
	private DBHelper dbHelper;
	

	public SugDataSource(Context context) {
		dbHelper = DBHelper.getInstance(context);
		open();
	}

	public void Clear(){
		database.delete("sug","",null);
	}
	
	public void ClearUserAdded(){
		database.delete("sug","uadded = 1",null);
	}
	

	public void close() {
		dbHelper.close();
	}

	/**
	 * With a highest pos of 7, the title gets pos 8 whether it is new or already stored, so the
	 * latest entry sorts first in pos DESC.
	 */
	public void create(String title) {
		int pos = maxPos();

		if(exist(title)){
			ContentValues values = new ContentValues();
			values.put("pos",++pos);
			database.update("sug",values,"suggest_text_1 = ?",new String[]{String.valueOf(title)});
		}
		else{
			ContentValues values = new ContentValues();
			values.put("suggest_text_1", title);
			values.put("pos",++pos);
			values.put("uadded",1);

			database.insert("sug", null,values);
		}    
	}

	public Boolean exist(String title) {
		Boolean b=false;
		Cursor cursor = database.query("sug",
				DBHelper.sug_allColumns,"suggest_text_1 = ?",new String[]{String.valueOf(title)},null, null, null);
		b = cursor.getCount()>0;
		cursor.close();
		return b;
	}

	public Cursor getDefaultSuggestions() {	
		if(AppConfig.debugLogging)
			Log.e("SugDataSource","getDefaultSuggestions ");
		return database.query("sug",DBHelper.sug_allColumns,null,null,
				null, null, "pos"+" DESC", "10");
	}

	public Cursor getSuggestions(String query) {	
		if(AppConfig.debugLogging)
			Log.e("SugDataSource","getSuggestions - "+query);
		// Prefix match: "ab" becomes "ab%", and any % or _ inside the query also act as LIKE
		// wildcards.
		return database.query("sug",DBHelper.sug_allColumns,"suggest_text_1"+" LIKE ?",new String[]{query+"%"},
				null, null, "pos"+" DESC", "10");
	}

	public int maxPos() {
		Cursor cursor = database.query("sug",
				DBHelper.sug_allColumns,null,null,
				null, null, "pos"+" DESC","1");
		cursor.moveToFirst();
		int max;
		// Index 2 must be pos in DBHelper.sug_allColumns; an empty table gives 0.
		if(cursor.getCount()>0)
			max=cursor.getInt(2);
		else
			max=0;
		cursor.close();
		return max;
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}
}
