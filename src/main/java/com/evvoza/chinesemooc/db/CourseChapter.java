/*
 * Serializable holder for one chapter entry: a Long id, a Long local_time and nine text fields
 * including mp4_url and course data. It is set through an eleven-argument constructor or through
 * setters that store values unchanged.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CourseChapter implements Serializable {

    private Long id;
    private String chapter_id;
    private String chapter_name;
    /**
     * order_num is text, so sorting chapters by it compares characters: "10" sorts before "9"
     * unless it is parsed first.
     */
    private String order_num;
    private String kvideoid;
    private String list;
    /**
     * is_watched is text rather than boolean, so its meaning depends on the values callers store.
     */
    private String is_watched;
    private String mp4_url;
    /**
     * A boxed Long, so a missing value is null rather than 0; unboxing it to long throws
     * NullPointerException when null.
     */
    private Long local_time;
    private String course_name;
    private String course_id;

    /**
     * Every field starts null, including local_time, so callers unboxing getLocal_time must handle
     * null.
     */
    public CourseChapter() {
    }

    /**
     * Only the key is set; all ten other fields stay null.
     */
    public CourseChapter(Long id) {
        this.id = id;
    }

    /**
     * Nine String parameters surround local_time, the only other Long, so the compiler catches a
     * misplaced local_time but not swapped text arguments such as kvideoid and list.
     */
    public CourseChapter(Long id, String chapter_id, String chapter_name, String order_num, String kvideoid, String list, String is_watched, String mp4_url, Long local_time, String course_name, String course_id) {
        this.id = id;
        this.chapter_id = chapter_id;
        this.chapter_name = chapter_name;
        this.order_num = order_num;
        this.kvideoid = kvideoid;
        this.list = list;
        this.is_watched = is_watched;
        this.mp4_url = mp4_url;
        this.local_time = local_time;
        this.course_name = course_name;
        this.course_id = course_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getKvideoid() {
        return kvideoid;
    }

    public void setKvideoid(String kvideoid) {
        this.kvideoid = kvideoid;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getIs_watched() {
        return is_watched;
    }

    public void setIs_watched(String is_watched) {
        this.is_watched = is_watched;
    }

    public String getMp4_url() {
        return mp4_url;
    }

    public void setMp4_url(String mp4_url) {
        this.mp4_url = mp4_url;
    }

    public Long getLocal_time() {
        return local_time;
    }

    public void setLocal_time(Long local_time) {
        this.local_time = local_time;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

}
