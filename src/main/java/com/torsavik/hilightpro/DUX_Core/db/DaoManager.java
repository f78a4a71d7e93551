/*
 * Process-wide holder of the greenDAO database objects. getInstance lazily creates the single
 * instance, and each init overload opens a database file ("db.sqlite" or a given name), replacing
 * the helper, master and session. The getters return null until init runs, and the session getter
 * returns null again after clear or close until init is called again.
 */
package com.torsavik.hilightpro.DUX_Core.db;

import android.content.Context;

import com.torsavik.hilightpro.DUX_Core.db.dao.DaoMaster;
import com.torsavik.hilightpro.DUX_Core.db.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private static final String TAG = DaoManager.class.getSimpleName();
    private static final String DB_NAME = "db.sqlite";
    private static DaoManager instance;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public void init(Context context) {
        // DevOpenHelper is greenDAO's development helper, which drops and recreates the tables
        // when the schema version changes.
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public void init(Context context, String dbName) {
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 开启日志输出
     */
    public void setDebug() {
        // These are static flags, so they turn on SQL logging for every query builder in the
        // process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public void clear() {
        if (mDaoSession != null) {
            // Empties the entity cache before dropping the session; DBGroup calls made after this
            // fail until init runs again.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void close() {
        // The session is cleared before the helper closes the database; mDaoMaster stays set.
        clear();
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }
}
