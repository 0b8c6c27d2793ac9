/*
 * Maps ResourceEntity objects to rows of RESOURCE_ENTITY, with id, key and value as columns 0 to
 * 2. createTable and dropTable manage the table. bindValues fills insert and update statements,
 * readEntity and readKey build objects from cursor rows, and updateKeyAfterInsert writes the new
 * row id back into the entity. greenDAO's AbstractDao calls these hooks in that order around each
 * insert or query; the class keeps no state of its own beyond its config.
 */
package com.jaltara.yumingshi.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaltara.yumingshi.db.entity.ResourceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "RESOURCE_ENTITY". */
public class ResourceEntityDao extends AbstractDao<ResourceEntity, Long> {

    public static final String TABLENAME = "RESOURCE_ENTITY";

    /** Columns of the table, in column order (the ordinal is the column index). */
    public static class Properties {
        /**
         * The ordinal is the column index in a cursor row. It is also one less than the bind
         * index, so the column at 0 binds at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public ResourceEntityDao(DaoConfig config) {
        super(config);
    }

    public ResourceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, a second call does nothing. With false, it throws if the table is
        // already there.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT ," + // 1: key
                "\"VALUE\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceEntity entity) {
        // Statements are reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the column unbound, so it is NULL and SQLite assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceEntity entity) {
        // Same binding for the raw Android statement type; both overloads must bind the same index
        // for each field.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the offset. A NULL id gives null rather than 0, because
        // getLong would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ResourceEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it from the row through the three-argument overload.
        ResourceEntity entity = new ResourceEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResourceEntity entity, int offset) {
        // All columns are read relative to offset, so the entity can be read from a wider joined
        // row. For example, at offset 3 the id comes from column 3 and the value from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ResourceEntity entity, long rowId) {
        // Writes the database row id into the entity, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResourceEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update() on existing rows of this table.
        return true;
    }
}
