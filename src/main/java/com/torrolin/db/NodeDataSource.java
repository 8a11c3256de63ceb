/*
 * Stores Node summaries in the node table keyed by nid and maps rows back through cursorTo, which
 * expects the ten columns of DBHelper.node_allColumns in that order. create deletes any row with
 * the same nid before inserting, so repeated calls replace rather than add, and then reads the new
 * row back. Lookups by nid put the integer straight into the where text, while lookups by name use
 * bound arguments.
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

public class NodeDataSource {

	// Database fields
	private SQLiteDatabase database;
	private DBHelper dbHelper;
	

	public NodeDataSource(Context context) {
		dbHelper = DBHelper.getInstance(context);
		open();
	}

	private Node cursorTo(Cursor cursor) {
		Node node = new Node();
		node.nid = cursor.getInt(0);
		node.version = cursor.getString(1);
		node.name = cursor.getString(2);
		node.title = cursor.getString(3);
		node.icon = cursor.getString(4);
		node.versionCode = cursor.getInt(5);
		node.c_version = cursor.getString(6);
		node.c_versionCode = cursor.getInt(7);
		node.size = cursor.getString(8);
		node.progress = cursor.getInt(9);
		return node;
	}
	
	public void Clear(){
		database.delete("node","",null);
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * After the insert, the row is read back where nid equals the row id that insert returns, and
	 * cursorTo reads that cursor without checking that a row came back.
	 */
	public Node create(Node node) {
		delete(node);

		ContentValues values = new ContentValues();
		values.put("nid", node.nid);

		values.put("version", node.version);
		values.put("name", node.name);
		values.put("title", node.title);
		values.put("icon", node.icon);
		values.put("versioncode", node.versionCode);

		values.put("c_version", node.c_version);
		values.put("c_versioncode", node.c_versionCode);

		values.put("size", node.size);
		values.put("progress", node.progress);

		long insertId = database.insert("node", null,values);

		Cursor cursor = database.query("node",DBHelper.node_allColumns, "nid = " + insertId,null,null, null, null);
		cursor.moveToFirst();
		Node nnote = cursorTo(cursor);
		cursor.close();
		return nnote;
	}

	public void delete(int nid) {
		database.delete("node", "nid = " + nid,null);
	}

	public void delete(Node node) {
		long id = node.nid;
		database.delete("node", "nid = " + id,null);
	}
	
	public void delete(String name) {
		database.delete("node", "name = ?",new String[]{String.valueOf(name)});
	}
	
	public boolean exist(String name) {
		Cursor cursor = database.query("node",
				DBHelper.node_allColumns,"name = ?",new String[]{String.valueOf(name)},null, null, null);
		boolean b = cursor.getCount()>0;
		cursor.close();
		return b;
	}
	
	
	public List<Node> getAll() {
		List<Node> List = new ArrayList<Node>();

		Cursor cursor = database.query("node",DBHelper.node_allColumns, null,null,
				null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Node note = cursorTo(cursor);
			List.add(note);
			cursor.moveToNext();
		}
		cursor.close();
		return List;
	}
	
	/**
	 * nid DESC puts the highest nid first; pos is a zero-based offset, so pos 2 gives the third
	 * row, and null comes back past the end.
	 */
	public Node getByPosition(int pos) {
		Cursor cursor = database.query("node",DBHelper.node_allColumns,"",null,null,null,"nid"+" DESC",""+(pos==0?1:pos+","+1));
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
		return DatabaseUtils.queryNumEntries(database,"node");
	}
	
	/**
	 * Writes a bookmark column, which the node table (DBHelper) lacks, so the update fails. Nothing
	 * calls it.
	 */
	public void updateBookmark(int nid, int bm) {
		ContentValues vals = new ContentValues();
		vals.put("bookmark", bm);
		String where="nid=?";
		String[] whereArgs = {Integer.toString(nid)};
		database.update("node", vals,where,whereArgs);
	}
	
	/**
	 * Changes only progress for the given nid; with no matching row nothing is written.
	 */
	public void updateProgress(int nid,int progress) {
		ContentValues vals = new ContentValues();
		vals.put("progress", progress);
		String where="nid=?";
		String[] whereArgs = {Integer.toString(nid)};
		database.update("node", vals,where,whereArgs);
	}
	
}
