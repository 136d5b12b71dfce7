/*
 * Maps CourseDetail objects to a nine-column SQLite table through greenDAO's AbstractDao, with
 * every non-key field held as nullable text. createTable and dropTable manage the table.
 * bindValues writes a CourseDetail into a prepared statement for the base class's insert and
 * update paths, and the cursor readers turn rows back into objects. The Property ordinals, the
 * column list, the bind indexes and the cursor offsets must all keep the same order.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_DETAIL".
 */
public class CourseDetailDao extends AbstractDao<CourseDetail, Long> {

    public static final String TABLENAME = "COURSE_DETAIL";

    /**
     * Properties of entity CourseDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Flag-like values such as user_is_signup and is_collection are kept as String. Whatever
         * text is stored comes back unchanged; nothing here converts it to a boolean.
         */
        public final static Property User_is_signup = new Property(1, String.class, "user_is_signup", false, "USER_IS_SIGNUP");
        public final static Property Pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property Kvideo_desc = new Property(3, String.class, "kvideo_desc", false, "KVIDEO_DESC");
        public final static Property Subject = new Property(4, String.class, "subject", false, "SUBJECT");
        public final static Property Kvideoid = new Property(5, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Signup = new Property(6, String.class, "signup", false, "SIGNUP");
        public final static Property Course_num = new Property(7, String.class, "course_num", false, "COURSE_NUM");
        public final static Property Is_collection = new Property(8, String.class, "is_collection", false, "IS_COLLECTION");
    }


    public CourseDetailDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_IS_SIGNUP\" TEXT," + // 1: user_is_signup
                "\"PIC\" TEXT," + // 2: pic
                "\"KVIDEO_DESC\" TEXT," + // 3: kvideo_desc
                "\"SUBJECT\" TEXT," + // 4: subject
                "\"KVIDEOID\" TEXT," + // 5: kvideoid
                "\"SIGNUP\" TEXT," + // 6: signup
                "\"COURSE_NUM\" TEXT," + // 7: course_num
                "\"IS_COLLECTION\" TEXT);"); // 8: is_collection
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails and execSQL throws; with true, that
        // case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseDetail entity) {
        // The statement is reused across calls, so bindings are cleared first. Each null field
        // skipped below is then written as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id is inserted as NULL and SQLite assigns it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_is_signup = entity.getUser_is_signup();
        if (user_is_signup != null) {
            stmt.bindString(2, user_is_signup);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }
 
        String kvideo_desc = entity.getKvideo_desc();
        if (kvideo_desc != null) {
            stmt.bindString(4, kvideo_desc);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }
 
        String kvideoid = entity.getKvideoid();
        if (kvideoid != null) {
            stmt.bindString(6, kvideoid);
        }
 
        String signup = entity.getSignup();
        if (signup != null) {
            stmt.bindString(7, signup);
        }
 
        String course_num = entity.getCourse_num();
        if (course_num != null) {
            stmt.bindString(8, course_num);
        }
 
        String is_collection = entity.getIs_collection();
        if (is_collection != null) {
            stmt.bindString(9, is_collection);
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
    public CourseDetail readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns from offset in constructor order. With offset 0,
        // is_collection is column 8; with offset 5, it is column 13.
        CourseDetail entity = new CourseDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_is_signup
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // kvideo_desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subject
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // kvideoid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // signup
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // course_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // is_collection
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseDetail entity, int offset) {
        // Refreshes an existing instance in place; each NULL column sets its field to null instead
        // of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_is_signup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKvideo_desc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubject(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKvideoid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCourse_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_collection(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseDetail entity, long rowId) {
        // Stores the row id produced by the insert on the entity, so it can be updated or deleted
        // by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseDetail entity) {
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
        // Returning true marks CourseDetail as mutable. The in-place readEntity and
        // updateKeyAfterInsert depend on this, since both change the object through setters.
        return true;
    }
    
}
