/*
 * Maps GroupUserInfoEntity objects to rows of the GROUP_USER_INFO_ENTITY table for greenDAO's
 * AbstractDao, which drives inserts, updates, loads and queries through the hooks below. Writing
 * goes through bindValues, which fills statement parameters 1 to 7 in the column order of
 * Properties. Reading goes through readEntity, which takes cursor columns offset+0 to offset+6 in
 * that same order. After an insert, updateKeyAfterInsert stores the new row id in the entity, so
 * getKey and hasKey see it afterwards. The Properties ordinal, the createTable column list, the
 * bind index minus one and the cursor offset must stay in step, or fields land in the wrong
 * columns.
 */
package com.chat.chatsdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.chatsdk.db.entity.GroupUserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GROUP_USER_INFO_ENTITY". */
public class GroupUserInfoEntityDao extends AbstractDao<GroupUserInfoEntity, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable, which repeat it rather than
     * use this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "GROUP_USER_INFO_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id"; the true flag marks it as the primary key that
         * readKey and getKey handle. The other six columns are nullable TEXT, so each String field
         * may be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Portrait = new Property(4, String.class, "portrait", false, "PORTRAIT");
        public final static Property Sort = new Property(5, String.class, "sort", false, "SORT");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
    }

    public GroupUserInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupUserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table; with false SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY means a row inserted with a NULL id gets a
        // fresh rowid that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_USER_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT ," + // 1: groupId
                "\"ACCOUNT\" TEXT ," + // 2: account
                "\"NICK_NAME\" TEXT ," + // 3: nickName
                "\"PORTRAIT\" TEXT ," + // 4: portrait
                "\"SORT\" TEXT ," + // 5: sort
                "\"TYPE\" TEXT);"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupUserInfoEntity entity) {
        // Null fields are skipped, not bound, so without this clear a reused statement would keep
        // the previous entity's value there; after clearing, a skipped parameter is SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(5, portrait);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(6, sort);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    /**
     * Same parameter layout as the DatabaseStatement overload, on Android's SQLiteStatement; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupUserInfoEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(5, portrait);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(6, sort);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; for a row whose columns start at offset 3, the id is column
        // 3. A NULL column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupUserInfoEntity readEntity(Cursor cursor, int offset) {
        GroupUserInfoEntity entity = new GroupUserInfoEntity();
        // Delegates so the column mapping lives only in the three-argument readEntity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupUserInfoEntity entity, int offset) {
        // The isNull check comes first because Cursor.getLong returns 0 for NULL; without it a
        // missing id would read as 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPortrait(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupUserInfoEntity entity, long rowId) {
        // The rowid returned by the insert equals _id, since _id is the INTEGER PRIMARY KEY;
        // storing it lets a later update or delete find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupUserInfoEntity entity) {
        // A null entity yields a null key instead of an exception; hasKey has no such guard and
        // throws NullPointerException on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupUserInfoEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks entities of this type as modifiable by AbstractDao, such as receiving the id
        // through updateKeyAfterInsert.
        return true;
    }
}
