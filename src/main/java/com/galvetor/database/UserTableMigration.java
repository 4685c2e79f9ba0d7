package com.galvetor.database;

import android.database.sqlite.SQLiteDatabase;

public class UserTableMigration {
    public static void migrateUserTable(SQLiteDatabase database) {
        try {
            String sql1 = "alter table user rename to temp_user";
            database.execSQL(sql1);

            String sql5 = "drop table if exists user";
            database.execSQL(sql5);

            String sql2 = "create table if not exists user(id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(10), remark varchar(50), age varchar(10))";
            database.execSQL(sql2);

            String sql3 = "insert into user select id, name, remark, 'age_lala' from temp_user";
            database.execSQL(sql3);

            String sql4 = "drop table if exists temp_user";
            database.execSQL(sql4);
        } catch (Exception e) {
            throw e;
        }
    }
}
