/*
 * Persists BusinessBean objects through greenDAO's AbstractDao in a table with a long key and
 * three text columns: title, image URL and destination URL. DaoMaster runs the static createTable
 * and dropTable when the schema is built or dropped. AbstractDao calls the overrides to bind
 * fields on insert or update and to rebuild entities from cursors. Properties fixes the column
 * order that the SQL, the bind indexes and the cursor offsets all follow.
 */
package com.calvibex.online.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvibex.online.bean.BusinessBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUSINESS_BEAN", written in the form greenDAO 3 generates.
 */
public class BusinessBeanDao extends AbstractDao<BusinessBean, Long> {

    /**
     * Quoted with the same spelling in createTable and dropTable; the two must not drift apart.
     */
    public static final String TABLENAME = "BUSINESS_BEAN";

    /**
     * Properties of entity BusinessBean, in column order.
     * Used in QueryBuilder conditions and for the column names.
     */
    public static class Properties {
        /**
         * The key column is "_id", declared INTEGER PRIMARY KEY, so inserting a NULL id makes
         * SQLite pick the next row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property DestUrl = new Property(3, String.class, "destUrl", false, "DEST_URL");
    }


    public BusinessBeanDao(DaoConfig config) {
        super(config);
    }

    public BusinessBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"DEST_URL\" TEXT);"); // 3: destUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BusinessBean entity) {
        // Clearing comes first because null fields are skipped below. Without it, a reused
        // statement would still carry the previous entity's value at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each index is the Property ordinal plus one:
            // destUrl, ordinal 3, binds at 4.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String destUrl = entity.getDestUrl();
        if (destUrl != null) {
            stmt.bindString(4, destUrl);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for a plain SQLiteStatement; both must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BusinessBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String destUrl = entity.getDestUrl();
        if (destUrl != null) {
            stmt.bindString(4, destUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when the stored key is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BusinessBean readEntity(Cursor cursor, int offset) {
        // Columns offset to offset + 3 map in Properties order; with offset 2, title is read from
        // column 3.
        BusinessBean entity = new BusinessBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // destUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BusinessBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDestUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BusinessBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey now reports true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BusinessBean entity) {
        if (entity != null) {
            // A null entity and one never inserted both yield null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BusinessBean entity) {
        // Unlike getKey, the entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to set fields on the entity, such as the key after insert.
        return true;
    }

}
