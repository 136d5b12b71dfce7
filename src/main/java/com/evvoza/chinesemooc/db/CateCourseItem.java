/*
 * Serializable holder for one course entry: a nullable Long id and six text fields, including
 * real_name and school_name. It is set through one of three constructors or through setters that
 * store each argument exactly as given, null included.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CateCourseItem implements Serializable {

    private Long id;
    /**
     * Stored as text, so comparing two items by kvideoid needs equals rather than ==.
     */
    private String kvideoid;
    private String subject;
    private String pic;
    private String real_name;
    private String school_name;
    private String bind_classes_mode;

    /**
     * Every field starts null; this form suits code that fills the object with setters afterwards.
     */
    public CateCourseItem() {
    }

    /**
     * Only the key is set, so the six text getters return null until their setters run.
     */
    public CateCourseItem(Long id) {
        this.id = id;
    }

    /**
     * Argument order matters: six adjacent String parameters can be swapped without a compile
     * error.
     */
    public CateCourseItem(Long id, String kvideoid, String subject, String pic, String real_name, String school_name, String bind_classes_mode) {
        // References are stored directly, so a null argument simply leaves that field null;
        // nothing is trimmed or checked.
        this.id = id;
        this.kvideoid = kvideoid;
        this.subject = subject;
        this.pic = pic;
        this.real_name = real_name;
        this.school_name = school_name;
        this.bind_classes_mode = bind_classes_mode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKvideoid() {
        return kvideoid;
    }

    public void setKvideoid(String kvideoid) {
        this.kvideoid = kvideoid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getBind_classes_mode() {
        return bind_classes_mode;
    }

    public void setBind_classes_mode(String bind_classes_mode) {
        this.bind_classes_mode = bind_classes_mode;
    }

}
