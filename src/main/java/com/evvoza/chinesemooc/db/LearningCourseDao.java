/*
 * Maps LearningCourse objects to the LEARNING_COURSE SQLite table using greenDAO's AbstractDao.
 * The static createTable and dropTable handle the schema. The base class calls bindValues when
 * writing an object and readKey or readEntity when turning cursor rows back into objects. _id is
 * the only numeric column. The eight others, including the two video counts, are TEXT, so any
 * arithmetic on them needs parsing by the caller. Column positions 0 to 8 must stay the same in
 * Properties, the table text, the bind indexes and the cursor offsets.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LEARNING_COURSE".
 */
public class LearningCourseDao extends AbstractDao<LearningCourse, Long> {

    public static final String TABLENAME = "LEARNING_COURSE";

    /**
     * Properties of entity LearningCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's CREATE TABLE position and one below its bind index:
         * Watched_video_num is ordinal 7 and bind 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Videoid = new Property(1, String.class, "videoid", false, "VIDEOID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Classesid = new Property(3, String.class, "classesid", false, "CLASSESID");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Teacher_name = new Property(5, String.class, "teacher_name", false, "TEACHER_NAME");
        public final static Property Total_video_num = new Property(6, String.class, "total_video_num", false, "TOTAL_VIDEO_NUM");
        public final static Property Watched_video_num = new Property(7, String.class, "watched_video_num", false, "WATCHED_VIDEO_NUM");
        public final static Property Classes_name = new Property(8, String.class, "classes_name", false, "CLASSES_NAME");
    }


    public LearningCourseDao(DaoConfig config) {
        super(config);
    }
    
    public LearningCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, making repeated creation harmless. false makes a second create
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The counts are TEXT, so a query ordering by TOTAL_VIDEO_NUM compares strings: "12" sorts
        // before "3".
        db.execSQL("CREATE TABLE " + constraint + "\"LEARNING_COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEOID\" TEXT," + // 1: videoid
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"CLASSESID\" TEXT," + // 3: classesid
                "\"PIC\" TEXT," + // 4: pic
                "\"TEACHER_NAME\" TEXT," + // 5: teacher_name
                "\"TOTAL_VIDEO_NUM\" TEXT," + // 6: total_video_num
                "\"WATCHED_VIDEO_NUM\" TEXT," + // 7: watched_video_num
                "\"CLASSES_NAME\" TEXT);"); // 8: classes_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and every stored course. With ifExists false, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEARNING_COURSE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LearningCourse entity) {
        // Bindings from an earlier entity on the same statement are wiped first, otherwise a null
        // field would inherit that entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite generates _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter indexes are 1-based: column index plus one, so videoid (column 1) binds at 2.
        // Nulls are not bound and so stay NULL.
        String videoid = entity.getVideoid();
        if (videoid != null) {
            stmt.bindString(2, videoid);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String classesid = entity.getClassesid();
        if (classesid != null) {
            stmt.bindString(4, classesid);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
 
        String teacher_name = entity.getTeacher_name();
        if (teacher_name != null) {
            stmt.bindString(6, teacher_name);
        }
 
        // total_video_num is column 6 and binds at 7. Its value goes in unchanged as text.
        String total_video_num = entity.getTotal_video_num();
        if (total_video_num != null) {
            stmt.bindString(7, total_video_num);
        }
 
        String watched_video_num = entity.getWatched_video_num();
        if (watched_video_num != null) {
            stmt.bindString(8, watched_video_num);
        }
 
        String classes_name = entity.getClasses_name();
        if (classes_name != null) {
            stmt.bindString(9, classes_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor. A NULL _id gives null instead
        // of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LearningCourse readEntity(Cursor cursor, int offset) {
        // Arguments are in column order, each read at offset + index: with offset 0, classes_name
        // is cursor column 8.
        LearningCourse entity = new LearningCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classesid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // teacher_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // total_video_num
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // watched_video_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // classes_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LearningCourse entity, int offset) {
        // Writes every column into an existing object in place, nulls included, so a refresh
        // leaves no old field values behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassesid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeacher_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotal_video_num(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWatched_video_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClasses_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LearningCourse entity, long rowId) {
        // rowId from the insert is stored as id. Because _id is the rowid alias, the object now
        // points at its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LearningCourse entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets existing LearningCourse objects be updated and refreshed through the in-place
        // readEntity overload.
        return true;
    }
    
}
