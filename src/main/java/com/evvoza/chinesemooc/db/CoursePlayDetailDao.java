/*
 * Maps CoursePlayDetail objects to rows of the COURSE_PLAY_DETAIL SQLite table through the
 * greenDAO AbstractDao base class. The static createTable and dropTable manage the schema and need
 * no DAO instance. The base class calls bindValues to write an entity into a compiled insert or
 * update statement, and readKey or readEntity to turn cursor rows back into objects. All of these
 * share one column order: _id first, then eight TEXT columns. A column change must be made in
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets together.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_PLAY_DETAIL".
 */
public class CoursePlayDetailDao extends AbstractDao<CoursePlayDetail, Long> {

    public static final String TABLENAME = "COURSE_PLAY_DETAIL";

    /**
     * Properties of entity CoursePlayDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in CREATE TABLE and is one less than its bind
         * index, e.g. Teacher_name has ordinal 8 and bind index 9. Only Id is flagged as primary
         * key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kvideoid = new Property(1, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property List = new Property(4, String.class, "list", false, "LIST");
        public final static Property Course_num = new Property(5, String.class, "course_num", false, "COURSE_NUM");
        public final static Property Classesid = new Property(6, String.class, "classesid", false, "CLASSESID");
        public final static Property Classes_name = new Property(7, String.class, "classes_name", false, "CLASSES_NAME");
        public final static Property Teacher_name = new Property(8, String.class, "teacher_name", false, "TEACHER_NAME");
    }


    public CoursePlayDetailDao(DaoConfig config) {
        super(config);
    }
    
    public CoursePlayDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run on
        // every open. With false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid. AUTOINCREMENT keeps rowids
        // of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_PLAY_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KVIDEOID\" TEXT," + // 1: kvideoid
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"PIC\" TEXT," + // 3: pic
                "\"LIST\" TEXT," + // 4: list
                "\"COURSE_NUM\" TEXT," + // 5: course_num
                "\"CLASSESID\" TEXT," + // 6: classesid
                "\"CLASSES_NAME\" TEXT," + // 7: classes_name
                "\"TEACHER_NAME\" TEXT);"); // 8: teacher_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // All rows are lost. With ifExists false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_PLAY_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CoursePlayDetail entity) {
        // The statement can be reused for several entities, so earlier bindings are cleared first.
        // Otherwise a null field here would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, i.e. NULL, so SQLite picks a fresh _id on insert.
        // A set id writes that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // SQLite parameters are 1-based, one past the column index: kvideoid is column 1 and binds
        // at 2. Null strings are skipped and stay NULL after clearBindings.
        String kvideoid = entity.getKvideoid();
        if (kvideoid != null) {
            stmt.bindString(2, kvideoid);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
 
        String list = entity.getList();
        if (list != null) {
            stmt.bindString(5, list);
        }
 
        String course_num = entity.getCourse_num();
        if (course_num != null) {
            stmt.bindString(6, course_num);
        }
 
        String classesid = entity.getClassesid();
        if (classesid != null) {
            stmt.bindString(7, classesid);
        }
 
        String classes_name = entity.getClasses_name();
        if (classes_name != null) {
            stmt.bindString(8, classes_name);
        }
 
        String teacher_name = entity.getTeacher_name();
        if (teacher_name != null) {
            stmt.bindString(9, teacher_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so _id sits at offset + 0. The
        // isNull check returns null for a NULL key instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CoursePlayDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, reading column i at offset + i: with offset 0,
        // teacher_name comes from cursor column 8.
        CoursePlayDetail entity = new CoursePlayDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kvideoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // list
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // course_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // classesid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // classes_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // teacher_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoursePlayDetail entity, int offset) {
        // Overwrites every field of an existing object in place, nulls included, so a refreshed
        // object keeps nothing from its old state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKvideoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourse_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassesid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClasses_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeacher_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CoursePlayDetail entity, long rowId) {
        // rowId is the row SQLite created for the insert. Because _id aliases the rowid, storing
        // it ties the object to its row so later updates and deletes find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CoursePlayDetail entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update and refresh existing entity objects, using the in-place
        // readEntity overload.
        return true;
    }
    
}
