/*
 * Persists NewsInfo objects as rows of a three-column SQLite table (an integer key plus title and
 * destUrl text), following the same greenDAO pattern of binding fields into statements and reading
 * them back from cursors. Column order is fixed by the Properties ordinals, and createTable, both
 * bindValues overloads and both readEntity overloads must follow it.
 */
package com.calvibex.online.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvibex.online.bean.NewsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_INFO", written in the form greenDAO 3 generates.
 */
public class NewsInfoDao extends AbstractDao<NewsInfo, Long> {

    public static final String TABLENAME = "NEWS_INFO";

    /**
     * Properties of entity NewsInfo, in column order.
     * Used in QueryBuilder conditions and for the column names.
     */
    public static class Properties {
        /**
         * With three columns, the ordinals run 0 to 2, the bind indexes run 1 to 3, and the cursor
         * positions run from offset to offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DestUrl = new Property(2, String.class, "destUrl", false, "DEST_URL");
    }


    public NewsInfoDao(DaoConfig config) {
        super(config);
    }

    public NewsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column other than "_id" has a NOT NULL constraint, so a row may hold NULL for title
        // or destUrl, and readEntity maps NULL back to null.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DEST_URL\" TEXT);"); // 2: destUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsInfo entity) {
        // Clears the values left from the entity bound previously, so a null title or destUrl is
        // written as SQL NULL.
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
            // destUrl has ordinal 2, so it binds at index 3.
            stmt.bindString(3, destUrl);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. A change in one
     * overload needs the same change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsInfo entity) {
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsInfo readEntity(Cursor cursor, int offset) {
        // Example: with offset 0 the id comes from position 0 and destUrl from position 2.
        NewsInfo entity = new NewsInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // destUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDestUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsInfo entity, long rowId) {
        // Writes the rowid SQLite assigned back onto the object, so a NewsInfo inserted without an
        // id carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsInfo entity) {
        if (entity != null) {
            // A null entity returns a null key rather than throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations on this entity type.
        return true;
    }

}
