/*
 * Builds the per-session DAOs from the configs that DaoMaster registered. Each config is cloned
 * and given the requested identity scope, then handed to a new DAO. Each DAO is registered under
 * its entity class, so the generic AbstractDaoSession methods can route by entity type. The clones
 * are private to this session, so two sessions from one DaoMaster keep separate entity caches
 * while sharing the same database. clear empties those caches without touching stored rows.
 */
package com.chat.chatsdk.db.gen;

import java.util.Map;

import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Holds one DAO per entity, all sharing this session's identity scope. */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig chatEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig friendEntityDaoConfig;
    private final DaoConfig groupEntityDaoConfig;
    private final DaoConfig groupUserInfoEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;

    private final ChatEntityDao chatEntityDao;
    private final MessageEntityDao messageEntityDao;
    private final FriendEntityDao friendEntityDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupUserInfoEntityDao groupUserInfoEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning matters: calling initIdentityScope on the shared config from DaoMaster would
        // give every session the same cache.
        chatEntityDaoConfig = daoConfigMap.get(ChatEntityDao.class).clone();
        chatEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        friendEntityDaoConfig.initIdentityScope(type);

        groupEntityDaoConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupEntityDaoConfig.initIdentityScope(type);

        groupUserInfoEntityDaoConfig = daoConfigMap.get(GroupUserInfoEntityDao.class).clone();
        groupUserInfoEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        // DAOs are created after initIdentityScope because a DAO picks up its config's identity
        // scope when it is constructed.
        chatEntityDao = new ChatEntityDao(chatEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        groupEntityDao = new GroupEntityDao(groupEntityDaoConfig, this);
        groupUserInfoEntityDao = new GroupUserInfoEntityDao(groupUserInfoEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);

        // Registration maps each entity class to its DAO, so session calls such as insert(entity)
        // or load(Class, key) find the right table.
        registerDao(ChatEntity.class, chatEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupUserInfoEntity.class, groupUserInfoEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
    }

    public void clear() {
        // Only drops cached objects. Entities loaded earlier remain ordinary Java objects, but the
        // next load by the same key builds a new instance.
        chatEntityDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        friendEntityDaoConfig.clearIdentityScope();
        groupEntityDaoConfig.clearIdentityScope();
        groupUserInfoEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one DAO created in the constructor, so repeated calls give the same
     * instance.
     */
    public ChatEntityDao getChatEntityDao() {
        return chatEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupUserInfoEntityDao getGroupUserInfoEntityDao() {
        return groupUserInfoEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }
}
