/*
 * Serializable holder for one course's detail: a nullable Long id and eight text fields such as
 * kvideo_desc, course_num, user_is_signup and is_collection. It is set by a nine-argument
 * constructor or by setters that store each value as given.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CourseDetail implements Serializable {

    private Long id;
    /**
     * user_is_signup and is_collection are text rather than boolean, so tests on them must compare
     * strings with equals.
     */
    private String user_is_signup;
    private String pic;
    private String kvideo_desc;
    private String subject;
    private String kvideoid;
    private String signup;
    /**
     * course_num is text as well, so counting with it needs a parse that can fail on non-numeric
     * input.
     */
    private String course_num;
    private String is_collection;

    /**
     * All nine fields start null.
     */
    public CourseDetail() {
    }

    public CourseDetail(Long id) {
        this.id = id;
    }

    /**
     * Eight String parameters follow the id, so only their order tells them apart. user_is_signup
     * comes first here and kvideoid sits sixth, unlike Association and Collection, where kvideoid
     * directly follows id.
     */
    public CourseDetail(Long id, String user_is_signup, String pic, String kvideo_desc, String subject, String kvideoid, String signup, String course_num, String is_collection) {
        this.id = id;
        this.user_is_signup = user_is_signup;
        this.pic = pic;
        this.kvideo_desc = kvideo_desc;
        this.subject = subject;
        this.kvideoid = kvideoid;
        this.signup = signup;
        this.course_num = course_num;
        this.is_collection = is_collection;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_is_signup() {
        return user_is_signup;
    }

    public void setUser_is_signup(String user_is_signup) {
        this.user_is_signup = user_is_signup;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getKvideo_desc() {
        return kvideo_desc;
    }

    public void setKvideo_desc(String kvideo_desc) {
        this.kvideo_desc = kvideo_desc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getKvideoid() {
        return kvideoid;
    }

    public void setKvideoid(String kvideoid) {
        this.kvideoid = kvideoid;
    }

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public String getCourse_num() {
        return course_num;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

}
