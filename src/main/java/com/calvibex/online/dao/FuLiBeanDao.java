/*
 * Keeps FuLiBean objects in a three-column table, a long key plus title and destination URL text,
 * through greenDAO's AbstractDao. DaoMaster runs createTable and dropTable. AbstractDao calls
 * bindValues when writing and readKey or readEntity when loading. The order in Properties governs
 * the SQL columns, the bind indexes and the cursor offsets together.
 */
package com.calvibex.online.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvibex.online.bean.FuLiBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FU_LI_BEAN", written in the form greenDAO 3 generates.
 */
public class FuLiBeanDao extends AbstractDao<FuLiBean, Long> {

    /**
     * Same name as the one quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "FU_LI_BEAN";

    /**
     * Properties of entity FuLiBean, in column order.
     * Used in QueryBuilder conditions and for the column names.
     */
    public static class Properties {
        /**
         * "_id" is INTEGER PRIMARY KEY, so a row inserted with a NULL id gets a row id from
         * SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DestUrl = new Property(2, String.class, "destUrl", false, "DEST_URL");
    }


    public FuLiBeanDao(DaoConfig config) {
        super(config);
    }

    public FuLiBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, CREATE TABLE fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FU_LI_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DEST_URL\" TEXT);"); // 2: destUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FU_LI_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FuLiBean entity) {
        // Clears first because null fields stay unbound; otherwise a reused statement keeps the
        // earlier entity's value there.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Indexes are the Property ordinal plus one: id at 1, title at 2, destUrl at 3.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String destUrl = entity.getDestUrl();
        if (destUrl != null) {
            stmt.bindString(3, destUrl);
        }
    }

    /**
     * Same three bindings for an Android SQLiteStatement; both overloads must stay alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FuLiBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String destUrl = entity.getDestUrl();
        if (destUrl != null) {
            stmt.bindString(3, destUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FuLiBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are 0 to 2. A query that puts four other columns first passes
        // offset 4 and reads title at column 5.
        FuLiBean entity = new FuLiBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // destUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FuLiBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDestUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FuLiBean entity, long rowId) {
        // Stores the new row id in the entity, so hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FuLiBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FuLiBean entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao write into the entity, as updateKeyAfterInsert does.
        return true;
    }

}
