/*
 * Maps ClassesList objects to rows of the CLASSES_LIST SQLite table for greenDAO's AbstractDao
 * base class. Properties fixes each field's ordinal and column name. bindValues writes an entity
 * into a prepared statement at ordinal plus one, and the readEntity methods read cursor columns at
 * offset plus ordinal. updateKeyAfterInsert copies the generated row id back into the entity.
 * createTable and dropTable manage the schema, whose column order must agree with those ordinals.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CLASSES_LIST".
 */
public class ClassesListDao extends AbstractDao<ClassesList, Long> {

    public static final String TABLENAME = "CLASSES_LIST";

    /**
     * Properties of entity ClassesList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Ordinals 0 to 6 are the positions bindValues and readEntity use, so reordering
         * columns means changing all three places together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Starttm = new Property(1, String.class, "starttm", false, "STARTTM");
        public final static Property Endweek = new Property(2, String.class, "endweek", false, "ENDWEEK");
        public final static Property Endtm = new Property(3, String.class, "endtm", false, "ENDTM");
        public final static Property Classes_name = new Property(4, String.class, "classes_name", false, "CLASSES_NAME");
        public final static Property Classesid = new Property(5, String.class, "classesid", false, "CLASSESID");
        public final static Property User_is_signup = new Property(6, String.class, "user_is_signup", false, "USER_IS_SIGNUP");
    }


    public ClassesListDao(DaoConfig config) {
        super(config);
    }
    
    public ClassesListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing ids of deleted rows; every other column
        // is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSES_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STARTTM\" TEXT," + // 1: starttm
                "\"ENDWEEK\" TEXT," + // 2: endweek
                "\"ENDTM\" TEXT," + // 3: endtm
                "\"CLASSES_NAME\" TEXT," + // 4: classes_name
                "\"CLASSESID\" TEXT," + // 5: classesid
                "\"USER_IS_SIGNUP\" TEXT);"); // 6: user_is_signup
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSES_LIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClassesList entity) {
        // Statements are reused between entities, so old bindings are cleared first; otherwise a
        // null field here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the next row id to _id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String starttm = entity.getStarttm();
        if (starttm != null) {
            // Bind positions are one-based, so starttm at ordinal 1 goes to position 2, up to
            // user_is_signup at 7.
            stmt.bindString(2, starttm);
        }
 
        String endweek = entity.getEndweek();
        if (endweek != null) {
            stmt.bindString(3, endweek);
        }
 
        String endtm = entity.getEndtm();
        if (endtm != null) {
            stmt.bindString(4, endtm);
        }
 
        String classes_name = entity.getClasses_name();
        if (classes_name != null) {
            stmt.bindString(5, classes_name);
        }
 
        String classesid = entity.getClassesid();
        if (classesid != null) {
            stmt.bindString(6, classesid);
        }
 
        String user_is_signup = entity.getUser_is_signup();
        if (user_is_signup != null) {
            stmt.bindString(7, user_is_signup);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3 the
        // key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassesList readEntity(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL column becomes a null field instead of whatever
        // getLong or getString would return for it.
        ClassesList entity = new ClassesList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // starttm
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endweek
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endtm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classes_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classesid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // user_is_signup
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassesList entity, int offset) {
        // Refills the caller's existing object in place with the same column mapping as the
        // constructor-based readEntity above, instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStarttm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndweek(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndtm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClasses_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassesid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_is_signup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClassesList entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value, so writing it back makes
        // the entity's key match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassesList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these entities by key.
        return true;
    }
    
}
