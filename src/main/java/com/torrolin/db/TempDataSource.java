/*
 * Caches full Node details in the temp table, whose columns have short names, and turns rows back
 * into nodes through cursorTo, which reads 45 columns by index in the order of
 * DBHelper.temp_allColumns. create writes the node under its nid in column ni, first removing any
 * earlier row for it, then reads the stored row back; get, exist and the int and Node delete
 * overloads also select on ni. Any column added to create needs a matching place in the column
 * array and in cursorTo.
 */
package com.torrolin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrolin.plazza.model.Node;

import java.util.ArrayList;
import java.util.List;

public class TempDataSource {

	// Database fields
	private SQLiteDatabase database;
	private DBHelper dbHelper;

	public TempDataSource(Context context) {
		dbHelper = DBHelper.getInstance(context);
		open();
	}

	/**
	 * Indexes follow temp_allColumns, not the put order in create, which differs: dataType is read
	 * first here but written near the end there.
	 */
	private Node cursorTo(Cursor cursor) {
		Node node = new Node();

		node.dataType = cursor.getInt(0);
		node.bookmark = cursor.getInt(1);
		node.pr = cursor.getInt(2);
		node.producerEmail = cursor.getString(3);
		node.producerTel = cursor.getString(4);
		node.producerWeb = cursor.getString(5);
		node.producerName = cursor.getString(6);
		node.platform = cursor.getInt(7);
		node.permission = cursor.getString(8);
		node.downloadCount = cursor.getInt(9);
		node.category = cursor.getInt(10);
		node.versionCode = cursor.getInt(11);
		node.previousVersionCode = cursor.getInt(12);
		node.diffSize = cursor.getInt(13);
		node.img10 = cursor.getString(14);
		node.img1 = cursor.getString(15);
		node.img2 = cursor.getString(16);
		node.img3 = cursor.getString(17);
		node.img4 = cursor.getString(18);
		node.img5 = cursor.getString(19);
		node.img6 = cursor.getString(20);
		node.img7 = cursor.getString(21);
		node.img8 = cursor.getString(22);
		node.img9 = cursor.getString(23);
		node.data = cursor.getInt(24);
		node.widget = cursor.getInt(25);
		node.root = cursor.getInt(26);
		node.icon = cursor.getString(27);
		node.changeLog = cursor.getString(28);
		node.descr = cursor.getString(29);
		node.title = cursor.getString(30);
		node.name = cursor.getString(31);
		node.size = cursor.getString(32);
		node.version = cursor.getString(33);
		node.voteCount = cursor.getInt(34);
		node.vote = cursor.getFloat(35);
		node.nid = cursor.getInt(36);
		node.temptime = cursor.getLong(37);
		node.vote1 = cursor.getInt(38);
		node.vote2 = cursor.getInt(39);
		node.vote3 = cursor.getInt(40);
		node.vote4 = cursor.getInt(41);
		node.vote5 = cursor.getInt(42);
		node.buy = cursor.getInt(43);
		node.time = cursor.getInt(44);

		return node;
	}

	public void Clear(){
		database.delete("temp","",null);
	}

	public void close() {
		dbHelper.close();
	}

	public Node create(Node node) {
		// Removing by nid first keeps a single row per ni across repeated create calls.
		delete(node);

		ContentValues values = new ContentValues();
		values.put("ni", node.nid);
		// vote is stored as a float and read back with getFloat.
		values.put("v", (float) node.vote);
		values.put("mv", node.voteCount);
		values.put("vs", node.version);
		values.put("s", node.size);
		values.put("n", node.name);
		values.put("t", node.title);
		values.put("d", node.descr);
		values.put("i", node.icon);
		values.put("r", node.root);
		values.put("w", node.widget);
		values.put("dt", node.data);
		values.put("i1", node.img1);
		values.put("i2", node.img2);
		values.put("i3", node.img3);
		values.put("i4", node.img4);
		values.put("i5", node.img5);
		values.put("i6", node.img6);
		values.put("i7", node.img7);
		values.put("i8", node.img8);
		values.put("i9", node.img9);
		values.put("i0", node.img10);
		values.put("vc", node.versionCode);
		values.put("c", node.category);
		values.put("p", node.permission);
		values.put("pf", node.platform);
		values.put("pn", node.producerName);
		values.put("pw", node.producerWeb);
		values.put("pt", node.producerTel);
		values.put("pe", node.producerEmail);
		values.put("pr", node.pr);
		values.put("k", node.bookmark);
		values.put("cl", node.changeLog);
		values.put("l", node.dataType);
		values.put("dl", node.downloadCount);
		values.put("ds", node.diffSize);
		values.put("pv", node.previousVersionCode); 
		// The time column gets the clock at insert rather than a node field; node.time is stored
		// in column a instead.
		values.put("time", System.currentTimeMillis()); 
		
		values.put("v1", node.vote1);
		values.put("v2", node.vote2);
		values.put("v3", node.vote3);
		values.put("v4", node.vote4);
		values.put("v5", node.vote5);
		values.put("b", node.buy);
		values.put("a", node.time);
		
		        
		// The row is read back where ni equals the row id insert returns, and cursorTo reads it
		// without checking that a row came back.
		long insertId = database.insert("temp", null,values);

		Cursor cursor = database.query("temp",DBHelper.temp_allColumns,
				"ni" + " = " + insertId,null,null, null, null);
		cursor.moveToFirst();
		Node nnote = cursorTo(cursor);
		cursor.close();
		return nnote;
	}

	public void delete(int nid) {
		database.delete("temp","ni"+" = " + nid,null);
	}

	public void delete(Node node) {
		long id = node.nid;
		database.delete("temp","ni"+" = " + id,null);
	}

	/**
	 * Deletes by the n column, which create fills from node.name.
	 */
	public void delete(String name) {
		database.delete("temp","n"+" = ?",new String[]{String.valueOf(name)});
	}

	public boolean exist(int nid) {
		Cursor cursor = database.query("temp",
				DBHelper.temp_allColumns,"ni"+" = " + nid,null,null, null, null);
		boolean b = cursor.getCount()>0;
		cursor.close();
		return b;
	}

	/**
	 * Expects a row for nid, which exist can check first; with none, the cursor stays past the end
	 * and the reads in cursorTo throw.
	 */
	public Node get(int nid) {
		Cursor cursor = database.query("temp",
				DBHelper.temp_allColumns,"ni"+" = " + nid,null,null, null, null);
		cursor.moveToFirst();
		Node note = cursorTo(cursor);
		cursor.close();
		return note;
	}

	public List<Node> getAll() {
		List<Node> list = new ArrayList<Node>();

		Cursor cursor = database.query("temp",DBHelper.temp_allColumns,
				null,null,null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Node note = cursorTo(cursor);
			list.add(note);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * count(*) returns exactly one row, so index 0 can be read at once; an empty table gives 0.
	 */
	public int getCount() {  
		Cursor cursor = database.rawQuery("select count(*) from temp",null);  
		cursor.moveToFirst();  
		int count = cursor.getInt(0);  
		cursor.close();  
		return count;  
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}
}
