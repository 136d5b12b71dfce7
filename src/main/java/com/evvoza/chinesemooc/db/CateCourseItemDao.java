/*
 * Maps CateCourseItem objects to the CATE_COURSE_ITEM table for greenDAO, with a Long _id key and
 * six text columns from kvideoid to bind_classes_mode. AbstractDao uses bindValues to fill its
 * insert and update statements. It uses readKey and readEntity to turn query rows back into
 * objects, and updateKeyAfterInsert to copy the generated id into the inserted object. All of
 * these address columns by the same positions, 0 for _id through 6 for bind_classes_mode, so the
 * schema string, the Properties ordinals, the bind indexes and the cursor offsets must change in
 * step.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CATE_COURSE_ITEM".
 */
public class CateCourseItemDao extends AbstractDao<CateCourseItem, Long> {

    public static final String TABLENAME = "CATE_COURSE_ITEM";

    /**
     * Properties of entity CateCourseItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For each property, the first argument is the shared column position, the boolean marks
         * _id as the primary key, and the last argument is the SQL column name that query builders
         * use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kvideoid = new Property(1, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property Real_name = new Property(4, String.class, "real_name", false, "REAL_NAME");
        public final static Property School_name = new Property(5, String.class, "school_name", false, "SCHOOL_NAME");
        public final static Property Bind_classes_mode = new Property(6, String.class, "bind_classes_mode", false, "BIND_CLASSES_MODE");
    }


    public CateCourseItemDao(DaoConfig config) {
        super(config);
    }
    
    public CateCourseItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing false makes a second call fail because the table already exists. Passing true
        // turns that call into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No non-key column is declared NOT NULL, so any of them may hold NULL and reads back as a
        // null String.
        db.execSQL("CREATE TABLE " + constraint + "\"CATE_COURSE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KVIDEOID\" TEXT," + // 1: kvideoid
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"PIC\" TEXT," + // 3: pic
                "\"REAL_NAME\" TEXT," + // 4: real_name
                "\"SCHOOL_NAME\" TEXT," + // 5: school_name
                "\"BIND_CLASSES_MODE\" TEXT);"); // 6: bind_classes_mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws. Either way, the drop
        // deletes every stored course item.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATE_COURSE_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CateCourseItem entity) {
        // Clears values left from an earlier use of this statement, so each field skipped below is
        // written as NULL.
        stmt.clearBindings();
 
        // With id null, SQLite chooses the next AUTOINCREMENT value. With an id set, the row is
        // written under that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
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
 
        // real_name is ordinal 4 in Properties and parameter 5 here. A bind index is always one
        // past the property position.
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(5, real_name);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(6, school_name);
        }
 
        String bind_classes_mode = entity.getBind_classes_mode();
        if (bind_classes_mode != null) {
            stmt.bindString(7, bind_classes_mode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first column of this entity's block in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CateCourseItem readEntity(Cursor cursor, int offset) {
        // The offsets 0 to 6 follow the constructor's parameter order. For example, a row with _id
        // 12 and a NULL school_name yields an item with id 12 and school_name null.
        CateCourseItem entity = new CateCourseItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kvideoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // real_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // school_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // bind_classes_mode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CateCourseItem entity, int offset) {
        // Refreshes an object the caller already holds instead of creating a new one. Every setter
        // runs, so NULL columns replace stale values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKvideoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReal_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchool_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBind_classes_mode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CateCourseItem entity, long rowId) {
        // rowId is the inserted row's rowid, equal to _id because _id is the INTEGER PRIMARY KEY.
        // The same value is stored in the object and returned to AbstractDao.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CateCourseItem entity) {
        // Returns null both for a null entity and for one whose id has not been assigned yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows CATE_COURSE_ITEM rows to be changed in place through the DAO's
        // update path.
        return true;
    }
    
}
