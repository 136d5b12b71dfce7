/*
 * Serializable holder for one list item: a nullable Long id and five text fields, among them
 * signup and bind_classes_mode. It is filled by the six-argument constructor or by setters with no
 * checks.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CategorylistItem implements Serializable {

    private Long id;
    private String kvideoid;
    private String subject;
    private String pic;
    private String signup;
    private String bind_classes_mode;

    /**
     * Leaves all six fields null for later filling through setters.
     */
    public CategorylistItem() {
    }

    public CategorylistItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order, and pic comes before signup here, whereas Collection takes
     * signup before pic. Copying constructor calls between the two classes therefore swaps those
     * values without a compile error.
     */
    public CategorylistItem(Long id, String kvideoid, String subject, String pic, String signup, String bind_classes_mode) {
        this.id = id;
        this.kvideoid = kvideoid;
        this.subject = subject;
        this.pic = pic;
        this.signup = signup;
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

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public String getBind_classes_mode() {
        return bind_classes_mode;
    }

    public void setBind_classes_mode(String bind_classes_mode) {
        this.bind_classes_mode = bind_classes_mode;
    }

}
