/*
 * Stores group records in the GROUP_ENTITY table via greenDAO. Properties declares twenty-two
 * columns, and createTable and dropTable manage the DDL. The paired bindValues and readEntity
 * methods move the same fields in and out in the same order, with the statement side shifted by
 * one. Sixteen fields are nullable TEXT, including counts such as peopleNum, and five booleans are
 * stored as NOT NULL integers 0 or 1. After an insert, updateKeyAfterInsert puts the new rowid
 * into the entity, so getKey and hasKey can report it.
 */
package com.chat.chatsdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.chatsdk.db.entity.GroupEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GROUP_ENTITY". */
public class GroupEntityDao extends AbstractDao<GroupEntity, Long> {

    public static final String TABLENAME = "GROUP_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * The key property, mapped to _id. Every other property here is a plain data column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyId = new Property(1, String.class, "myId", false, "MY_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Portrait = new Property(5, String.class, "portrait", false, "PORTRAIT");
        public final static Property GroupPortrait = new Property(6, String.class, "groupPortrait", false, "GROUP_PORTRAIT");
        public final static Property GroupLeader = new Property(7, String.class, "groupLeader", false, "GROUP_LEADER");
        public final static Property GroupType = new Property(8, String.class, "groupType", false, "GROUP_TYPE");
        public final static Property MyType = new Property(9, String.class, "myType", false, "MY_TYPE");
        public final static Property GroupLabel = new Property(10, String.class, "groupLabel", false, "GROUP_LABEL");
        public final static Property Area = new Property(11, String.class, "area", false, "AREA");
        public final static Property Signature = new Property(12, String.class, "signature", false, "SIGNATURE");
        public final static Property CreateDate = new Property(13, String.class, "createDate", false, "CREATE_DATE");
        /**
         * peopleNum and managePeopleNum are String properties, so they are stored and compared as
         * TEXT. A query ordering by them sorts lexically, putting "10" before "9".
         */
        public final static Property PeopleNum = new Property(14, String.class, "peopleNum", false, "PEOPLE_NUM");
        public final static Property ManagePeopleNum = new Property(15, String.class, "managePeopleNum", false, "MANAGE_PEOPLE_NUM");
        public final static Property Reward = new Property(16, String.class, "reward", false, "REWARD");
        public final static Property Top = new Property(17, boolean.class, "top", false, "TOP");
        public final static Property Mute = new Property(18, boolean.class, "mute", false, "MUTE");
        public final static Property Speak = new Property(19, boolean.class, "speak", false, "SPEAK");
        public final static Property CanJoin = new Property(20, boolean.class, "canJoin", false, "CAN_JOIN");
        /**
         * The last ordinal, 21, so its statement parameter is 22 and its cursor index is
         * offset+21.
         */
        public final static Property CanAddFriend = new Property(21, boolean.class, "canAddFriend", false, "CAN_ADD_FRIEND");
    }

    public GroupEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses, which ties this DAO to that session's identity scope.
     */
    public GroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, so running createTable on a database
        // that already has the table changes nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite never reuses the id of a deleted group row. The five
        // flag columns are NOT NULL to match their primitive boolean fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_ID\" TEXT ," + // 1: myId
                "\"GROUP_ID\" TEXT ," + // 2: groupId
                "\"NAME\" TEXT ," + // 3: name
                "\"NICK_NAME\" TEXT ," + // 4: nickName
                "\"PORTRAIT\" TEXT ," + // 5: portrait
                "\"GROUP_PORTRAIT\" TEXT ," + // 6: groupPortrait
                "\"GROUP_LEADER\" TEXT ," + // 7: groupLeader
                "\"GROUP_TYPE\" TEXT ," + // 8: groupType
                "\"MY_TYPE\" TEXT ," + // 9: myType
                "\"GROUP_LABEL\" TEXT ," + // 10: groupLabel
                "\"AREA\" TEXT ," + // 11: area
                "\"SIGNATURE\" TEXT ," + // 12: signature
                "\"CREATE_DATE\" TEXT ," + // 13: createDate
                "\"PEOPLE_NUM\" TEXT ," + // 14: peopleNum
                "\"MANAGE_PEOPLE_NUM\" TEXT ," + // 15: managePeopleNum
                "\"REWARD\" TEXT ," + // 16: reward
                "\"TOP\" INTEGER NOT NULL ," + // 17: top
                "\"MUTE\" INTEGER NOT NULL ," + // 18: mute
                "\"SPEAK\" INTEGER NOT NULL ," + // 19: speak
                "\"CAN_JOIN\" INTEGER NOT NULL ," + // 20: canJoin
                "\"CAN_ADD_FRIEND\" INTEGER NOT NULL);"); // 21: canAddFriend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and every group row in it. With ifExists false, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Needed because greenDAO reuses the compiled statement. Without clearing, a null name,
        // for example, would insert the previous group's name.
        stmt.clearBindings();

        // Left unbound when null, so SQLite chooses the AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String myId = entity.getMyId();
        if (myId != null) {
            stmt.bindString(2, myId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(6, portrait);
        }

        String groupPortrait = entity.getGroupPortrait();
        if (groupPortrait != null) {
            stmt.bindString(7, groupPortrait);
        }

        String groupLeader = entity.getGroupLeader();
        if (groupLeader != null) {
            stmt.bindString(8, groupLeader);
        }

        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(9, groupType);
        }

        String myType = entity.getMyType();
        if (myType != null) {
            stmt.bindString(10, myType);
        }

        String groupLabel = entity.getGroupLabel();
        if (groupLabel != null) {
            stmt.bindString(11, groupLabel);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(12, area);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(13, signature);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(14, createDate);
        }

        // Counts are bound as strings, for example "25" for peopleNum, because the column is TEXT.
        String peopleNum = entity.getPeopleNum();
        if (peopleNum != null) {
            stmt.bindString(15, peopleNum);
        }

        String managePeopleNum = entity.getManagePeopleNum();
        if (managePeopleNum != null) {
            stmt.bindString(16, managePeopleNum);
        }

        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(17, reward);
        }
        // The five flags always bind, 1 for true and 0 for false, at parameters 18 to 22. For
        // example, a group with canJoin true binds 1 at parameter 21.
        stmt.bindLong(18, entity.getTop() ? 1L : 0L);
        stmt.bindLong(19, entity.getMute() ? 1L : 0L);
        stmt.bindLong(20, entity.getSpeak() ? 1L : 0L);
        stmt.bindLong(21, entity.getCanJoin() ? 1L : 0L);
        // This last flag is read through isCanAddFriend, while the others use get-prefixed
        // getters. The read side sets it with setCanAddFriend.
        stmt.bindLong(22, entity.isCanAddFriend() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        // The same reset and binding as the DatabaseStatement overload, for the Android
        // SQLiteStatement path. Keep both identical when adding a column.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String myId = entity.getMyId();
        if (myId != null) {
            stmt.bindString(2, myId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(6, portrait);
        }

        String groupPortrait = entity.getGroupPortrait();
        if (groupPortrait != null) {
            stmt.bindString(7, groupPortrait);
        }

        String groupLeader = entity.getGroupLeader();
        if (groupLeader != null) {
            stmt.bindString(8, groupLeader);
        }

        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(9, groupType);
        }

        String myType = entity.getMyType();
        if (myType != null) {
            stmt.bindString(10, myType);
        }

        String groupLabel = entity.getGroupLabel();
        if (groupLabel != null) {
            stmt.bindString(11, groupLabel);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(12, area);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(13, signature);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(14, createDate);
        }

        String peopleNum = entity.getPeopleNum();
        if (peopleNum != null) {
            stmt.bindString(15, peopleNum);
        }

        String managePeopleNum = entity.getManagePeopleNum();
        if (managePeopleNum != null) {
            stmt.bindString(16, managePeopleNum);
        }

        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(17, reward);
        }
        // As in the other overload, the parameter is the ordinal plus one, so top (ordinal 17)
        // goes to parameter 18.
        stmt.bindLong(18, entity.getTop() ? 1L : 0L);
        stmt.bindLong(19, entity.getMute() ? 1L : 0L);
        stmt.bindLong(20, entity.getSpeak() ? 1L : 0L);
        stmt.bindLong(21, entity.getCanJoin() ? 1L : 0L);
        stmt.bindLong(22, entity.isCanAddFriend() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column comes first in the entity's block of columns, hence offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // Allocates a new GroupEntity and fills it with the shared in-place reader.
        GroupEntity entity = new GroupEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // isNull guards every nullable column, so SQL NULL comes back as null instead of a value
        // read by getLong or getString.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPortrait(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupPortrait(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupLeader(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMyType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupLabel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArea(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Count columns come back as strings, exactly as stored. Turning them into numbers is left
        // to the caller.
        entity.setPeopleNum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setManagePeopleNum(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReward(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Each flag reads as true for any nonzero stored integer, mirroring the 1 or 0 written by
        // bindValues. No isNull check is needed because these columns are NOT NULL.
        entity.setTop(cursor.getShort(offset + 17) != 0);
        entity.setMute(cursor.getShort(offset + 18) != 0);
        entity.setSpeak(cursor.getShort(offset + 19) != 0);
        entity.setCanJoin(cursor.getShort(offset + 20) != 0);
        // Ordinal 21 is the final column, so a row from this table spans offset+0 to offset+21.
        entity.setCanAddFriend(cursor.getShort(offset + 21) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // Stores the rowid from the insert in the entity and returns it as the key greenDAO caches
        // it under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupEntity entity) {
        // Reports whether the entity already carries an id, set either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write into GroupEntity objects, which updateKeyAfterInsert relies on.
        return true;
    }
}
