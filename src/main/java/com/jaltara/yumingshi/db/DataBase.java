/*
 * Wraps a single greenDAO session over the SQLite file that MOpenHelper opens, and adds
 * search-history and key-value resource helpers on top of it. init must run once before
 * getInstance, which otherwise returns null. Search history is keyed by the pair of account and
 * content. Inserting an existing pair deletes and reinserts it so it gets a fresh id, and listing
 * orders by id descending, so the newest search comes first. Most helpers catch exceptions, log
 * them and return false, null, an empty list or an empty string instead of throwing.
 */
package com.jaltara.yumingshi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jaltara.yumingshi.db.entity.ResourceEntity;
import com.jaltara.yumingshi.db.entity.SearchHistoryEntity;
import com.jaltara.yumingshi.db.gen.DaoMaster;
import com.jaltara.yumingshi.db.gen.DaoSession;
import com.jaltara.yumingshi.db.gen.ResourceEntityDao;
import com.jaltara.yumingshi.db.gen.SearchHistoryEntityDao;
import com.selvonix.wlwsdk.utils.L;

import java.util.ArrayList;
import java.util.List;

public class DataBase {
    /**
     * 单例实例
     */
    private static DataBase instance;

    /**
     * 操作数据库
     */
    private DaoSession mDaoSession;

    private SQLiteDatabase db;

    /**
     * 私有构造方法
     *
     * @param context 上下文context
     */
    private DataBase(Context context) {
        setDatabase(context);
    }


    /**
     * 初始化类的单例
     */
    public static void init(Context context) {
        // Only the first call builds the instance, so later calls with another Context are
        // ignored.
        if (instance == null) {
            synchronized (DataBase.class) {
                if (instance == null) {
                    instance = new DataBase(context);
                }
            }
        }
    }

    public static DataBase getInstance() {
        return instance;
    }

    private void setDatabase(Context context) {

        MOpenHelper mHelper = new MOpenHelper(context, "QQGO-db", null);
        // Opening the writable database is the point where MOpenHelper creates the tables or runs
        // its upgrade, and this happens before the session is built on it.
        db = mHelper.getWritableDatabase();

        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * 获取操作数据库
     *
     * @return 操作数据库
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 获取数据库
     *
     * @return 数据库
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * 插入搜索历史
     *
     * @param content
     * @param account
     * @return
     */
    public boolean insertSearchHistory(String content, String account) {
        long result = 0;
        try {
            // unique() throws if more than one row matches, and the catch turns that into a false
            // result.
            SearchHistoryEntity existing = getDaoSession().getSearchHistoryEntityDao().queryBuilder().where(SearchHistoryEntityDao.Properties.Account.eq(account), SearchHistoryEntityDao.Properties.Content.eq(content)).unique();
            // Deleting before inserting gives the pair a new, larger id. For example, a term
            // stored as id 3, when the last id is 9, is re-added as 10 and moves to the top of
            // querySearchHistoryList. If the insert then fails, the old row is already gone and
            // false is returned.
            if (existing != null) {
                getDaoSession().getSearchHistoryEntityDao().delete(existing);
            }
            result = getDaoSession().getSearchHistoryEntityDao().insert(new SearchHistoryEntity(content, account));
        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入搜索历史失败：" + e);
        }
        // insert returns the new row id, so any positive id counts as success, while a caught
        // exception leaves the initial 0 and gives false.
        return result > 0 ? true : false;
    }

    /**
     * 查找搜索历史，唯一
     *
     * @param content
     * @param account
     * @return
     */
    public SearchHistoryEntity querySearchHistory(String content, String account) {
        SearchHistoryEntity entity = null;
        try {
            entity = getDaoSession().getSearchHistoryEntityDao().queryBuilder().where(SearchHistoryEntityDao.Properties.Account.eq(account), SearchHistoryEntityDao.Properties.Content.eq(content)).unique();
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查找搜索历史失败：" + e);
        }
        return entity;
    }

    /**
     * 查找搜索历史返回列表
     *
     * @param account
     * @return
     */
    public List<SearchHistoryEntity> querySearchHistoryList(String account) {
        List<SearchHistoryEntity> entityList = new ArrayList<>();
        try {
            // Sorted by id descending, so recently inserted or re-inserted searches come first. On
            // failure the empty list created above is returned.
            entityList = getDaoSession().getSearchHistoryEntityDao().queryBuilder().where(SearchHistoryEntityDao.Properties.Account.eq(account)).orderDesc(SearchHistoryEntityDao.Properties.Id).list();
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查找搜索历史失败：" + e);
        }
        return entityList;
    }

    /**
     * 删除用户的某条记录
     */
    public boolean deleteSearchHistory(String content, String account) {
        try {
            SearchHistoryEntity entity = querySearchHistory(content, account);
            if (entity != null) {
                getDaoSession().getSearchHistoryEntityDao().delete(entity);
            }
            // Returns true even when no matching row existed; only an exception gives false.
            return true;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "删除消息列表失败：" + e);
            return false;
        }
    }


    /**
     * 插入数据，同键的旧记录先删除
     *
     * @param list 资源列表
     */
    public void insertResource(ArrayList<ResourceEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            // This query sits outside the try, so an exception here stops the loop and leaves the
            // later items unprocessed. An insert failure, by contrast, only skips the current
            // item.
            ResourceEntity existing = getDaoSession().getResourceEntityDao().queryBuilder().where(ResourceEntityDao.Properties.Key.eq(list.get(i).getKey())).unique();
            try {
                if (existing != null) {
                    getDaoSession().getResourceEntityDao().delete(existing);
                }
                getDaoSession().getResourceEntityDao().insert(new ResourceEntity(list.get(i).getKey(), list.get(i).getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 查找数据，查询失败返回空字符串
     *
     * @param key 资源键
     */
    public String queryResourceData(String key) {
        // A missing key and a failed query both give this empty string, so callers cannot tell
        // either apart from a stored empty value.
        String result = "";
        try {
            ResourceEntity resourceEntity = getDaoSession().getResourceEntityDao().queryBuilder().where(ResourceEntityDao.Properties.Key.eq(key)).unique();
            if (resourceEntity != null) {
                result = resourceEntity.getValue();
            }
        } catch (Exception e) {
            // 查询失败时返回空字符串
        }
        return result;
    }



}
