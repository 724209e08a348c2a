/*
 * Opens favorite.db through the inner SQLiteOpenHelper and returns its rows as a cursor. Calls go
 * in the order openToRead, then queueAll, then close, because queueAll and close use the fields
 * that openToRead sets. The table holds an autoincrement _id and one text column.
 */
package com.torvirio.utube_filer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Reads the favourite video ids kept in favorite.db; the table is created on first open.
 */
public class FavoriteSQLiteAdapter {

    public static final String MYDATABASE_NAME = "favorite.db";
    public static final String MYDATABASE_TABLE = "favorite";
    public static final int MYDATABASE_VERSION = 1;
    public static final String KEY_ID = "_id";
    public static final String KEY_CONTENT = "favorite";

    private static final String SCRIPT_CREATE_DATABASE =
            "create table " + MYDATABASE_TABLE + " ("
                    + KEY_ID + " integer primary key autoincrement, "
                    + KEY_CONTENT + " text);";

    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;
    private Context context;

    public FavoriteSQLiteAdapter(Context c) {
        context = c;
    }

    public FavoriteSQLiteAdapter openToRead() {
        // Version 1 with this helper: if the file is missing, it is created and onCreate makes the
        // table before the readable handle is returned.
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    /**
     * Closing the helper also closes the database handle it opened.
     */
    public void close() {
        sqLiteHelper.close();
    }

    /** Every row, in table order. */
    public Cursor queueAll() {
        // This selects both columns with no filter, sort, grouping or limit. The caller reads _id
        // and favorite from the cursor by these column names.
        return sqLiteDatabase.query(MYDATABASE_TABLE, new String[]{KEY_ID, KEY_CONTENT}, null, null, null, null, null);
    }

    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This runs only when the database file is first created, and makes the single table.
            db.execSQL(SCRIPT_CREATE_DATABASE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
