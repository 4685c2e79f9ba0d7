package com.galvetor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	/** A failed user table migration leaves the database at its old version with its rows, to be tried again. */
	@Test
	public void failedUpgradeKeepsOldVersionAndRows() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = new DBHelper(context, "upgrade.db", 1).getWritableDatabase();
		db.execSQL("create table user(id INTEGER PRIMARY KEY, name varchar(10), remark varchar(50))");
		db.execSQL("insert into user(name, remark) values ('zhangsan', 'kept')");
		db.execSQL("create table temp_user(id INTEGER PRIMARY KEY, name varchar(10), remark varchar(50))");
		db.close();
		assertThrows(SQLException.class, () -> new DBHelper(context, "upgrade.db", 2).getWritableDatabase());
		db = SQLiteDatabase.openDatabase(context.getDatabasePath("upgrade.db").getPath(), null, 0);
		assertEquals(1, db.getVersion());
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "user", "name='zhangsan'"));
		db.close();
	}
}
