/*
 * Stores pay orders in the order_info table created by DatabaseHelper and reads them back as
 * GrUserPayParams objects that wrap a GrPayParams. Every method opens the database, runs one
 * statement or query, and closes it before returning, so no connection is held between calls. Rows
 * are keyed by order_id: remove, updateState, updateTime and findById all match on it. create must
 * supply the values in the same ten-column order that the insert statement lists.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserPayParams;

import java.util.ArrayList;

public class DatabaseAdapter {
    /**
     * Created once per adapter; each call asks it for a fresh readable or writable handle.
     */
    private DatabaseHelper dbHelper;

    public DatabaseAdapter(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public void create(GrUserPayParams user) {
        Log.i("GAO_RE", "database adapter create");
        GrPayParams order = user.getPayParams();
        // Each position in this array must match the column list below: order ID first, then user
        // and role data, price, paid amount, state and time.
        Object[] args = new Object[] { order.getOrderID(), user.getUid(), user.getUser_name(),
                order.getRoleId(), order.getRoleName(), order.getServerName(),
                order.getPrice(), order.getPaid_amount(), user.getState(), user.getTime() };

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "insert into order_info(order_id, uid, user_name, role_id, role_name, server_name, money, pay_amount, state, time)"
                + "values(?,?,?,?,?,?,?,?,?,?)";
        // Values are bound as parameters, so quotes in names are stored as text rather than
        // changing the SQL.
        db.execSQL(sql, args);
        db.close();
    }

    public void remove(String id) {
        Log.i("GAO_RE", "database adapter remove order_id = " + id);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from order_info where order_id = ?";
        // Deletes every row with this order ID; if no row matches, the table is left unchanged.
        db.execSQL(sql, new Object[] { id });
        db.close();
    }

    public void updateState(String id, int state) {
        Log.i("GAO_RE", "database adapter updateState order_id = " + id + ", state = " + state);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update order_info set state = ? where order_id = ?";
        // Arguments follow placeholder order: state first, then the order ID for the where clause.
        db.execSQL(sql, new Object[] { state, id });
        db.close();
    }

    public void updateTime(String id, long time) {
        Log.i("GAO_RE", "database adapter updateState order_id = " + id + ", time = " + time);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update order_info set time = ? where order_id = ?";
        db.execSQL(sql, new Object[] { time, id });
        db.close();
    }

    public GrUserPayParams findById(String id) {
        Log.i("GAO_RE", "database adapter findById order_id = " + id);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from order_info where order_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(id) });
        Log.i("GAO_RE", "database adapter findById cursor count = " + cursor.getCount());
        GrUserPayParams user = null;
        // Only the first matching row is read, even if several rows share this order ID; with no
        // match the method returns null.
        if (cursor.moveToFirst()) {
            user = new GrUserPayParams();
            GrPayParams order = new GrPayParams();

            // The order ID comes from the argument rather than the row, since the query has
            // already matched on it.
            order.setOrderID(id);

            user.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));

            order.setRoleId(cursor.getString(cursor.getColumnIndexOrThrow("role_id")));
            order.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow("role_name")));
            order.setServerName(cursor.getString(cursor.getColumnIndexOrThrow("server_name")));
            // money is an integer column, so the price is read as an int, while pay_amount is a
            // text column read as a string.
            order.setPrice(cursor.getInt(cursor.getColumnIndexOrThrow("money")));
            order.setPaid_amount(cursor.getString(cursor.getColumnIndexOrThrow("pay_amount")));
            order.setUser_name(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
            // The uid column fills both the user's uid and the order's user ID.
            order.setUser_id(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
            user.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
            user.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
            user.setPayParams(order);
        }
        cursor.close();
        db.close();
        Log.i("GAO_RE", "database adapter findById order_id = " + id);
        return user;
    }

    public ArrayList<GrUserPayParams> findAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from order_info";
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<GrUserPayParams> users = new ArrayList<GrUserPayParams>();
        // moveToNext starts from the position before the first row and visits every row; an empty
        // table gives an empty list, never null.
        while (cursor.moveToNext()) {
            GrUserPayParams user = new GrUserPayParams();
            GrPayParams order = new GrPayParams();
            order.setOrderID(cursor.getString(cursor.getColumnIndexOrThrow("order_id")));

            user.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));

            order.setRoleId(cursor.getString(cursor.getColumnIndexOrThrow("role_id")));
            order.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow("role_name")));
            order.setServerName(cursor.getString(cursor.getColumnIndexOrThrow("server_name")));
            order.setPrice(cursor.getInt(cursor.getColumnIndexOrThrow("money")));
            order.setPaid_amount(cursor.getString(cursor.getColumnIndexOrThrow("pay_amount")));
            order.setUser_name(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
            order.setUser_id(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
            user.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
            user.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
            user.setPayParams(order);

            users.add(user);
        }
        cursor.close();
        db.close();
        return users;
    }
}
