/*
 * Stand-in for sqlcrypt's SDCardDatabaseManager: opens existing database files on external
 * storage through android.database.sqlite (no encryption).
 */
package com.sqlcrypt.database;

import android.content.Context;
import android.os.Environment;

import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;

public class SDCardDatabaseManager {
    private static SDCardDatabaseManager manager;

    private SDCardDatabaseManager() {
    }

    public static synchronized void initManager(Context context) {
        if (manager == null) {
            manager = new SDCardDatabaseManager();
        }
    }

    public static synchronized SDCardDatabaseManager getManager() {
        if (manager == null) {
            throw new IllegalStateException("call initManager(Context) first");
        }
        return manager;
    }

    /**
     * Opens dir/name under the external storage root, read-write. Android's SQLite knows no
     * passwords, so password is not used. Throws if the file is missing or not a database.
     */
    public SQLiteDatabase getDatabase(String dir, String name, String password) {
        File folder = dir == null || dir.isEmpty()
                ? Environment.getExternalStorageDirectory()
                : new File(Environment.getExternalStorageDirectory(), dir);
        File file = new File(folder, name);
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(
                file.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE));
    }
}
