/*
 * Maps UserInfoEntity objects to the four-column USER_INFO_ENTITY table for greenDAO's
 * AbstractDao. bindValues puts id, userId, name and portrait into statement parameters 1 to 4.
 * readEntity reads them back from cursor columns offset+0 to offset+3 in the same order. Every
 * column is nullable, so null fields are left unbound and read back as null. After an insert,
 * updateKeyAfterInsert stores the assigned row id in the entity, which getKey and hasKey then
 * report.
 */
package com.chat.chatsdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.chatsdk.db.entity.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER_INFO_ENTITY". */
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    /**
     * The same table name is repeated as a literal in createTable and dropTable, so renaming it
     * means editing all three.
     */
    public static final String TABLENAME = "USER_INFO_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * Ordinal 0, flagged true as the primary key, is the "_id" column read by readKey and
         * returned by getKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Portrait = new Property(3, String.class, "portrait", false, "PORTRAIT");
    }

    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op on an existing table; without it SQLite errors when
        // the table is present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"NAME\" TEXT ," + // 2: name
                "\"PORTRAIT\" TEXT);"); // 3: portrait
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes the drop fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Cleared so a field skipped for being null is bound as NULL, not left holding the prior
        // entity's value on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound for a new entity makes SQLite pick the next rowid through
        // AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(4, portrait);
        }
    }

    /**
     * Same layout as the DatabaseStatement overload on Android's SQLiteStatement; both must be
     * kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(4, portrait);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For a row whose columns start at offset 2, the key is column 2; NULL gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        UserInfoEntity entity = new UserInfoEntity();
        // Delegates to the three-argument readEntity, the single place holding the column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // The isNull test keeps a NULL id as null, since Cursor.getLong would return 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortrait(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // The rowid equals _id, the INTEGER PRIMARY KEY, so the entity now carries its database
        // key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoEntity entity) {
        // Returns null for a null entity instead of throwing; hasKey does not guard against null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoEntity entity) {
        // An entity has a key only after an insert or a load has set its id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao change these entities, such as setting the id after insert.
        return true;
    }
}
