/*
 * Persists TeacherInfo objects in the TEACHER_INFO table via greenDAO's AbstractDao, with the Long
 * _id column as key and AVATAR, REAL_NAME and SCHOOL_NAME as nullable TEXT. The same four-column
 * order ties Properties, createTable, bindValues and both readEntity methods together: ordinal n
 * is bound at parameter n+1 and read at cursor column offset+n.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_INFO".
 */
public class TeacherInfoDao extends AbstractDao<TeacherInfo, Long> {

    public static final String TABLENAME = "TEACHER_INFO";

    /**
     * Properties of entity TeacherInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names here must equal those in createTable, since queries built from these
         * properties refer to the columns by name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Real_name = new Property(2, String.class, "real_name", false, "REAL_NAME");
        public final static Property School_name = new Property(3, String.class, "school_name", false, "SCHOOL_NAME");
    }


    public TeacherInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only with ifNotExists true does a call on an existing table succeed. Without it, execSQL
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"REAL_NAME\" TEXT," + // 2: real_name
                "\"SCHOOL_NAME\" TEXT);"); // 3: school_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeacherInfo entity) {
        // The reused statement is cleared so that every parameter starts as NULL. Any null field
        // skipped below is then stored as NULL, not as a value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, _id stays NULL and AUTOINCREMENT supplies a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(3, real_name);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(4, school_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, mapping a NULL column to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeacherInfo readEntity(Cursor cursor, int offset) {
        // Columns offset to offset+3 become the constructor arguments in order. For example, with
        // offset 4, school_name comes from column 7.
        TeacherInfo entity = new TeacherInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // real_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // school_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherInfo entity, int offset) {
        // Updates an existing instance in place, clearing fields whose columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReal_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchool_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeacherInfo entity, long rowId) {
        // Stores the inserted row's id in the entity so later updates and deletes can find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeacherInfo entity) {
        // Null for a null entity or an unset id.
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
