/* Stand-in for sqlcrypt's SQLiteDatabase: wraps an android.database.sqlite.SQLiteDatabase. */
package com.sqlcrypt.database.sqlite;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Android's SQLite stores no password, so there is nothing to change; the file stays readable without one. */
    public void resetPassword(String password) {
        // intentionally empty
    }
}
