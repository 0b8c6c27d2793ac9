/*
 * Maps MessageEntity objects to rows of MESSAGE_ENTITY for greenDAO's AbstractDao, which calls
 * these hooks on insert, update, load and query. bindValues writes the fourteen fields into
 * statement parameters 1 to 14, and readEntity reads cursor columns offset+0 to offset+13, both in
 * Properties order. Object-typed fields (the id, the strings and timeStamp) map to nullable
 * columns and are bound only when non-null. Primitive fields (msgState, noReadNum and the three
 * booleans) map to NOT NULL INTEGER columns and are always bound, the booleans as 0 or 1.
 * updateKeyAfterInsert writes the new row id back so getKey and hasKey reflect the stored row.
 */
package com.chat.chatsdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.chatsdk.db.entity.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MESSAGE_ENTITY". */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property SenderId = new Property(2, String.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(3, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property ChatType = new Property(4, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property MsgType = new Property(5, String.class, "msgType", false, "MSG_TYPE");
        /**
         * msgState is a primitive int, so its column is NOT NULL and it has no null case when
         * binding or reading.
         */
        public final static Property MsgState = new Property(6, int.class, "msgState", false, "MSG_STATE");
        public final static Property SendTime = new Property(7, String.class, "sendTime", false, "SEND_TIME");
        /**
         * timeStamp is a boxed Integer, unlike msgState, so its column accepts NULL and the field
         * may read back as null.
         */
        public final static Property TimeStamp = new Property(8, Integer.class, "timeStamp", false, "TIME_STAMP");
        public final static Property PushData = new Property(9, String.class, "pushData", false, "PUSH_DATA");
        public final static Property NoReadNum = new Property(10, int.class, "noReadNum", false, "NO_READ_NUM");
        /**
         * The three boolean columns hold 0 or 1 in an INTEGER NOT NULL column, since SQLite has no
         * boolean type.
         */
        public final static Property Top = new Property(11, boolean.class, "top", false, "TOP");
        public final static Property Mute = new Property(12, boolean.class, "mute", false, "MUTE");
        public final static Property IsRecall = new Property(13, boolean.class, "isRecall", false, "IS_RECALL");
    }

    public MessageEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL constraints on MSG_STATE, NO_READ_NUM, TOP, MUTE and IS_RECALL would reject
        // an insert that left any of them unbound, which is why bindValues binds them
        // unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT ," + // 1: msgId
                "\"SENDER_ID\" TEXT ," + // 2: senderId
                "\"RECEIVER_ID\" TEXT ," + // 3: receiverId
                "\"CHAT_TYPE\" TEXT ," + // 4: chatType
                "\"MSG_TYPE\" TEXT ," + // 5: msgType
                "\"MSG_STATE\" INTEGER NOT NULL ," + // 6: msgState
                "\"SEND_TIME\" TEXT ," + // 7: sendTime
                "\"TIME_STAMP\" INTEGER ," + // 8: timeStamp
                "\"PUSH_DATA\" TEXT ," + // 9: pushData
                "\"NO_READ_NUM\" INTEGER NOT NULL ," + // 10: noReadNum
                "\"TOP\" INTEGER NOT NULL ," + // 11: top
                "\"MUTE\" INTEGER NOT NULL ," + // 12: mute
                "\"IS_RECALL\" INTEGER NOT NULL);"); // 13: isRecall
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Cleared first because skipped null fields must become NULL rather than keep a value from
        // the previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL so the insert gets a rowid assigned by SQLite.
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

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(5, chatType);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        // Parameter 7 is ordinal 6 plus one; bound even when 0 because the column is NOT NULL.
        stmt.bindLong(7, entity.getMsgState());

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(8, sendTime);
        }

        Integer timeStamp = entity.getTimeStamp();
        // The Integer is unboxed and widened for bindLong; a null timestamp is skipped and stored
        // as NULL.
        if (timeStamp != null) {
            stmt.bindLong(9, timeStamp);
        }

        String pushData = entity.getPushData();
        if (pushData != null) {
            stmt.bindString(10, pushData);
        }
        // The unread count is always bound, so zero is stored as 0, never NULL.
        stmt.bindLong(11, entity.getNoReadNum());
        // true becomes 1 and false 0; for example a pinned, unmuted, non-recalled message stores
        // 1, 0, 0 in parameters 12 to 14.
        stmt.bindLong(12, entity.getTop() ? 1L : 0L);
        stmt.bindLong(13, entity.getMute() ? 1L : 0L);
        stmt.bindLong(14, entity.isRecall() ? 1L : 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; any column change must
     * be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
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

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(5, chatType);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        stmt.bindLong(7, entity.getMsgState());

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(8, sendTime);
        }

        Integer timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(9, timeStamp);
        }

        String pushData = entity.getPushData();
        if (pushData != null) {
            stmt.bindString(10, pushData);
        }
        stmt.bindLong(11, entity.getNoReadNum());
        stmt.bindLong(12, entity.getTop() ? 1L : 0L);
        stmt.bindLong(13, entity.getMute() ? 1L : 0L);
        stmt.bindLong(14, entity.isRecall() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; a NULL column yields null instead of Cursor.getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity();
        // Delegates so the column-to-field mapping exists once, in the three-argument readEntity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Nullable columns are tested with isNull first; Cursor.getString would give null anyway,
        // but getLong and getInt would turn NULL into 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSenderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiverId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull test here: the column is NOT NULL, so getInt reads the stored value directly.
        entity.setMsgState(cursor.getInt(offset + 6));
        entity.setSendTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL timestamp stays null instead of becoming 0, keeping "no timestamp" distinct from
        // zero.
        entity.setTimeStamp(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPushData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNoReadNum(cursor.getInt(offset + 10));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false, matching the
        // 1L/0L written by bindValues.
        entity.setTop(cursor.getShort(offset + 11) != 0);
        entity.setMute(cursor.getShort(offset + 12) != 0);
        entity.setIsRecall(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // The insert's rowid equals _id because _id is the INTEGER PRIMARY KEY; writing it back
        // lets later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageEntity entity) {
        // Null-safe, returning null for a null entity; hasKey below dereferences directly and
        // throws on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // True once the entity has been inserted or loaded, since both paths set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao modify these entities, for example writing the id back through
        // updateKeyAfterInsert.
        return true;
    }
}
