/*
 * Stores StudyResult objects in the STUDY_RESULT table through greenDAO's AbstractDao, keyed by
 * the Long _id column. Apart from the key, all six columns (KVIDEOID, SUBJECT, CLASSESID, PIC,
 * SCORE_TOTAL, PASS_SCORE) are TEXT and map to String fields. Properties, createTable, bindValues
 * and both readEntity methods rely on one column order: ordinal n is parameter n+1 and cursor
 * column offset+n. A column change must therefore be made in all of them at once.
 */
package com.evvoza.chinesemooc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STUDY_RESULT".
 */
public class StudyResultDao extends AbstractDao<StudyResult, Long> {

    public static final String TABLENAME = "STUDY_RESULT";

    /**
     * Properties of entity StudyResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must follow the CREATE TABLE order. Queries built from these properties
         * use the column names given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kvideoid = new Property(1, String.class, "kvideoid", false, "KVIDEOID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Classesid = new Property(3, String.class, "classesid", false, "CLASSESID");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        /**
         * Score_total and Pass_score are String properties in TEXT columns, so SQL comparisons and
         * ORDER BY on them are textual: "90" sorts after "100".
         */
        public final static Property Score_total = new Property(5, String.class, "score_total", false, "SCORE_TOTAL");
        public final static Property Pass_score = new Property(6, String.class, "pass_score", false, "PASS_SCORE");
    }


    public StudyResultDao(DaoConfig config) {
        super(config);
    }
    
    public StudyResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, which makes a repeated call
        // harmless. Otherwise an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KVIDEOID\" TEXT," + // 1: kvideoid
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"CLASSESID\" TEXT," + // 3: classesid
                "\"PIC\" TEXT," + // 4: pic
                "\"SCORE_TOTAL\" TEXT," + // 5: score_total
                "\"PASS_SCORE\" TEXT);"); // 6: pass_score
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_RESULT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StudyResult entity) {
        // Resets all seven parameters to NULL before binding. The statement is reused, so a
        // skipped null field would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left NULL when the id is null, which makes SQLite assign the key on insert.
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
 
        String classesid = entity.getClassesid();
        if (classesid != null) {
            stmt.bindString(4, classesid);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
 
        String score_total = entity.getScore_total();
        if (score_total != null) {
            stmt.bindString(6, score_total);
        }
 
        String pass_score = entity.getPass_score();
        if (pass_score != null) {
            stmt.bindString(7, pass_score);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, and a NULL becomes null explicitly.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudyResult readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset into a new entity. For example, with offset 0,
        // column 5 becomes score_total and column 6 becomes pass_score.
        StudyResult entity = new StudyResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kvideoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classesid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // score_total
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pass_score
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudyResult entity, int offset) {
        // Overwrites every field of the given instance, turning NULL columns into null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKvideoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassesid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScore_total(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPass_score(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StudyResult entity, long rowId) {
        // Writes SQLite's row id into the entity so it carries its key after insert, and returns
        // the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudyResult entity) {
        // Returns null both for a null entity and for one whose id is unset.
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
