/*
 * Holds one row of the LOGIN table: an id that is null until the row is inserted, then six string
 * fields, all with getters and setters and Serializable. LoginDao builds these with the full
 * constructor when reading and pulls the fields out through the getters when writing.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "LOGIN".
 */
public class Login implements Serializable {

    /**
     * Stays null for a new object. LoginDao sets it from the insert's rowid, after which it
     * identifies the stored row.
     */
    private Long id;
    private String uid;
    private String token;
    private String username;
    private String sex;
    private String intro;
    private String avatar_file;

    public Login() {
    }

    public Login(Long id) {
        this.id = id;
    }

    /**
     * Argument order is the LOGIN column order, the order LoginDao.readEntity passes cursor values
     * in.
     */
    public Login(Long id, String uid, String token, String username, String sex, String intro, String avatar_file) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.username = username;
        this.sex = sex;
        this.intro = intro;
        this.avatar_file = avatar_file;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

}
