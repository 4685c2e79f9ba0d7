/*
 * Opens the app's SQLite file through the platform helper and runs schema migrations when the
 * file's version is lower than the one requested. onCreate creates no tables; DatabaseManager.open
 * creates them after the database is opened.
 */
package com.galvetor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("DBHelper onCreate");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("DBHelper onUpgrade");
        // apply each migration step from the old version up to the new one
        for (; oldVersion < newVersion; oldVersion++) {
            // Each pass handles the step that leaves oldVersion. Upgrading from 1 to 3 runs case 1
            // (the user table migration) and then case 2, which falls to default and does nothing.
            // Upgrading from 2 to 3 runs no migration at all.
            switch (oldVersion) {
                case 1:
                    try {
                        UserTableMigration.migrateUserTable(db);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing lets the failure escape onUpgrade, so the getWritableDatabase
                        // call in DatabaseManager.open fails too.
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
