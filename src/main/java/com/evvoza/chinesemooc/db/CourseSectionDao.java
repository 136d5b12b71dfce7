/*
 * Maps CourseSection objects to the eleven-column COURSE_SECTION SQLite table on top of greenDAO's
 * AbstractDao. Static methods create or drop the table. The base class writes objects through
 * bindValues and reads them back through readKey and the two readEntity overloads. All columns but
 * _id are TEXT, including the counter, flag and time columns, so callers parse them and queries
 * compare them as strings. Every method relies on one fixed column order, _id then course_id
 * through ctime, which must stay identical across Properties, the CREATE TABLE text, the bind
 * positions and the cursor offsets.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_SECTION".
 */
public class CourseSectionDao extends AbstractDao<CourseSection, Long> {

    public static final String TABLENAME = "COURSE_SECTION";

    /**
     * Properties of entity CourseSection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the column's index in CREATE TABLE and the cursor, and n + 1 is its bind
         * position: Ctime is ordinal 10 and bind 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Course_id = new Property(1, String.class, "course_id", false, "COURSE_ID");
        public final static Property Course_name = new Property(2, String.class, "course_name", false, "COURSE_NAME");
        public final static Property Kvideoid = new Property(3, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Chapter_id = new Property(4, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Is_watched = new Property(5, String.class, "is_watched", false, "IS_WATCHED");
        public final static Property Video_cnt = new Property(6, String.class, "video_cnt", false, "VIDEO_CNT");
        public final static Property Vid = new Property(7, String.class, "vid", false, "VID");
        public final static Property Mp4_url = new Property(8, String.class, "mp4_url", false, "MP4_URL");
        /**
         * Playtime_string and Ctime are Strings, so ordering by them in a query is textual, not
         * numeric.
         */
        public final static Property Playtime_string = new Property(9, String.class, "playtime_string", false, "PLAYTIME_STRING");
        public final static Property Ctime = new Property(10, String.class, "ctime", false, "CTIME");
    }


    public CourseSectionDao(DaoConfig config) {
        super(config);
    }
    
    public CourseSectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns the statement into a no-op when the table is already present.
        // With false, a repeated call raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_WATCHED and VIDEO_CNT are TEXT, so sorting on VIDEO_CNT puts "10" before "9".
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_SECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: course_id
                "\"COURSE_NAME\" TEXT," + // 2: course_name
                "\"KVIDEOID\" TEXT," + // 3: kvideoid
                "\"CHAPTER_ID\" TEXT," + // 4: chapter_id
                "\"IS_WATCHED\" TEXT," + // 5: is_watched
                "\"VIDEO_CNT\" TEXT," + // 6: video_cnt
                "\"VID\" TEXT," + // 7: vid
                "\"MP4_URL\" TEXT," + // 8: mp4_url
                "\"PLAYTIME_STRING\" TEXT," + // 9: playtime_string
                "\"CTIME\" TEXT);"); // 10: ctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Deletes the table with all its rows. With ifExists false, a missing table raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_SECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseSection entity) {
        // The same compiled statement may serve several entities in turn. Clearing first ensures a
        // null field is written as NULL and not left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unset id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind positions are 1-based, column index plus one, so course_id (column 1) binds at 2. A
        // null value is skipped and stays NULL from the clear.
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(2, course_id);
        }
 
        String course_name = entity.getCourse_name();
        if (course_name != null) {
            stmt.bindString(3, course_name);
        }
 
        String kvideoid = entity.getKvideoid();
        if (kvideoid != null) {
            stmt.bindString(4, kvideoid);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(5, chapter_id);
        }
 
        String is_watched = entity.getIs_watched();
        if (is_watched != null) {
            stmt.bindString(6, is_watched);
        }
 
        String video_cnt = entity.getVideo_cnt();
        if (video_cnt != null) {
            stmt.bindString(7, video_cnt);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(8, vid);
        }
 
        String mp4_url = entity.getMp4_url();
        if (mp4_url != null) {
            stmt.bindString(9, mp4_url);
        }
 
        String playtime_string = entity.getPlaytime_string();
        if (playtime_string != null) {
            stmt.bindString(10, playtime_string);
        }
 
        String ctime = entity.getCtime();
        // ctime is the last column, index 10, so it binds at 11. Adding a column means appending a
        // bind at 12 here and a read at offset + 11 below.
        if (ctime != null) {
            stmt.bindString(11, ctime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column in the cursor, which lets the same code read
        // a joined row where the section starts past 0. With offset 11, _id is read at cursor
        // column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseSection readEntity(Cursor cursor, int offset) {
        // Arguments are in column order, each read at offset + its index. A NULL column becomes a
        // null field instead of getLong's 0 or an error.
        CourseSection entity = new CourseSection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // course_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // course_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // kvideoid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapter_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // is_watched
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // video_cnt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mp4_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // playtime_string
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseSection entity, int offset) {
        // Fills an existing object from the cursor, replacing every field including with nulls, so
        // no stale value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourse_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKvideoid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapter_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_watched(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideo_cnt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMp4_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlaytime_string(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCtime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseSection entity, long rowId) {
        // Copies the rowid SQLite returned for the insert into the object. Since _id aliases the
        // rowid, the object now names its own row for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseSection entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true permits the base class to update and refresh existing CourseSection objects,
        // through the in-place readEntity overload.
        return true;
    }
    
}
