/*
 * Maps Login objects to the seven-column LOGIN SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable are static schema helpers. The base class calls bindValues to write an
 * object, and readKey or readEntity to read rows. Every column except _id is TEXT and nullable.
 * The order _id, UID, TOKEN, USERNAME, SEX, INTRO, AVATAR_FILE is shared by Properties, the CREATE
 * TABLE text, the bind indexes and the cursor offsets, and must change in all of them together.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOGIN".
 */
public class LoginDao extends AbstractDao<Login, Long> {

    public static final String TABLENAME = "LOGIN";

    /**
     * Properties of entity Login.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal equals column position and bind index minus one: Avatar_file is ordinal 6 and
         * bind 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property Intro = new Property(5, String.class, "intro", false, "INTRO");
        public final static Property Avatar_file = new Property(6, String.class, "avatar_file", false, "AVATAR_FILE");
    }


    public LoginDao(DaoConfig config) {
        super(config);
    }
    
    public LoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true makes creation a no-op when LOGIN already exists. false makes a repeated create
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE constraint is declared on UID, so several rows with the same uid can be
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"TOKEN\" TEXT," + // 2: token
                "\"USERNAME\" TEXT," + // 3: username
                "\"SEX\" TEXT," + // 4: sex
                "\"INTRO\" TEXT," + // 5: intro
                "\"AVATAR_FILE\" TEXT);"); // 6: avatar_file
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops LOGIN together with every stored row. With ifExists false, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Login entity) {
        // Old bindings from a previous entity on the reused statement are cleared first, so each
        // skipped null field is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite assigns a new AUTOINCREMENT id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes are 1-based, column index plus one: uid (column 1) binds at 2. Null fields
        // are skipped.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
 
        String avatar_file = entity.getAvatar_file();
        if (avatar_file != null) {
            stmt.bindString(7, avatar_file);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. A NULL _id returns null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Login readEntity(Cursor cursor, int offset) {
        // Reads the seven columns at offset + 0 through offset + 6 in constructor order, with SQL
        // NULL becoming null.
        Login entity = new Login( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // intro
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // avatar_file
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Login entity, int offset) {
        // Replaces every field of the given object from the cursor, nulls included, so nothing
        // from its earlier state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar_file(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Login entity, long rowId) {
        // Sets id to the rowid SQLite returned for the insert. _id aliases the rowid, so this is
        // the row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Login entity) {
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
        // true lets existing Login objects be updated and refreshed in place.
        return true;
    }
    
}
