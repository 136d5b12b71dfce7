/*
 * greenDAO mapping between Association objects and the ASSOCIATION table: a Long row id plus six
 * text columns, kvideoid through kvideo_mode. The Properties ordinals, the column order in
 * createTable, the one-based bind indexes in bindValues and the cursor offsets in readEntity
 * follow the same sequence. A column that is added or moved must therefore change in all four
 * places together. AbstractDao drives the rest: bindValues fills its statements, readEntity turns
 * rows into objects, and updateKeyAfterInsert writes the generated id back.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSOCIATION".
 */
public class AssociationDao extends AbstractDao<Association, Long> {

    public static final String TABLENAME = "ASSOCIATION";

    /**
     * Properties of entity Association.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. Every other ordinal equals its
         * column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kvideoid = new Property(1, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Viewnum = new Property(3, String.class, "viewnum", false, "VIEWNUM");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Signup = new Property(5, String.class, "signup", false, "SIGNUP");
        public final static Property Kvideo_mode = new Property(6, String.class, "kvideo_mode", false, "KVIDEO_MODE");
    }


    public AssociationDao(DaoConfig config) {
        super(config);
    }
    
    public AssociationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert without an id gets a new rowid
        // that is never reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSOCIATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KVIDEOID\" TEXT," + // 1: kvideoid
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"VIEWNUM\" TEXT," + // 3: viewnum
                "\"PIC\" TEXT," + // 4: pic
                "\"SIGNUP\" TEXT," + // 5: signup
                "\"KVIDEO_MODE\" TEXT);"); // 6: kvideo_mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table together with every stored Association row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSOCIATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Association entity) {
        // The statement can be reused across entities. Clearing first makes every field skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key. For example, if the
        // largest id ever used is 7, the new row is stored as 8.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter indexes are one-based while Properties ordinals are zero-based, so kvideoid,
        // at ordinal 1, binds at 2.
        String kvideoid = entity.getKvideoid();
        if (kvideoid != null) {
            stmt.bindString(2, kvideoid);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String viewnum = entity.getViewnum();
        if (viewnum != null) {
            stmt.bindString(4, viewnum);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
 
        String signup = entity.getSignup();
        if (signup != null) {
            stmt.bindString(6, signup);
        }
 
        String kvideo_mode = entity.getKvideo_mode();
        if (kvideo_mode != null) {
            stmt.bindString(7, kvideo_mode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: 0 for a plain query, larger when
        // another entity's columns come first. The key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Association readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL in the table comes back as a null
        // field rather than whatever getLong or getString would produce for it.
        Association entity = new Association( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kvideoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // viewnum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // kvideo_mode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Association entity, int offset) {
        // Overwrites every field of an existing object using the same offsets as the constructor
        // path above. A NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKvideoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setViewnum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignup(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKvideo_mode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Association entity, long rowId) {
        // rowId is SQLite's rowid for the new row, which equals _id because _id is the INTEGER
        // PRIMARY KEY. The caller's object therefore carries its key without a reload.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Association entity) {
        // A null entity yields a null key rather than an exception. So does an entity whose id was
        // never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing ASSOCIATION rows through their key.
        return true;
    }
    
}
