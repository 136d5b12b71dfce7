/*
 * Holds one row of the PROFILE table as a plain Serializable object: ProfileDao copies id,
 * avatar_file, email and name to and from the table's columns, and any of these fields may be
 * null.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "PROFILE".
 */
public class Profile implements Serializable {

    /**
     * Stays null until ProfileDao inserts the entity and writes the new row id back.
     */
    private Long id;
    private String avatar_file;
    private String email;
    private String name;

    public Profile() {
    }

    public Profile(Long id) {
        this.id = id;
    }

    public Profile(Long id, String avatar_file, String email, String name) {
        this.id = id;
        this.avatar_file = avatar_file;
        this.email = email;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
