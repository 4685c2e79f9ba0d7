/*
 * Rebuilds the user table in place: it renames the table, recreates it with an autoincrement id
 * and an age column, copies id, name and remark, then drops the copy. Every copied row gets the
 * literal 'age_lala' as its age. Any SQL error is rethrown to DBHelper.onUpgrade.
 */
package com.galvetor.database;

import android.database.sqlite.SQLiteDatabase;

public class UserTableMigration {
    public static void migrateUserTable(SQLiteDatabase database) {
        try {
            database.execSQL("alter table user rename to temp_user");

            database.execSQL("drop table if exists user");

            database.execSQL("create table if not exists user(id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(10), remark varchar(50), age varchar(10))");

            // The SELECT supplies values by position, so its four expressions must match the four
            // new columns in order.
            database.execSQL("insert into user select id, name, remark, 'age_lala' from temp_user");

            database.execSQL("drop table if exists temp_user");
        } catch (Exception e) {
            throw e;
        }
    }
}
