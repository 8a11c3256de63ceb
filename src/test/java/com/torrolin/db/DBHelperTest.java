/*
 * Checks DBHelper's schema and two data sources against the database Robolectric gives the test
 * application. The first test queries each table with its column array. The second reads the
 * download average with nothing added. The third reads the seeded suggestions and looks one up by
 * its first letter.
 */
package com.torrolin.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The schema that DBHelper creates: six tables with the columns the data sources read, and the seeded suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBHelperTest {

    @Test
    public void createsTheTablesTheDataSourcesRead() {
        SQLiteDatabase db = DBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The two arrays are paired by index, so a table added to one needs its columns at the
        // same place in the other.
        String[][] projections = {DBHelper.node_allColumns, DBHelper.download_allColumns, DBHelper.update_allColumns,
                DBHelper.theme_allColumns, DBHelper.temp_allColumns, DBHelper.sug_allColumns};
        String[] tables = {DBHelper.TABLE_Node, DBHelper.TABLE_Download, DBHelper.TABLE_Update,
                DBHelper.TABLE_Theme, DBHelper.TABLE_TEMP, DBHelper.TABLE_Sug};
        for (int i = 0; i < tables.length; i++) {
            // A query naming a column the table lacks throws, so getting past it shows every
            // listed column exists; the count check then compares the cursor's width with the
            // array.
            Cursor c = db.query(tables[i], projections[i], null, null, null, null, null);
            assertEquals(tables[i], projections[i].length, c.getColumnCount());
            c.close();
        }
    }

    @Test
    public void averageProgressWithNoActiveDownloadIsZero() {
        // Nothing has been added in this test, so this is the empty case, and it must give 0.
        assertEquals(0, new DownloadDataSource(RuntimeEnvironment.getApplication()).getAverageProgress());
    }

    @Test
    public void seedsSuggestionsThatAPrefixFinds() {
        SugDataSource sug = new SugDataSource(RuntimeEnvironment.getApplication());
        sug.open();
        Cursor all = sug.getDefaultSuggestions();
        // The seed gives exactly ten default rows.
        assertEquals(10, all.getCount());
        all.moveToFirst();
        String first = all.getString(1);
        all.close();
        // The first row's column 1 must hold at least one character to take this prefix; searching
        // by it must find that row or another.
        Cursor found = sug.getSuggestions(first.substring(0, 1));
        assertTrue(found.getCount() > 0);
        found.moveToFirst();
        // In the first match, columns 1 and 3 hold the same text.
        assertEquals(found.getString(1), found.getString(3));
        found.close();
        assertTrue(sug.maxPos() > 0);
    }
}
