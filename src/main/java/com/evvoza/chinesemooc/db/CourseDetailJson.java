/*
 * Serializable holder for a Long id and three text fields, kvideo_detail, classes_list and
 * teacher_info. Each is stored as one String and returned unchanged; nothing here parses or checks
 * their contents.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CourseDetailJson implements Serializable {

    private Long id;
    private String kvideo_detail;
    private String classes_list;
    private String teacher_info;

    /**
     * Leaves id and all three text fields null.
     */
    public CourseDetailJson() {
    }

    public CourseDetailJson(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order; the three String parameters differ only by position.
     */
    public CourseDetailJson(Long id, String kvideo_detail, String classes_list, String teacher_info) {
        this.id = id;
        this.kvideo_detail = kvideo_detail;
        this.classes_list = classes_list;
        this.teacher_info = teacher_info;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKvideo_detail() {
        return kvideo_detail;
    }

    public void setKvideo_detail(String kvideo_detail) {
        this.kvideo_detail = kvideo_detail;
    }

    public String getClasses_list() {
        return classes_list;
    }

    public void setClasses_list(String classes_list) {
        this.classes_list = classes_list;
    }

    public String getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(String teacher_info) {
        this.teacher_info = teacher_info;
    }

}
