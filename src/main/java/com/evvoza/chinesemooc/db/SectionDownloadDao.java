/*
 * Maps SectionDownload objects to rows of the SECTION_DOWNLOAD table through greenDAO's
 * AbstractDao, keyed by the Long _id column. Fourteen columns share one fixed order across
 * Properties, createTable, bindValues and both readEntity methods: the property with ordinal n is
 * bound at statement parameter n+1 and read from cursor column offset+n. Eleven columns are TEXT.
 * Three of them, DOWNLOAD_STATUS, MAX_PROGRESS and CURRENT_PROGRESS, are INTEGER mapped to
 * Integer. Adding, removing or reordering a column means editing all of these places together, and
 * createTable must have run before the DAO reads or writes.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SECTION_DOWNLOAD".
 */
public class SectionDownloadDao extends AbstractDao<SectionDownload, Long> {

    public static final String TABLENAME = "SECTION_DOWNLOAD";

    /**
     * Properties of entity SectionDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the ordinal, Java type, field name, primary-key flag and column
         * name. Queries use the column name, so it must match createTable exactly, including
         * spellings such as LOGCAL_PATH.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Course_name = new Property(1, String.class, "course_name", false, "COURSE_NAME");
        public final static Property Playtime_string = new Property(2, String.class, "playtime_string", false, "PLAYTIME_STRING");
        public final static Property Course_id = new Property(3, String.class, "course_id", false, "COURSE_ID");
        public final static Property Is_watched = new Property(4, String.class, "is_watched", false, "IS_WATCHED");
        public final static Property Mp4_url = new Property(5, String.class, "mp4_url", false, "MP4_URL");
        public final static Property Kvideoid = new Property(6, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Chapter_id = new Property(7, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Logcal_path = new Property(8, String.class, "logcal_path", false, "LOGCAL_PATH");
        public final static Property Subject = new Property(9, String.class, "subject", false, "SUBJECT");
        /**
         * Download_status, Max_progress and Current_progress are the only Integer properties. For
         * example, Download_status has ordinal 10, so it is bound at parameter 11 and read from
         * column offset+10.
         */
        public final static Property Download_status = new Property(10, Integer.class, "download_status", false, "DOWNLOAD_STATUS");
        public final static Property Course_pic = new Property(11, String.class, "course_pic", false, "COURSE_PIC");
        public final static Property Max_progress = new Property(12, Integer.class, "max_progress", false, "MAX_PROGRESS");
        public final static Property Current_progress = new Property(13, Integer.class, "current_progress", false, "CURRENT_PROGRESS");
    }


    public SectionDownloadDao(DaoConfig config) {
        super(config);
    }
    
    public SectionDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing SECTION_DOWNLOAD table is left as it is, with its
        // rows. With false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out row ids that are never reused, even after
        // rows are deleted. Every other column accepts NULL because none is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SECTION_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_NAME\" TEXT," + // 1: course_name
                "\"PLAYTIME_STRING\" TEXT," + // 2: playtime_string
                "\"COURSE_ID\" TEXT," + // 3: course_id
                "\"IS_WATCHED\" TEXT," + // 4: is_watched
                "\"MP4_URL\" TEXT," + // 5: mp4_url
                "\"KVIDEOID\" TEXT," + // 6: kvideoid
                "\"CHAPTER_ID\" TEXT," + // 7: chapter_id
                "\"LOGCAL_PATH\" TEXT," + // 8: logcal_path
                "\"SUBJECT\" TEXT," + // 9: subject
                "\"DOWNLOAD_STATUS\" INTEGER," + // 10: download_status
                "\"COURSE_PIC\" TEXT," + // 11: course_pic
                "\"MAX_PROGRESS\" INTEGER," + // 12: max_progress
                "\"CURRENT_PROGRESS\" INTEGER);"); // 13: current_progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error. Either way, every
        // stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECTION_DOWNLOAD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SectionDownload entity) {
        // The statement is reused across entities, so clearing sets all fourteen parameters to
        // NULL first. Each null field below is then skipped and stored as NULL instead of
        // inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String course_name = entity.getCourse_name();
        if (course_name != null) {
            stmt.bindString(2, course_name);
        }
 
        String playtime_string = entity.getPlaytime_string();
        if (playtime_string != null) {
            stmt.bindString(3, playtime_string);
        }
 
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(4, course_id);
        }
 
        String is_watched = entity.getIs_watched();
        if (is_watched != null) {
            stmt.bindString(5, is_watched);
        }
 
        String mp4_url = entity.getMp4_url();
        if (mp4_url != null) {
            stmt.bindString(6, mp4_url);
        }
 
        String kvideoid = entity.getKvideoid();
        if (kvideoid != null) {
            stmt.bindString(7, kvideoid);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(8, chapter_id);
        }
 
        String logcal_path = entity.getLogcal_path();
        if (logcal_path != null) {
            stmt.bindString(9, logcal_path);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(10, subject);
        }
 
        Integer download_status = entity.getDownload_status();
        // The Integer is unboxed and widened to long for bindLong. readEntity reads it back with
        // getInt, which round-trips because the stored value came from an int.
        if (download_status != null) {
            stmt.bindLong(11, download_status);
        }
 
        String course_pic = entity.getCourse_pic();
        if (course_pic != null) {
            stmt.bindString(12, course_pic);
        }
 
        Integer max_progress = entity.getMax_progress();
        if (max_progress != null) {
            stmt.bindLong(13, max_progress);
        }
 
        Integer current_progress = entity.getCurrent_progress();
        if (current_progress != null) {
            stmt.bindLong(14, current_progress);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0. A NULL column maps to null rather than relying on
        // getLong for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SectionDownload readEntity(Cursor cursor, int offset) {
        // Builds a new entity from fourteen consecutive columns starting at offset, so the row can
        // sit anywhere in a wider cursor. For example, with offset 5, _id is read from column 5
        // and current_progress from column 18.
        SectionDownload entity = new SectionDownload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // course_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // playtime_string
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // course_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // is_watched
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mp4_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // kvideoid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapter_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logcal_path
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subject
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // download_status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // course_pic
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // max_progress
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // current_progress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SectionDownload entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, so a NULL column
        // clears a value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlaytime_string(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourse_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_watched(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMp4_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKvideoid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapter_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogcal_path(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubject(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownload_status(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCourse_pic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMax_progress(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCurrent_progress(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SectionDownload entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Copying it into the entity gives an
        // entity inserted with a null id its real key, which is also returned as the DAO key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SectionDownload entity) {
        // A null entity returns null. An entity whose id was never set or assigned also returns
        // null.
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
