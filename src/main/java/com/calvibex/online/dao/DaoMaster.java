/*
 * Holds the schema for the greenDAO database: one version number, a list of DAO classes, and
 * static methods that create or drop all of their tables. A DaoMaster is built on an open database
 * and registers each DAO class. It then passes the collected configs to every DaoSession it
 * creates. The nested helpers tie table creation to the database file: OpenHelper builds every
 * table when the file is new, and DevOpenHelper handles a version change by dropping and
 * rebuilding them all.
 */
package com.calvibex.online.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema, written in the form greenDAO 3 generates: knows every DAO class
 * of schema version {@value #SCHEMA_VERSION} and hands out sessions on one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and DatabaseOpenHelper; raising it makes an existing
     * database run onUpgrade when it is next opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the underlying database tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; with ifNotExists true, tables already present are
        // left as they are.
        AnnounceBeanDao.createTable(db, ifNotExists);
        BannerBeanDao.createTable(db, ifNotExists);
        BusinessBeanDao.createTable(db, ifNotExists);
        NeedBeanDao.createTable(db, ifNotExists);
        NeedGiveBeanDao.createTable(db, ifNotExists);
        NeedSubBeanDao.createTable(db, ifNotExists);
        NewsInfoDao.createTable(db, ifNotExists);
        NewSubBeanDao.createTable(db, ifNotExists);
        PlayBeanDao.createTable(db, ifNotExists);
        PlaySubBeanDao.createTable(db, ifNotExists);
        StorySubBeanDao.createTable(db, ifNotExists);
        FuLiBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the underlying database tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of making the DROP fail.
        AnnounceBeanDao.dropTable(db, ifExists);
        BannerBeanDao.dropTable(db, ifExists);
        BusinessBeanDao.dropTable(db, ifExists);
        NeedBeanDao.dropTable(db, ifExists);
        NeedGiveBeanDao.dropTable(db, ifExists);
        NeedSubBeanDao.dropTable(db, ifExists);
        NewsInfoDao.dropTable(db, ifExists);
        NewSubBeanDao.dropTable(db, ifExists);
        PlayBeanDao.dropTable(db, ifExists);
        PlaySubBeanDao.dropTable(db, ifExists);
        StorySubBeanDao.dropTable(db, ifExists);
        FuLiBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase and defers to the Database
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for that DAO to daoConfigMap. A DAO left out here gets no
        // config in sessions from this master.
        registerDaoClass(AnnounceBeanDao.class);
        registerDaoClass(BannerBeanDao.class);
        registerDaoClass(BusinessBeanDao.class);
        registerDaoClass(NeedBeanDao.class);
        registerDaoClass(NeedGiveBeanDao.class);
        registerDaoClass(NeedSubBeanDao.class);
        registerDaoClass(NewsInfoDao.class);
        registerDaoClass(NewSubBeanDao.class);
        registerDaoClass(PlayBeanDao.class);
        registerDaoClass(PlaySubBeanDao.class);
        registerDaoClass(StorySubBeanDao.class);
        registerDaoClass(FuLiBeanDao.class);
    }

    /** A session whose identity scope caches the entities it loads. */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope; IdentityScopeType.None turns the entity cache off, so each
        // load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first made.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // name is the database file name, and SCHEMA_VERSION is compared with the stored
            // version to decide whether onUpgrade runs.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new, empty database.
            createAllTables(db, false);
        }
    }

    /** WARNING: drops all tables on upgrade, so the cached data is lost. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // Drops with ifExists true so a table absent from the old version does not stop the
            // upgrade. onCreate then recreates every table at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
