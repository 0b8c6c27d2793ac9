/*
 * Maps chat message records to the CHAT_ENTITY table for greenDAO. Properties names the fifteen
 * columns, createTable and dropTable issue the DDL, bindValues copies an entity into an insert or
 * update statement, and readEntity copies a cursor row back. Column order is the contract all of
 * these share: a Property with ordinal n is cursor index offset+n and statement parameter n+1.
 * After an insert, greenDAO calls updateKeyAfterInsert to copy the new row id into the entity, and
 * getKey and hasKey let it find that id later, for example in the session's identity scope.
 */
package com.chat.chatsdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHAT_ENTITY". */
public class ChatEntityDao extends AbstractDao<ChatEntity, Long> {

    public static final String TABLENAME = "CHAT_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * This is the only property marked as primary key. It maps to the SQLite column _id, and
         * lookups by key go through it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property SenderId = new Property(2, String.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(3, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property GroupId = new Property(4, String.class, "groupId", false, "GROUP_ID");
        public final static Property ChatType = new Property(5, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property MsgType = new Property(6, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgData = new Property(7, String.class, "msgData", false, "MSG_DATA");
        public final static Property PushData = new Property(8, String.class, "pushData", false, "PUSH_DATA");
        public final static Property SendTime = new Property(9, String.class, "sendTime", false, "SEND_TIME");
        public final static Property MsgState = new Property(10, int.class, "msgState", false, "MSG_STATE");
        public final static Property Extra = new Property(11, String.class, "extra", false, "EXTRA");
        public final static Property ExtraId = new Property(12, String.class, "extraId", false, "EXTRA_ID");
        public final static Property Read = new Property(13, boolean.class, "read", false, "READ");
        public final static Property IsRecall = new Property(14, boolean.class, "isRecall", false, "IS_RECALL");
    }

    public ChatEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CHAT_ENTITY" and
        // does nothing on an existing table. With false, a second run fails because the table is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The text columns accept NULL, while MSG_STATE, READ and IS_RECALL are NOT NULL because
        // they hold primitive int and boolean fields. _id is AUTOINCREMENT, so an insert that
        // leaves it unbound gets a fresh id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT ," + // 1: msgId
                "\"SENDER_ID\" TEXT ," + // 2: senderId
                "\"RECEIVER_ID\" TEXT ," + // 3: receiverId
                "\"GROUP_ID\" TEXT ," + // 4: groupId
                "\"CHAT_TYPE\" TEXT ," + // 5: chatType
                "\"MSG_TYPE\" TEXT ," + // 6: msgType
                "\"MSG_DATA\" TEXT ," + // 7: msgData
                "\"PUSH_DATA\" TEXT ," + // 8: pushData
                "\"SEND_TIME\" TEXT ," + // 9: sendTime
                "\"MSG_STATE\" INTEGER NOT NULL ," + // 10: msgState
                "\"EXTRA\" TEXT ," + // 11: extra
                "\"EXTRA_ID\" TEXT ," + // 12: extraId
                "\"READ\" INTEGER NOT NULL ," + // 13: read
                "\"IS_RECALL\" INTEGER NOT NULL);"); // 14: isRecall
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is already gone. Dropping the table deletes
        // every stored chat row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatEntity entity) {
        // The same statement object serves entity after entity, so old bindings must be cleared
        // first. Without this, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the insert writes NULL into _id and SQLite picks the next
        // id. An id that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(3, senderId);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(4, receiverId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(6, chatType);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(7, msgType);
        }

        String msgData = entity.getMsgData();
        if (msgData != null) {
            stmt.bindString(8, msgData);
        }

        String pushData = entity.getPushData();
        if (pushData != null) {
            stmt.bindString(9, pushData);
        }

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(10, sendTime);
        }
        // Bound with no null check because msgState is a primitive. Ordinal 10 in Properties
        // becomes parameter 11, since statement parameters start at 1.
        stmt.bindLong(11, entity.getMsgState());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }

        String extraId = entity.getExtraId();
        if (extraId != null) {
            stmt.bindString(13, extraId);
        }
        // Booleans are stored as 1 or 0. For example, read true and isRecall false bind 1 to
        // parameter 14 and 0 to parameter 15.
        stmt.bindLong(14, entity.getRead() ? 1L : 0L);
        stmt.bindLong(15, entity.isRecall() ? 1L : 0L);
    }

    /**
     * Same mapping for a plain Android SQLiteStatement. Any change to column order must be made in
     * both overloads and in readEntity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(3, senderId);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(4, receiverId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(6, chatType);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(7, msgType);
        }

        String msgData = entity.getMsgData();
        if (msgData != null) {
            stmt.bindString(8, msgData);
        }

        String pushData = entity.getPushData();
        if (pushData != null) {
            stmt.bindString(9, pushData);
        }

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(10, sendTime);
        }
        stmt.bindLong(11, entity.getMsgState());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }

        String extraId = entity.getExtraId();
        if (extraId != null) {
            stmt.bindString(13, extraId);
        }
        stmt.bindLong(14, entity.getRead() ? 1L : 0L);
        stmt.bindLong(15, entity.isRecall() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0. offset is nonzero when the entity's columns start further
        // along a joined result row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so both loading
        // paths share one column mapping.
        ChatEntity entity = new ChatEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatEntity entity, int offset) {
        // Every nullable column is checked with isNull first, so a NULL in the database becomes a
        // null field rather than a value read by getLong or getString.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSenderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiverId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPushData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // No isNull check here: MSG_STATE is NOT NULL, and the field is a primitive int.
        entity.setMsgState(cursor.getInt(offset + 10));
        entity.setExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtraId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false, matching how
        // bindValues writes the flag.
        entity.setRead(cursor.getShort(offset + 13) != 0);
        entity.setIsRecall(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatEntity entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity, so the same object can be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatEntity entity) {
        // Returns null for a null entity, and also for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatEntity entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entity objects are mutable, so greenDAO may write into them, for instance the key after
        // an insert.
        return true;
    }
}
