/*
 * ORMLite SQLite open helper that creates the PushMessage table when the database is first made,
 * at schema version 1. One static instance is shared, built from the application context rather
 * than the caller's context. close resets that instance, so the next getInstance opens the
 * database again; dbName only takes effect on the call that creates the instance.
 */
package com.zaldefen.ulifeplus.pushdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaldefen.ulifeplus.entity.PushMessage;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import app.device.session.log.Logger;

public class PushMsgDbHelper extends OrmLiteSqliteOpenHelper {
    private static PushMsgDbHelper instance;

    public PushMsgDbHelper(Context context, String dbName) {
        // Null cursor factory and a fixed schema version of 1.
        super(context, dbName, null, 1);
    }

    public static synchronized PushMsgDbHelper getInstance(Context ctx, String dbName) {
        Logger.log("DATA", "DBHelper ---- :" + dbName + "::" + instance);
        Context appCtx = ctx.getApplicationContext();
        if (instance == null) {
            synchronized (PushMsgDbHelper.class) {
                // Repeats the outer null test while holding the class lock.
                if (instance == null)
                    instance = new PushMsgDbHelper(appCtx, dbName);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTable(connectionSource, PushMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; with the version fixed at 1 there is no schema change to apply.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int i, int i1) {
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }
}
