/*
 * Maps CourseChapter objects to an eleven-column SQLite table through greenDAO's AbstractDao.
 * bindValues copies each non-null field into a reused prepared statement. The two readEntity
 * overloads and readKey read the same columns back from a cursor, starting at an offset the caller
 * gives. updateKeyAfterInsert stores the generated row id on the entity. Ten fields are text;
 * local_time is the only non-key column kept as an integer, so it alone is bound and read as a
 * long.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_CHAPTER".
 */
public class CourseChapterDao extends AbstractDao<CourseChapter, Long> {

    public static final String TABLENAME = "COURSE_CHAPTER";

    /**
     * Properties of entity CourseChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chapter_id = new Property(1, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Chapter_name = new Property(2, String.class, "chapter_name", false, "CHAPTER_NAME");
        /**
         * Order_num is a String stored as TEXT, so sorting on this column in SQL compares text:
         * "10" comes before "9".
         */
        public final static Property Order_num = new Property(3, String.class, "order_num", false, "ORDER_NUM");
        public final static Property Kvideoid = new Property(4, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property List = new Property(5, String.class, "list", false, "LIST");
        public final static Property Is_watched = new Property(6, String.class, "is_watched", false, "IS_WATCHED");
        public final static Property Mp4_url = new Property(7, String.class, "mp4_url", false, "MP4_URL");
        /**
         * Local_time is the one Long field besides Id. Its column is INTEGER, and it is bound with
         * bindLong at index 9 and read with getLong at offset + 8.
         */
        public final static Property Local_time = new Property(8, Long.class, "local_time", false, "LOCAL_TIME");
        public final static Property Course_name = new Property(9, String.class, "course_name", false, "COURSE_NAME");
        public final static Property Course_id = new Property(10, String.class, "course_id", false, "COURSE_ID");
    }


    public CourseChapterDao(DaoConfig config) {
        super(config);
    }
    
    public CourseChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_CHAPTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAPTER_ID\" TEXT," + // 1: chapter_id
                "\"CHAPTER_NAME\" TEXT," + // 2: chapter_name
                "\"ORDER_NUM\" TEXT," + // 3: order_num
                "\"KVIDEOID\" TEXT," + // 4: kvideoid
                "\"LIST\" TEXT," + // 5: list
                "\"IS_WATCHED\" TEXT," + // 6: is_watched
                "\"MP4_URL\" TEXT," + // 7: mp4_url
                "\"LOCAL_TIME\" INTEGER," + // 8: local_time
                "\"COURSE_NAME\" TEXT," + // 9: course_name
                "\"COURSE_ID\" TEXT);"); // 10: course_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_CHAPTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseChapter entity) {
        // The statement is reused, so earlier bindings are cleared. Each null field skipped below
        // then goes in as NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        // Leaving a null id unbound inserts NULL into _id, so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(2, chapter_id);
        }
 
        String chapter_name = entity.getChapter_name();
        if (chapter_name != null) {
            stmt.bindString(3, chapter_name);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(4, order_num);
        }
 
        String kvideoid = entity.getKvideoid();
        if (kvideoid != null) {
            stmt.bindString(5, kvideoid);
        }
 
        String list = entity.getList();
        if (list != null) {
            stmt.bindString(6, list);
        }
 
        String is_watched = entity.getIs_watched();
        if (is_watched != null) {
            stmt.bindString(7, is_watched);
        }
 
        String mp4_url = entity.getMp4_url();
        if (mp4_url != null) {
            stmt.bindString(8, mp4_url);
        }
 
        // Unboxed to a long only after the null check; a null local_time stays unbound and is
        // stored as NULL.
        Long local_time = entity.getLocal_time();
        if (local_time != null) {
            stmt.bindLong(9, local_time);
        }
 
        String course_name = entity.getCourse_name();
        if (course_name != null) {
            stmt.bindString(10, course_name);
        }
 
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(11, course_id);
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
    public CourseChapter readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which here equals the column
        // order. With offset 3, course_id comes from column 13.
        CourseChapter entity = new CourseChapter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapter_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapter_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // order_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // kvideoid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // list
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // is_watched
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mp4_url
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // local_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // course_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // course_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapter_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder_num(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKvideoid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_watched(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMp4_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL LOCAL_TIME becomes null rather than a number, so code that unboxes getLocal_time
        // must handle null first.
        entity.setLocal_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCourse_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourse_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseChapter entity, long rowId) {
        // Puts the row id from the insert on the entity, so later calls that look up its key find
        // the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseChapter entity) {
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
