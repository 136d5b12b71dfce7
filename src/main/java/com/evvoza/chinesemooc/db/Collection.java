/*
 * Serializable holder for one course entry: a nullable Long id and five text fields, set through
 * the six-argument constructor or through setters, with no validation.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class Collection implements Serializable {

    /**
     * Null until assigned; nothing here generates it.
     */
    private Long id;
    private String kvideoid;
    private String subject;
    private String signup;
    private String pic;
    private String bind_classes_mode;

    /**
     * All fields start null.
     */
    public Collection() {
    }

    public Collection(Long id) {
        this.id = id;
    }

    /**
     * signup comes before pic in this constructor, the reverse of CategorylistItem, though both
     * classes hold the same six fields; moving values between them by position swaps those two.
     */
    public Collection(Long id, String kvideoid, String subject, String signup, String pic, String bind_classes_mode) {
        this.id = id;
        this.kvideoid = kvideoid;
        this.subject = subject;
        this.signup = signup;
        this.pic = pic;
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

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBind_classes_mode() {
        return bind_classes_mode;
    }

    public void setBind_classes_mode(String bind_classes_mode) {
        this.bind_classes_mode = bind_classes_mode;
    }

}
