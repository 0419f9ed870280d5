/*
 * Stores saved items (title, image, author and URL) in one SQLite table. The constructor opens the
 * database for writing, and every method works on that handle. The nested helper creates the table
 * on first open and, on a version change, drops and recreates it.
 */
package com.calsario.researchvideos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.widget.Toast;

public class DBManager {
    static final String Colid = "ID";
    static final String ColTitle = "DTitle";
    static final String ColImage = "DImage";
    static final String ColAuthor = "DAuthor";
    static final String ColDurl = "DUrl";
    static final String DBName = "statisticsvideos";
    static final String TableName = "dsave";
    static final int DBVersion = 1;
    /**
     * AUTOINCREMENT makes SQLite track the last ID in SQLITE_SEQUENCE, which deleteAll() clears.
     */
    static final String CreateTable = "Create table IF NOT EXISTS " + TableName + "(" + Colid + " integer PRIMARY KEY AUTOINCREMENT," + ColTitle + " text," + ColImage + " text," + ColAuthor + " text," + ColDurl + " text)";
    private SQLiteDatabase sqlDB;

    /**
     * Each instance creates its own helper and opens the database for writing, which creates the
     * table on first use.
     */
    public DBManager(Context context) {
        DatabaseHelperUser db = new DatabaseHelperUser(context);
        sqlDB = db.getWritableDatabase();
    }

    public long Insert(ContentValues values) {
        // SQLiteDatabase.insert returns the new row ID, or -1 on error.
        return sqlDB.insert(TableName, "", values);
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(TableName);

        return qb.query(
                sqlDB,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);
    }


    /**
     * Clearing the table's SQLITE_SEQUENCE entry makes new IDs start again from 1.
     */
    public void deleteAll() {
        sqlDB.delete(TableName, null, null);
        sqlDB.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME ='dsave'");

    }

    public int Delete(String selection, String[] selectionArgs) {

        return sqlDB.delete(TableName, selection, selectionArgs);
    }

    public boolean isNotSaved(String url) {
        // True when no row has exactly this URL; try-with-resources closes the cursor even on
        // return.
        try (Cursor cursor = sqlDB.query(TableName, new String[]{ColDurl}, ColDurl + " = ?", new String[]{url}, null, null, null)) {
            return !cursor.moveToFirst();
        }

    }

    public long getSavedCount() {

        // Counts the rows in the table.
        return DatabaseUtils.queryNumEntries(sqlDB, TableName);
    }

    static class DatabaseHelperUser extends SQLiteOpenHelper {
        Context context;

        DatabaseHelperUser(Context context) {
            super(context, DBName, null, DBVersion);
            this.context = context;

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CreateTable);

            // Runs only when the database is first created, so the toast appears once per install
            // of the database.
            Toast.makeText(context, "Statistics Videos", Toast.LENGTH_LONG).show();


        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading discards every saved row before the table is recreated.
            db.execSQL("Drop table IF Exists " + TableName);
            onCreate(db);
        }
    }
}
