/*
 * Holds one writable SQLite connection and makes sure five tables exist before any query runs. The
 * constructor only reads the schema version from the installed package's version code. Nothing is
 * opened until open() is called, and getDatabase() returns null before then; subclasses such as
 * LocalDataDao run all their queries through it.
 */
package com.galvetor.database;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private DBHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private Context context = null;
    /**
     * Stays 1 when the package lookup fails, and the helper then opens at version 1.
     */
    private int versionCode = 1;

    public DatabaseManager(Context context) {
        try {
            this.context = context;
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void open() {
        // The schema version is the app's version code, so installing a build with a higher
        // version code makes getWritableDatabase run DBHelper.onUpgrade once per step.
        dbHelper = new DBHelper(context, "onlyDB.db", versionCode);
        database = dbHelper.getWritableDatabase();
        // IF NOT EXISTS makes these statements harmless on every open. New installs and existing
        // files both end up with all five tables, whatever onCreate did.
        database.execSQL("CREATE TABLE IF NOT EXISTS USERINFO (ID INTEGER PRIMARY KEY,  loginName TEXT, loginPwd TEXT, loginType INTEGER,  AutoLogin INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS NOTICE (ID INTEGER PRIMARY KEY,  loginName  TEXT, noticeType  INTEGER,  title  TEXT, msg  TEXT,  sendTime  TEXT, dt DATETIME,  favorite INTEGER,  read INTEGER )");
        database.execSQL("CREATE TABLE IF NOT EXISTS USERID (ID INTEGER PRIMARY KEY,  UID  TEXT )");
        database.execSQL("CREATE TABLE IF NOT EXISTS TALKCONTENT (ID INTEGER PRIMARY KEY,    whoChat INTEGER  ,  content  TEXT,   dt DATETIME, strDT TEXT,  showTime INTEGER  ,  loginID  INTEGER, toWhoID INTEGER )");
        database.execSQL("CREATE TABLE IF NOT EXISTS DBVERSION(ID INTEGER PRIMARY KEY,  versionNumber TEXT)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
