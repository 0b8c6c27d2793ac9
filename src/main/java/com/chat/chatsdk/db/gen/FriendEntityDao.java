/*
 * Persists friend records in the FRIEND_ENTITY table through greenDAO. Properties lists thirteen
 * columns, the static DDL methods create or drop the table, bindValues writes an entity's fields
 * into a statement, and readEntity reads them back. The Property ordinal ties the three together:
 * column n of the table is statement parameter n+1 and cursor index offset+n. Reordering a column
 * in one place without the others scrambles the data.
 */
package com.chat.chatsdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.chatsdk.db.entity.FriendEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FRIEND_ENTITY". */
public class FriendEntityDao extends AbstractDao<FriendEntity, Long> {

    public static final String TABLENAME = "FRIEND_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * The only key property. Its Long type lets an unsaved friend record carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyId = new Property(1, String.class, "myId", false, "MY_ID");
        public final static Property FriendId = new Property(2, String.class, "friendId", false, "FRIEND_ID");
        public final static Property OnlyId = new Property(3, String.class, "onlyId", false, "ONLY_ID");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property NoteName = new Property(5, String.class, "noteName", false, "NOTE_NAME");
        public final static Property Portrait = new Property(6, String.class, "portrait", false, "PORTRAIT");
        public final static Property Signature = new Property(7, String.class, "signature", false, "SIGNATURE");
        public final static Property Area = new Property(8, String.class, "area", false, "AREA");
        public final static Property Sort = new Property(9, String.class, "sort", false, "SORT");
        public final static Property GroupLabel = new Property(10, String.class, "groupLabel", false, "GROUP_LABEL");
        public final static Property Top = new Property(11, boolean.class, "top", false, "TOP");
        public final static Property Mute = new Property(12, boolean.class, "mute", false, "MUTE");
    }

    public FriendEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses, which ties this DAO to that session's identity scope. The
     * one-argument form has no session.
     */
    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists false yields CREATE TABLE "FRIEND_ENTITY" (...), which fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TOP and MUTE are declared NOT NULL, and every other data column is nullable TEXT,
        // because only the two flags are primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_ID\" TEXT ," + // 1: myId
                "\"FRIEND_ID\" TEXT ," + // 2: friendId
                "\"ONLY_ID\" TEXT ," + // 3: onlyId
                "\"NICK_NAME\" TEXT ," + // 4: nickName
                "\"NOTE_NAME\" TEXT ," + // 5: noteName
                "\"PORTRAIT\" TEXT ," + // 6: portrait
                "\"SIGNATURE\" TEXT ," + // 7: signature
                "\"AREA\" TEXT ," + // 8: area
                "\"SORT\" TEXT ," + // 9: sort
                "\"GROUP_LABEL\" TEXT ," + // 10: groupLabel
                "\"TOP\" INTEGER NOT NULL ," + // 11: top
                "\"MUTE\" INTEGER NOT NULL);"); // 12: mute
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all friend rows. With ifExists false, a missing table is
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendEntity entity) {
        // Clearing first makes every unbound parameter NULL for this execution, which is how null
        // string fields reach the database.
        stmt.clearBindings();

        // When id is null the key stays NULL and SQLite assigns one, which updateKeyAfterInsert
        // then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String myId = entity.getMyId();
        if (myId != null) {
            stmt.bindString(2, myId);
        }

        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(3, friendId);
        }

        String onlyId = entity.getOnlyId();
        if (onlyId != null) {
            stmt.bindString(4, onlyId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(6, noteName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(7, portrait);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(9, area);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(10, sort);
        }

        String groupLabel = entity.getGroupLabel();
        if (groupLabel != null) {
            stmt.bindString(11, groupLabel);
        }
        // top and mute always go in, as 1 or 0, at parameters 12 and 13, which are ordinals 11 and
        // 12 plus one.
        stmt.bindLong(12, entity.getTop() ? 1L : 0L);
        stmt.bindLong(13, entity.getMute() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        // Identical binding for the Android SQLiteStatement overload. Both overloads must stay in
        // step with Properties.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String myId = entity.getMyId();
        if (myId != null) {
            stmt.bindString(2, myId);
        }

        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(3, friendId);
        }

        String onlyId = entity.getOnlyId();
        if (onlyId != null) {
            stmt.bindString(4, onlyId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(6, noteName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(7, portrait);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(9, area);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(10, sort);
        }

        String groupLabel = entity.getGroupLabel();
        if (groupLabel != null) {
            stmt.bindString(11, groupLabel);
        }
        stmt.bindLong(12, entity.getTop() ? 1L : 0L);
        stmt.bindLong(13, entity.getMute() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        // Creates a blank FriendEntity and delegates to the in-place overload, so the column
        // mapping exists in only one place.
        FriendEntity entity = new FriendEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        // String columns go through isNull, so SQL NULL maps to a null field. offset shifts every
        // index when the row holds other columns first.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriendId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOnlyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoteName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPortrait(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSort(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupLabel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Flags are stored as integers. getShort(...) != 0 turns 1 into true and 0 into false, the
        // inverse of bindValues.
        entity.setTop(cursor.getShort(offset + 11) != 0);
        entity.setMute(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendEntity entity, long rowId) {
        // Writes the generated rowid back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendEntity entity) {
        // Tells greenDAO whether this record already has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks FriendEntity objects as writable by greenDAO, for example for setting the key
        // after an insert.
        return true;
    }
}
