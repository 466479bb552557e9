/*
 * Saves NeedGiveBean objects as rows of a table with a long key and three text columns: title,
 * image URL and destination URL. It uses greenDAO's AbstractDao. DaoMaster invokes createTable and
 * dropTable, and AbstractDao invokes bindValues on writes and readKey or readEntity on reads. The
 * single column order defined by Properties is shared by the SQL, the bind indexes and the cursor
 * offsets.
 */
package com.calvibex.online.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvibex.online.bean.NeedGiveBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEED_GIVE_BEAN", written in the form greenDAO 3 generates.
 */
public class NeedGiveBeanDao extends AbstractDao<NeedGiveBean, Long> {

    /**
     * Equals the table name quoted in the SQL below.
     */
    public static final String TABLENAME = "NEED_GIVE_BEAN";

    /**
     * Properties of entity NeedGiveBean, in column order.
     * Used in QueryBuilder conditions and for the column names.
     */
    public static class Properties {
        /**
         * "_id" is INTEGER PRIMARY KEY, so an insert with a NULL id receives a row id from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property DestUrl = new Property(3, String.class, "destUrl", false, "DEST_URL");
    }


    public NeedGiveBeanDao(DaoConfig config) {
        super(config);
    }

    public NeedGiveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true avoids an error when the table is already present; false makes CREATE TABLE fail in
        // that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEED_GIVE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"DEST_URL\" TEXT);"); // 3: destUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEED_GIVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NeedGiveBean entity) {
        // Clearing is needed because null fields are not bound. A reused statement would otherwise
        // still hold the last entity's value at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index equals Property ordinal plus one: title at 2, imgUrl at 3, destUrl at 4.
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
     * Same mapping for an Android SQLiteStatement; both overloads must agree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NeedGiveBean entity) {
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
        // Returns the key at offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NeedGiveBean readEntity(Cursor cursor, int offset) {
        // With offset 0, imgUrl is read from column 2. A query that puts this entity after two
        // other columns passes offset 2, and imgUrl then comes from column 4.
        NeedGiveBean entity = new NeedGiveBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // destUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NeedGiveBean entity, int offset) {
        // Fills an existing object from the row with the same offsets, so references to it stay
        // valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDestUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(NeedGiveBean entity, long rowId) {
        // Writes the SQLite row id into the entity, so from now on it counts as having a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NeedGiveBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NeedGiveBean entity) {
        // Unlike getKey, a null entity is not accepted here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to set fields on the entity, such as the key after insert.
        return true;
    }

}
