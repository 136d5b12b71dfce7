/*
 * Plain data holder for one CATEGORY row: a Long id that CategoryDao treats as the primary key,
 * plus name and pic strings. It has only getters and setters and is Serializable.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "CATEGORY".
 */
public class Category implements Serializable {

    private Long id;
    private String name;
    private String pic;

    public Category() {
    }

    public Category(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the order in which CategoryDao.readEntity reads the columns.
     */
    public Category(Long id, String name, String pic) {
        this.id = id;
        this.name = name;
        this.pic = pic;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
