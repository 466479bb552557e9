/*
 * Maps NewSubBean objects to rows of an SQLite table holding an integer key and seven text
 * columns, through greenDAO's AbstractDao base class. The base class calls bindValues to fill
 * insert and update statements, readKey and readEntity to turn result rows back into objects, and
 * updateKeyAfterInsert to store the new row id on the object. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all describe one column order and
 * must be changed together.
 */
package com.calvibex.online.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvibex.online.bean.NewSubBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_SUB_BEAN", written in the form greenDAO 3 generates.
 */
public class NewSubBeanDao extends AbstractDao<NewSubBean, Long> {

    /**
     * The same name is also written out literally inside createTable and dropTable, so renaming
     * the table means changing those strings too.
     */
    public static final String TABLENAME = "NEW_SUB_BEAN";

    /**
     * Properties of entity NewSubBean, in column order.
     * Used in QueryBuilder conditions and for the column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id", and the true flag marks it as the primary key. A
         * property with ordinal n is read from cursor position offset + n and bound at statement
         * index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Flag = new Property(1, String.class, "flag", false, "FLAG");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property ScanNum = new Property(6, String.class, "scanNum", false, "SCAN_NUM");
        /**
         * Example: DestUrl has ordinal 7, so it is bound at index 8 and read from cursor position
         * offset + 7.
         */
        public final static Property DestUrl = new Property(7, String.class, "destUrl", false, "DEST_URL");
    }


    public NewSubBeanDao(DaoConfig config) {
        super(config);
    }

    public NewSubBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // columns added here later would not reach a table that was created earlier.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid. A row
        // inserted with a null id therefore gets a fresh key chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_SUB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FLAG\" TEXT," + // 1: flag
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"TIME\" TEXT," + // 5: time
                "\"SCAN_NUM\" TEXT," + // 6: scanNum
                "\"DEST_URL\" TEXT);"); // 7: destUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true suppresses the SQLite error raised when the table is missing. Dropping the
        // table deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_SUB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewSubBean entity) {
        // The statement is reused, so clearing comes first: a field that is null now must not keep
        // a value bound for an earlier entity. Parameters left unbound are sent as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so the key goes to 1 and each later field to its
            // ordinal plus one. Skipping this bind for a null id lets SQLite pick the key.
            stmt.bindLong(1, id);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(2, flag);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String scanNum = entity.getScanNum();
        if (scanNum != null) {
            stmt.bindString(7, scanNum);
        }

        String destUrl = entity.getDestUrl();
        if (destUrl != null) {
            stmt.bindString(8, destUrl);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement. The
     * two overloads must stay identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewSubBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(2, flag);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String scanNum = entity.getScanNum();
        if (scanNum != null) {
            stmt.bindString(7, scanNum);
        }

        String destUrl = entity.getDestUrl();
        if (destUrl != null) {
            stmt.bindString(8, destUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL key comes back as null instead of whatever getLong
        // yields for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewSubBean readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, which is non-zero
        // when other columns come before it. With offset 3, for instance, title is read from
        // position 6.
        NewSubBean entity = new NewSubBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // flag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scanNum
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // destUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewSubBean entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, and a NULL column sets
        // its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScanNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDestUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewSubBean entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because of INTEGER PRIMARY
        // KEY. Storing it means a later update or delete of this object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewSubBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewSubBean entity) {
        // The entity must be non-null here. An object whose id is still null, as before its first
        // insert, reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
