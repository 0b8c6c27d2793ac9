/*
 * Supplies the database open helper that DataBase uses, and replaces greenDAO's default schema
 * upgrade with MigrationHelper so that saved search history survives version changes.
 */
package com.jaltara.yumingshi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.jaltara.yumingshi.db.gen.DaoMaster;
import com.jaltara.yumingshi.db.gen.SearchHistoryEntityDao;

import org.greenrobot.greendao.database.Database;

public class MOpenHelper extends DaoMaster.OpenHelper{
    public MOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener drops and recreates every table DaoMaster knows. Only
        // SearchHistoryEntityDao is passed here, so only its rows are carried over to the new
        // schema.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, SearchHistoryEntityDao.class);
    }
}
