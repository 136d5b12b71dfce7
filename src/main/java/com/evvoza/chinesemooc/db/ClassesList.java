/*
 * Plain serializable row of the class list: a Long key plus six text columns. ClassesListDao reads
 * and writes it, building instances through the seven-argument constructor and refreshing them
 * through the setters.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "CLASSES_LIST".
 */
public class ClassesList implements Serializable {

    /**
     * Null until the row is inserted; a null id on insert lets SQLite choose it, and
     * ClassesListDao then stores that generated row id here.
     */
    private Long id;
    /**
     * starttm, endweek and endtm are all stored as text, so ordering them by value needs parsing
     * first.
     */
    private String starttm;
    private String endweek;
    private String endtm;
    private String classes_name;
    private String classesid;
    private String user_is_signup;

    public ClassesList() {
    }

    public ClassesList(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order 0 to 6 that ClassesListDao.readEntity passes
     * positionally, so reordering parameters here would put column values into the wrong fields.
     */
    public ClassesList(Long id, String starttm, String endweek, String endtm, String classes_name, String classesid, String user_is_signup) {
        this.id = id;
        this.starttm = starttm;
        this.endweek = endweek;
        this.endtm = endtm;
        this.classes_name = classes_name;
        this.classesid = classesid;
        this.user_is_signup = user_is_signup;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStarttm() {
        return starttm;
    }

    public void setStarttm(String starttm) {
        this.starttm = starttm;
    }

    public String getEndweek() {
        return endweek;
    }

    public void setEndweek(String endweek) {
        this.endweek = endweek;
    }

    public String getEndtm() {
        return endtm;
    }

    public void setEndtm(String endtm) {
        this.endtm = endtm;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public String getClassesid() {
        return classesid;
    }

    public void setClassesid(String classesid) {
        this.classesid = classesid;
    }

    public String getUser_is_signup() {
        return user_is_signup;
    }

    public void setUser_is_signup(String user_is_signup) {
        this.user_is_signup = user_is_signup;
    }

}
