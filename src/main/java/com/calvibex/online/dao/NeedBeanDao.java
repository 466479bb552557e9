/*
 * Persists NeedBean objects in a five-column table: a long key and four nullable text columns for
 * title, destination URL, flag and parentFalg. It extends greenDAO's AbstractDao. DaoMaster calls
 * the static createTable and dropTable, and AbstractDao calls the overridden hooks to bind fields
 * into insert and update statements and to rebuild entities from cursor rows. The ordinals in
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets all follow one
 * order, so a new column must go into all of them at the same position.
 */
package com.calvibex.online.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvibex.online.bean.NeedBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEED_BEAN", written in the form greenDAO 3 generates.
 */
public class NeedBeanDao extends AbstractDao<NeedBean, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "NEED_BEAN";

    /**
     * Properties of entity NeedBean, in column order.
     * Used in QueryBuilder conditions and for the column names.
     */
    public static class Properties {
        /**
         * Primary key in "_id". As INTEGER PRIMARY KEY, a NULL id on insert lets SQLite choose the
         * row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DestUrl = new Property(2, String.class, "destUrl", false, "DEST_URL");
        public final static Property Flag = new Property(3, String.class, "flag", false, "FLAG");
        /**
         * The column name here has to match the one written in createTable.
         */
        public final static Property ParentFalg = new Property(4, String.class, "parentFalg", false, "PARENT_FALG");
    }


    public NeedBeanDao(DaoConfig config) {
        super(config);
    }

    public NeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEED_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DEST_URL\" TEXT," + // 2: destUrl
                "\"FLAG\" TEXT," + // 3: flag
                "\"PARENT_FALG\" TEXT);"); // 4: parentFalg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NeedBean entity) {
        // Null fields are skipped below, so clearing first makes them NULL rather than leaving a
        // reused statement's old value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Each index is the ordinal plus one: flag, ordinal 3, binds at 4, and parentFalg,
            // ordinal 4, binds at 5.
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

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(4, flag);
        }

        String parentFalg = entity.getParentFalg();
        if (parentFalg != null) {
            stmt.bindString(5, parentFalg);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for a plain SQLiteStatement; any change must be made
     * to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NeedBean entity) {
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

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(4, flag);
        }

        String parentFalg = entity.getParentFalg();
        if (parentFalg != null) {
            stmt.bindString(5, parentFalg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key; returns null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NeedBean readEntity(Cursor cursor, int offset) {
        // Reads offset to offset + 4 in Properties order, checking isNull so SQL NULL becomes Java
        // null. With offset 0, parentFalg comes from column 4.
        NeedBean entity = new NeedBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // destUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // flag
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // parentFalg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NeedBean entity, int offset) {
        // Refreshes an existing instance in place with the same offsets, keeping the caller's
        // reference valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDestUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentFalg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(NeedBean entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, so hasKey reports true and later saves
        // update the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NeedBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NeedBean entity) {
        // The entity must be non-null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits AbstractDao to write back into entities, as updateKeyAfterInsert does.
        return true;
    }

}
