/*
 * Holds one video record as plain serializable state: a nullable Long id and six text fields. They
 * are filled either through the seven-argument constructor or one setter at a time, with no
 * validation.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class Association implements Serializable {

    private Long id;
    private String kvideoid;
    private String subject;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String viewnum;
    private String pic;
    private String signup;
    private String kvideo_mode;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public Association() {
    }

    public Association(Long id) {
        this.id = id;
    }

    /**
     * Arguments go in field order, with kvideo_mode last; the six String parameters are not told
     * apart by type, so swapping two still compiles.
     */
    public Association(Long id, String kvideoid, String subject, String viewnum, String pic, String signup, String kvideo_mode) {
        this.id = id;
        this.kvideoid = kvideoid;
        this.subject = subject;
        this.viewnum = viewnum;
        this.pic = pic;
        this.signup = signup;
        this.kvideo_mode = kvideo_mode;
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

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public String getKvideo_mode() {
        return kvideo_mode;
    }

    public void setKvideo_mode(String kvideo_mode) {
        this.kvideo_mode = kvideo_mode;
    }

}
