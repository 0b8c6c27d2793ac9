/*
 * Gives each caller a DaoSession holding one DAO per entity. The DAOs work on copies of the
 * DaoMaster configurations, so every session caches loaded entities in its own identity scope.
 * registerDao also lets the base session's generic entity calls find the right DAO by entity
 * class. clear() empties both caches at once.
 */
package com.jaltara.yumingshi.db.gen;

import java.util.Map;

import com.jaltara.yumingshi.db.entity.ResourceEntity;
import com.jaltara.yumingshi.db.entity.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Holds one DAO per entity, all sharing this session's identity scope. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig resourceEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;

    private final ResourceEntityDao resourceEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before its scope is set, so sessions never share cached entities. A
        // DAO class missing from daoConfigMap would make get return null and fail at clone.
        resourceEntityDaoConfig = daoConfigMap.get(ResourceEntityDao.class).clone();
        resourceEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        resourceEntityDao = new ResourceEntityDao(resourceEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        // Maps each entity class to its DAO for the base class's generic insert, load and delete
        // calls that take only an entity.
        registerDao(ResourceEntity.class, resourceEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
    }

    public void clear() {
        // Drops the cached objects. Entities held elsewhere keep their values, and later loads
        // build fresh objects from the database.
        resourceEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
    }

    public ResourceEntityDao getResourceEntityDao() {
        return resourceEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }
}
