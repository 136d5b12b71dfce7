/*
 * greenDAO mapping between CateItem objects and the CATE_ITEM table, with a Long _id key followed
 * by four text columns: videoid, videoname, class_cover and kvideo_list. Writes go through
 * bindValues, reads through readKey and the two readEntity methods, and after an insert
 * updateKeyAfterInsert stores the new key in the object. These methods and the Properties list all
 * rely on the same column positions 0 to 4, so the table layout can change only if every one of
 * them changes with it.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CATE_ITEM".
 */
public class CateItemDao extends AbstractDao<CateItem, Long> {

    public static final String TABLENAME = "CATE_ITEM";

    /**
     * Properties of entity CateItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each property is its column position and the last is the SQL
         * column name. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Videoid = new Property(1, String.class, "videoid", false, "VIDEOID");
        public final static Property Videoname = new Property(2, String.class, "videoname", false, "VIDEONAME");
        public final static Property Class_cover = new Property(3, String.class, "class_cover", false, "CLASS_COVER");
        public final static Property Kvideo_list = new Property(4, String.class, "kvideo_list", false, "KVIDEO_LIST");
    }


    public CateItemDao(DaoConfig config) {
        super(config);
    }
    
    public CateItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists picks between a plain CREATE TABLE, which fails on an existing table, and
        // CREATE TABLE IF NOT EXISTS, which skips it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order readEntity reads and bindValues binds. kvideo_list, for
        // example, is column 4 and parameter 5.
        db.execSQL("CREATE TABLE " + constraint + "\"CATE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEOID\" TEXT," + // 1: videoid
                "\"VIDEONAME\" TEXT," + // 2: videoname
                "\"CLASS_COVER\" TEXT," + // 3: class_cover
                "\"KVIDEO_LIST\" TEXT);"); // 4: kvideo_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATE_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CateItem entity) {
        // Resets all five parameters to NULL first, so a null field below stays NULL instead of
        // inheriting a value bound for an earlier entity.
        stmt.clearBindings();
 
        // With the id left unbound, SQLite hands out the next AUTOINCREMENT key. With an id set,
        // that key is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String videoid = entity.getVideoid();
        if (videoid != null) {
            stmt.bindString(2, videoid);
        }
 
        String videoname = entity.getVideoname();
        if (videoname != null) {
            stmt.bindString(3, videoname);
        }
 
        String class_cover = entity.getClass_cover();
        if (class_cover != null) {
            stmt.bindString(4, class_cover);
        }
 
        // The last bind uses index 5, one past kvideo_list's ordinal 4, because statement
        // parameters count from 1.
        String kvideo_list = entity.getKvideo_list();
        if (kvideo_list != null) {
            stmt.bindString(5, kvideo_list);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id and otherwise the key found at the start of this entity's
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CateItem readEntity(Cursor cursor, int offset) {
        // offset shifts every read when this entity's columns do not start at the first cursor
        // column. With offset 2, for example, videoname is read from column 4.
        CateItem entity = new CateItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // class_cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // kvideo_list
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CateItem entity, int offset) {
        // Updates the given object field by field from the same offsets. A NULL column clears its
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClass_cover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKvideo_list(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CateItem entity, long rowId) {
        // The rowid SQLite returns for the insert is this table's _id, so it becomes the object's
        // id and the DAO's key for it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CateItem entity) {
        // A null entity, or one that was never inserted and has no id, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits AbstractDao to update CATE_ITEM rows by key.
        return true;
    }
    
}
