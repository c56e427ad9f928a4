/*
 * SQLite helper for the mobilesdk.db file at schema version 1, holding one in_app_billing table of
 * stored purchases. open() must be called before getDatabase(), which otherwise returns null.
 */
package com.qualara.mobilesdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseConnection extends SQLiteOpenHelper {

	private SQLiteDatabase mDatabase;

	public DatabaseConnection(Context context) {
		super(context, "mobilesdk.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key or constraint, so the same purchase can be stored twice and any column may be
		// NULL.
		db.execSQL("CREATE TABLE in_app_billing (userid TEXT, purchasedata TEXT, signature TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		mDatabase = getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return mDatabase;
	}
}
