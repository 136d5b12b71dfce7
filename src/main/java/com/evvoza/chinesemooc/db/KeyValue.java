/*
 * Holds one KEY_VALUE row: an id that is null until the row is inserted, plus a key string and a
 * value string, all settable and Serializable.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "KEY_VALUE".
 */
public class KeyValue implements Serializable {

    private Long id;
    private String key;
    private String value;

    public KeyValue() {
    }

    public KeyValue(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, the order KeyValueDao.readEntity passes
     * values in.
     */
    public KeyValue(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
