/*
 * Serializable holder of a nullable Long id and eight text fields, among them list, course_num,
 * classesid and teacher_name. It is filled through a nine-argument constructor or through setters
 * that keep each value as given.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CoursePlayDetail implements Serializable {

    private Long id;
    private String kvideoid;
    private String subject;
    private String pic;
    /**
     * list is a single String, not a collection, so any entries it carries must be split or parsed
     * by the caller.
     */
    private String list;
    /**
     * Stored as text like the other counts in these holders, so numeric use needs parsing.
     */
    private String course_num;
    /**
     * Shares the classesid and classes_name names with ClassesList, but nothing here links the two
     * objects; keeping them in step is up to the caller.
     */
    private String classesid;
    private String classes_name;
    private String teacher_name;

    /**
     * Leaves all fields null for later setter calls.
     */
    public CoursePlayDetail() {
    }

    public CoursePlayDetail(Long id) {
        this.id = id;
    }

    /**
     * Eight String parameters in a row, so the order must be kept by hand. classesid comes before
     * classes_name here, unlike ClassesList, where classes_name comes first.
     */
    public CoursePlayDetail(Long id, String kvideoid, String subject, String pic, String list, String course_num, String classesid, String classes_name, String teacher_name) {
        // Plain assignments: null arguments stay null and no field is derived from another.
        this.id = id;
        this.kvideoid = kvideoid;
        this.subject = subject;
        this.pic = pic;
        this.list = list;
        this.course_num = course_num;
        this.classesid = classesid;
        this.classes_name = classes_name;
        this.teacher_name = teacher_name;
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

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getCourse_num() {
        return course_num;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public String getClassesid() {
        return classesid;
    }

    public void setClassesid(String classesid) {
        this.classesid = classesid;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

}
