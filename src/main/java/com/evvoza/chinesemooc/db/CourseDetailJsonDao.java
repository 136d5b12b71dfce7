/*
 * Maps CourseDetailJson objects, an id plus three free-text fields, to a four-column SQLite table
 * through greenDAO's AbstractDao. bindValues fills a reused statement, and the cursor readers
 * rebuild objects from consecutive columns starting at an offset. updateKeyAfterInsert stores the
 * generated id on the object. The text is stored and returned as is; nothing here parses or checks
 * its content.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_DETAIL_JSON".
 */
public class CourseDetailJsonDao extends AbstractDao<CourseDetailJson, Long> {

    public static final String TABLENAME = "COURSE_DETAIL_JSON";

    /**
     * Properties of entity CourseDetailJson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as cursor positions relative to offset and as bind indexes minus one.
         * Teacher_info at ordinal 3 is therefore bound at index 4 and read from offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kvideo_detail = new Property(1, String.class, "kvideo_detail", false, "KVIDEO_DETAIL");
        public final static Property Classes_list = new Property(2, String.class, "classes_list", false, "CLASSES_LIST");
        public final static Property Teacher_info = new Property(3, String.class, "teacher_info", false, "TEACHER_INFO");
    }


    public CourseDetailJsonDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDetailJsonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_DETAIL_JSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KVIDEO_DETAIL\" TEXT," + // 1: kvideo_detail
                "\"CLASSES_LIST\" TEXT," + // 2: classes_list
                "\"TEACHER_INFO\" TEXT);"); // 3: teacher_info
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_DETAIL_JSON\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseDetailJson entity) {
        // Bindings are cleared because the statement is reused. Each null field skipped below is
        // then stored as NULL, not as the previous entity's text.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String kvideo_detail = entity.getKvideo_detail();
        if (kvideo_detail != null) {
            stmt.bindString(2, kvideo_detail);
        }
 
        String classes_list = entity.getClasses_list();
        if (classes_list != null) {
            stmt.bindString(3, classes_list);
        }
 
        String teacher_info = entity.getTeacher_info();
        if (teacher_info != null) {
            stmt.bindString(4, teacher_info);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; a NULL there gives null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseDetailJson readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns from offset. For a plain query of this table, offset is 0
        // and teacher_info is column 3.
        CourseDetailJson entity = new CourseDetailJson( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kvideo_detail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classes_list
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // teacher_info
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseDetailJson entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKvideo_detail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClasses_list(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeacher_info(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseDetailJson entity, long rowId) {
        // Puts the row id from the insert on the entity, so later updates address the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseDetailJson entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
