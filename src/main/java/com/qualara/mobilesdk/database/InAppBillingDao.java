/*
 * Loads every stored purchase row as an InAppBillingParams map keyed by column name, ready to be
 * posted as form fields, so InAppBillingParams.getUserid can read the userid column.
 */
package com.qualara.mobilesdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualara.mobilesdk.params.InAppBillingParams;

import java.util.ArrayList;

public class InAppBillingDao {

	private final Context mContext;
	private final SQLiteDatabase mDatabase;

	public InAppBillingDao(Class<InAppBillingParams> rowClass, Context context, SQLiteDatabase database) {
		mContext = context;
		mDatabase = database;
	}

	public ArrayList<InAppBillingParams> getAll() {
		ArrayList<InAppBillingParams> list = new ArrayList<>();
		// Null arguments select every column of every row; try-with-resources closes the cursor
		// even if reading throws.
		try (Cursor cursor = mDatabase.query("in_app_billing", null, null, null, null, null, null)) {
			while (cursor.moveToNext()) {
				// Each row also starts with deviceid from BaseParams, e.g. {deviceid=…,
				// userid=ann, purchasedata=p, signature=s}.
				InAppBillingParams row = new InAppBillingParams(mContext);
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// A NULL column comes back as null, and BaseTask.post leaves null values out
					// of the request.
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(row);
			}
		}
		return list;
	}
}
