/*
 * Per-database greenDAO session that holds the one DAO for GroupModel. The constructor clones the
 * GroupModelDao config so that this session gets its own identity scope of the requested type,
 * builds the DAO on it and registers it for entity-class lookups; clear empties that scope.
 */
package com.torsavik.hilightpro.DUX_Core.db.dao;

import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final GroupModelDao groupModelDao;
    private final DaoConfig groupModelDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache separate from other sessions created from the
        // same map; a map without this DAO class throws here.
        groupModelDaoConfig = daoConfigMap.get(GroupModelDao.class).clone();
        groupModelDaoConfig.initIdentityScope(type);

        groupModelDao = new GroupModelDao(groupModelDaoConfig, this);

        // Lets the generic entity methods of AbstractDaoSession find this DAO by GroupModel.class.
        registerDao(GroupModel.class, groupModelDao);
    }
    
    public void clear() {
        // After this, loads read fresh rows from the database instead of returning cached
        // entities.
        groupModelDaoConfig.clearIdentityScope();
    }

    public GroupModelDao getGroupModelDao() {
        return groupModelDao;
    }

}
