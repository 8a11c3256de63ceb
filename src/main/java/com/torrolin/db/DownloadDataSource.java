/*
 * Keeps one row per download in the download table, keyed by its tag, and turns rows into Node
 * objects through cursorTo. The constructor opens a writable database from DBHelper.getInstance,
 * so every method can run at once, and open can be called again after close. Besides speed, the
 * speed column carries row markers: getPending picks rows at -1.0 and getScheduled rows at -5.0,
 * while stopped, updateProgress and getByPosition write or sort on the same values, so these
 * numbers must stay in step across methods.
 */
package com.torrolin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DownloadDataSource {

	// Database fields
	private SQLiteDatabase database;
	private DBHelper dbHelper;

	public DownloadDataSource(Context context) {
		dbHelper = DBHelper.getInstance(context);
		open();
	}

	/**
	 * Maps the current row to a Node. Indexes 0 to 18 must follow the order of
	 * DBHelper.download_allColumns. downloadtime, diffsize and datasize are read as text and parsed, so a
	 * null or non-numeric value there throws NumberFormatException.
	 */
	private Node cursorTo(Cursor cursor) {
		Node node = new Node();
		node.tag = cursor.getString(0);
		node.nid = cursor.getInt(1);
		node.version = cursor.getString(2);
		node.name = cursor.getString(3);
		node.title = cursor.getString(4); 
		node.icon = cursor.getString(5);
		node.versionCode = cursor.getInt(6);
		node.progress=cursor.getInt(7);
		node.finished = cursor.getInt(8);
		node.downloadtime=Long.parseLong(cursor.getString(9));
		node.stopped = cursor.getInt(10);
		node.rand = cursor.getInt(11);
		node.size = cursor.getString(12);
		node.diffInstall=cursor.getInt(13);
		node.speed=cursor.getDouble(14);
		node.diffSize = Integer.parseInt(cursor.getString(15));
		node.data = Integer.parseInt(cursor.getString(16));	
		node.pnode =cursor.getInt(17);
		node.variant=cursor.getString(18); 
		
		
		return node;
	}

	/**
	 * An empty where clause makes SQLiteDatabase.delete remove every row of the table.
	 */
	public void Clear(){
		database.delete("download","",null);
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Inserts a full row and returns the same node object it was given, not a row re-read from the
	 * table.
	 */
	public Node create(Node node) {
		if(AppConfig.debugLogging)
			Log.e("database-updateProgress"," diffInstall "+node.diffInstall);		

		ContentValues values = new ContentValues(); 
		values.put("tag", node.getTag());
		values.put("nid", node.nid);
		values.put("version", node.version);
		values.put("name", node.name);
		values.put("title", node.title);
		values.put("icon", node.icon);
		values.put("versioncode", node.versionCode);
		values.put("progress", node.progress);
		values.put("finished", node.finished);
		values.put("downloadtime", node.downloadtime);
		values.put("stopped", node.stopped);
		values.put("rand", node.rand);
		values.put("size", node.size);
		values.put("diffsize", node.diffSize);
		values.put("datasize", node.data);
		// diffinstall is written as text; cursorTo reads it back with getInt, which SQLite
		// converts when the text is numeric.
		values.put("diffinstall", ""+node.diffInstall);
		values.put("speed", node.speed);
		values.put("pnode", node.pnode);
		values.put("variant", node.variant);	
		
		database.insert("download",null,values);

		return node;
	}

	public void delete(String tag) {
		database.delete("download","tag = ?",new String[]{String.valueOf(tag)});
	}

	public void deleteByName(String name) {
		database.delete("download","name = ?",new String[]{String.valueOf(name)});
	}
	
	public boolean exist(String tag) {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"tag = ?",new String[]{String.valueOf(tag)},null, null, null);
		boolean b = cursor.getCount()>0;
		cursor.close();
		return b;
	}
	
	public boolean existByPkg(String pkg) {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"name = ?",new String[]{String.valueOf(pkg)},null, null, null);
		boolean b = cursor.getCount()>0;
		cursor.close();
		return b;
	}

	/**
	 * Marks the download done and clears its stopped flag; progress and speed keep their stored
	 * values.
	 */
	public void finished(String tag) {
		ContentValues vals = new ContentValues();
		vals.put("finished", 1);
		vals.put("stopped", 0);

		String where="tag=?";
		String[] whereArgs = {tag};
		database.update("download", vals,where,whereArgs);
	}
	
	/**
	 * Returns the first row with this tag, or null when there is none.
	 */
	public Node get(String tag){
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"tag = ?",new String[]{String.valueOf(tag)},null, null, null);
		cursor.moveToFirst();
		Node node=null;
		if(!cursor.isAfterLast())
			node=cursorTo(cursor);
		cursor.close();
		return node;
	} 

	public List<Node> getAll() {
		List<Node> nodes = new ArrayList<Node>();
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,null,null,null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Node node = cursorTo(cursor);
			nodes.add(node);
			cursor.moveToNext();
		}
		cursor.close();
		return nodes;
	}

	/**
	 * Averages progress over rows that are neither stopped nor finished, with integer division:
	 * progress 10 and 25 give 35 / 2 = 17. With no such rows it returns 0 rather than dividing by
	 * zero.
	 */
	public int getAverageProgress() {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"stopped = 0 and finished = 0",null,null, null, null,null);
		cursor.moveToFirst();
		int sum=0;
		int count=0;
		while (!cursor.isAfterLast()) {
			Node node = cursorTo(cursor);
			sum+=node.progress;
			count++;
			cursor.moveToNext();
		}
		cursor.close();
		return count == 0 ? 0 : sum/count;
	}

	/**
	 * Uses the same rows as getAverageProgress, but counts only those with progress 0 or more:
	 * speeds 2.0 and 4.0 with progress 50 and -1 give 2.0 / 1 = 2.0.
	 */
	public double getAverageSpeed() {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"stopped = 0 and finished = 0",null,null, null, null,null);
		cursor.moveToFirst();
		double sum=0;
		int count=0;
		while (!cursor.isAfterLast()) {
			Node node = cursorTo(cursor);
			if(node.progress>-1){
				sum+=node.speed;
				count++;
			}
			cursor.moveToNext();
		}
		cursor.close();
		return count == 0 ? 0 : sum/count;
	}

	/**
	 * Orders unfinished before finished, then rows with speed -1.0 after the others, then newest
	 * downloadtime first. The limit "pos,1" is an offset and a count, so pos 3 skips three rows
	 * and returns the fourth; pos 0 uses a plain limit of 1. Returns null past the end.
	 */
	public Node getByPosition(int pos) {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"",null,null,null,
				"finished"+" ASC,"+
				"CASE WHEN speed = -1.0 THEN 1 ELSE 0 END"+" ASC,"+
				"downloadtime"+" DESC",
				""+(pos==0?1:pos+","+1));
		cursor.moveToFirst();
		Node node=null;
		if (!cursor.isAfterLast())
			node = cursorTo(cursor);

		cursor.close();
		return node;
	}

	public Node getPending() {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"speed = -1.0",null,null,null,
				"downloadtime"+" DESC",
				"1");
		cursor.moveToFirst();
		Node node=null;
		if (!cursor.isAfterLast())
			node = cursorTo(cursor);

		cursor.close();
		return node;
	}
	
	/**
	 * Returns 0 both when the tag has no row and when its progress is 0, so callers cannot tell
	 * these apart.
	 */
	public int getProgress(String tag) {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"tag = ?",new String[]{String.valueOf(tag)},null, null, null);
		cursor.moveToFirst();
		Node node=null;
		if(!cursor.isAfterLast())
			node=cursorTo(cursor);
		cursor.close();
		if(node==null)
			return 0;
		return node.progress;
	}
	
	public Node getScheduled() {
		Cursor cursor = database.query("download",
				DBHelper.download_allColumns,"speed = -5.0",null,null,null,
				"downloadtime"+" DESC",
				"1");
		cursor.moveToFirst();
		Node node=null;
		if (!cursor.isAfterLast())
			node = cursorTo(cursor);

		cursor.close();
		return node;
	}
	
	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public long rowCount(){
		return DatabaseUtils.queryNumEntries(database,"download");
	}

	/**
	 * Setting speed to 0.0 also takes the row out of getPending and getScheduled, which match
	 * speed -1.0 and -5.0.
	 */
	public void stopped(String tag) {
		ContentValues vals = new ContentValues();
		vals.put("finished", 0);
		vals.put("stopped", 1);
		vals.put("speed", 0.0);
		
		String where="tag=?";
		String[] whereArgs = {tag};
		database.update("download", vals,where,whereArgs);
	}


	/**
	 * Rewrites every column except tag and nid, matching on node.getTag(); if no row has that tag,
	 * nothing is written.
	 */
	public void update(Node node) {
		if(AppConfig.debugLogging)
			Log.e("database-updateProgress"," diffInstall "+node.diffInstall);

		ContentValues vals = new ContentValues();
		vals.put("progress", node.progress);
		vals.put("finished", node.finished);
		vals.put("stopped", node.stopped);
		vals.put("rand", node.rand);
		vals.put("size", node.size);
		vals.put("diffsize", node.diffSize);
		vals.put("datasize", node.data);
		vals.put("diffinstall", ""+node.diffInstall);
		// downloadtime goes in as text here but as a long in create and updateTime; cursorTo
		// parses it from a string in every case.
		vals.put("downloadtime", ""+node.downloadtime);
		vals.put("speed", node.speed);
		vals.put("version", node.version);
		vals.put("name", node.name);
		vals.put("title", node.title);
		vals.put("icon", node.icon);
		vals.put("versioncode", node.versionCode);
		vals.put("pnode", node.pnode);
		vals.put("variant", node.variant);

		String where="tag=?";
		String[] whereArgs = {node.getTag()};
		database.update("download", vals,where,whereArgs);
	}

	public void updateProgress(String tag,int progress, double speed ) {
		ContentValues vals = new ContentValues();
		vals.put("progress", progress);

		// The cast truncates toward zero, so a speed of -0.5 becomes 0 and still clears finished
		// and stopped, while the markers -1.0 and -5.0 leave both flags as they are and only
		// progress and speed change.
		if((int)speed>=0){
			vals.put("finished", 0);
			vals.put("stopped", 0);
		}

		vals.put("speed", speed);

		String where="tag=?";
		String[] whereArgs = {tag};
		database.update("download", vals,where,whereArgs);
	}

	/**
	 * Clears both flags and stamps the current time, which moves the row ahead of older rows in
	 * the downloadtime DESC orders of getByPosition, getPending and getScheduled.
	 */
	public void updateTime(String tag) {
		ContentValues vals = new ContentValues();
		vals.put("finished", 0);
		vals.put("stopped", 0);
		vals.put("downloadtime", System.currentTimeMillis());     

		String where="tag=?";
		String[] whereArgs = {tag};
		database.update("download", vals,where,whereArgs);
	}

	public void updateVC(String tag, int versioncode) {
		ContentValues vals = new ContentValues();
		vals.put("versioncode", versioncode);

		String where="tag=?";
		String[] whereArgs = {tag};
		database.update("download", vals,where,whereArgs);
	}
}
