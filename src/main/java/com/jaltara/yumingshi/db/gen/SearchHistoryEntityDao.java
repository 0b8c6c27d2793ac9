/*
 * Maps SearchHistoryEntity objects to rows of SEARCH_HISTORY_ENTITY, with id, content and account
 * as columns 0 to 2. DaoMaster calls createTable and dropTable for the schema. greenDAO's
 * AbstractDao calls bindValues before insert or update, readEntity and readKey while walking a
 * cursor, and updateKeyAfterInsert after an insert, so the Java object and the row agree on the
 * id. Nothing here filters or orders rows by account; queries built on Properties do that.
 */
package com.jaltara.yumingshi.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaltara.yumingshi.db.entity.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEARCH_HISTORY_ENTITY". */
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * Content and Account can be used in query conditions. Their ordinals 1 and 2 are the
         * cursor indexes that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
    }

    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT primary key, so row ids of deleted rows are not reused. CONTENT
        // and ACCOUNT allow NULL and duplicates, so the same keyword can be stored twice.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT ," + // 1: content
                "\"ACCOUNT\" TEXT);"); // 2: account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false fails with an SQL error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // Clears the bindings left over from the previous entity on this reused statement. Without
        // it, a null account would be stored with the last entity's account.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound makes SQLite pick the id, e.g. 8 after a highest id of 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        // Mirrors the DatabaseStatement overload for the raw SQLiteStatement; a change to one must
        // be made in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column, since getLong alone would turn it into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // The entity comes from the default constructor and is then filled column by column, so
        // each field is set from the row.
        SearchHistoryEntity entity = new SearchHistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        // Example: a row at offset 0 with _id 7, CONTENT "shoes" and ACCOUNT NULL gives id 7L,
        // content "shoes" and account null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // Stores the row id that SQLite assigned, so the same object can be updated or deleted
        // later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryEntity entity) {
        // Treats a null entity as having no key, returning null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update() on existing rows of this table.
        return true;
    }
}
