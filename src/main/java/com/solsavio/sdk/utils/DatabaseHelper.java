/*
 * Creates and versions the solsavio.db SQLite file holding the single order_info table used by
 * DatabaseAdapter. _id is an autoincrement key, while order_id is plain text with no unique
 * constraint.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "solsavio.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version.
     */
    private static final int VERSION = 1;

    /**
     * order_info table sql
     */
    private static final String CREATE_TABLE_ORDER_INFO = "CREATE TABLE order_info("
            + "_id integer primary key autoincrement,"
            + "order_id text, uid text, user_name text, role_id text, role_name text, server_name text, money integer,pay_amount text, state integer, time integer)";

    private static final String DROP_TABLE_ORDER_INFO = "drop table if exists order_info";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_ORDER_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so any stored orders are lost.
        db.execSQL(DROP_TABLE_ORDER_INFO);
        db.execSQL(CREATE_TABLE_ORDER_INFO);

    }
}
