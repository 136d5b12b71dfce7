/*
 * Holds one row of the TEACHER_INFO table as a plain Serializable object: TeacherInfoDao copies
 * id, avatar, real_name and school_name to and from the columns of the same order, and any field
 * may be null.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "TEACHER_INFO".
 */
public class TeacherInfo implements Serializable {

    /**
     * Null until TeacherInfoDao inserts the entity. The insert then stores the row id assigned by
     * SQLite here.
     */
    private Long id;
    private String avatar;
    private String real_name;
    private String school_name;

    public TeacherInfo() {
    }

    public TeacherInfo(Long id) {
        this.id = id;
    }

    public TeacherInfo(Long id, String avatar, String real_name, String school_name) {
        this.id = id;
        this.avatar = avatar;
        this.real_name = real_name;
        this.school_name = school_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

}
