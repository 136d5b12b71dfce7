/*
 * Central greenDAO entry point for the app's SQLite schema at version 2. The same nineteen DAO
 * classes, in the same order, appear in createAllTables, dropAllTables and the constructor's
 * registration list, so a new entity must be added to all three and to DaoSession. An OpenHelper
 * subclass opens the database and builds the tables on first creation. The resulting
 * SQLiteDatabase is passed to the DaoMaster constructor, and each newSession call then wraps the
 * registered configurations in a fresh DaoSession.
 */
package com.evvoza.chinesemooc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed both to SQLiteOpenHelper and to the base DaoMaster; raising it makes Android call
     * onUpgrade on databases created with a lower number, and with DevOpenHelper that wipes all
     * stored data.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is passed unchanged to each DAO's createTable, in the same order as the
        // registration list in the constructor.
        CateItemDao.createTable(db, ifNotExists);
        CateCourseItemDao.createTable(db, ifNotExists);
        KeyValueDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
        CourseDetailJsonDao.createTable(db, ifNotExists);
        CourseDetailDao.createTable(db, ifNotExists);
        ClassesListDao.createTable(db, ifNotExists);
        TeacherInfoDao.createTable(db, ifNotExists);
        LearningCourseDao.createTable(db, ifNotExists);
        CoursePlayDetailDao.createTable(db, ifNotExists);
        CourseChapterDao.createTable(db, ifNotExists);
        CourseSectionDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CategorylistItemDao.createTable(db, ifNotExists);
        SectionDownloadDao.createTable(db, ifNotExists);
        StudyResultDao.createTable(db, ifNotExists);
        ProfileDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        AssociationDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CateItemDao.dropTable(db, ifExists);
        CateCourseItemDao.dropTable(db, ifExists);
        KeyValueDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
        CourseDetailJsonDao.dropTable(db, ifExists);
        CourseDetailDao.dropTable(db, ifExists);
        ClassesListDao.dropTable(db, ifExists);
        TeacherInfoDao.dropTable(db, ifExists);
        LearningCourseDao.dropTable(db, ifExists);
        CoursePlayDetailDao.dropTable(db, ifExists);
        CourseChapterDao.dropTable(db, ifExists);
        CourseSectionDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CategorylistItemDao.dropTable(db, ifExists);
        SectionDownloadDao.dropTable(db, ifExists);
        StudyResultDao.dropTable(db, ifExists);
        ProfileDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        AssociationDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies onCreate but not onUpgrade, which SQLiteOpenHelper
     * requires; a subclass decides how version changes are handled.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because Android runs onCreate only when the database is first
            // created, so no table can already exist.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs for any older stored version: every table is dropped with ifExists true, so
            // tables absent from the old schema cause no error, and all stored rows are lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Rebuilds the now empty tables at SCHEMA_VERSION through the shared onCreate.
            onCreate(db);
        }
    }

    /**
     * Registration fills daoConfigMap with one configuration per DAO class. DaoSession later looks
     * each one up by class, so a DAO left out here makes that lookup return null and session
     * construction throw.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CateItemDao.class);
        registerDaoClass(CateCourseItemDao.class);
        registerDaoClass(KeyValueDao.class);
        registerDaoClass(LoginDao.class);
        registerDaoClass(CourseDetailJsonDao.class);
        registerDaoClass(CourseDetailDao.class);
        registerDaoClass(ClassesListDao.class);
        registerDaoClass(TeacherInfoDao.class);
        registerDaoClass(LearningCourseDao.class);
        registerDaoClass(CoursePlayDetailDao.class);
        registerDaoClass(CourseChapterDao.class);
        registerDaoClass(CourseSectionDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CategorylistItemDao.class);
        registerDaoClass(SectionDownloadDao.class);
        registerDaoClass(StudyResultDao.class);
        registerDaoClass(ProfileDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(AssociationDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope: within the returned session, loading the same key twice yields the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
