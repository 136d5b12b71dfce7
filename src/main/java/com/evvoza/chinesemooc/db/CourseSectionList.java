/*
 * Serializable holder with the same eleven fields, field order and three constructors as
 * CourseSection in this package, each field reachable through a plain getter and setter. Because
 * the two are separate classes, a value of one cannot be passed where the other is expected.
 * Copying between them means calling each getter and setter in turn.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class CourseSectionList implements Serializable{
    /**
     * Boxed Long, so it is null after the no-argument constructor until setId assigns it.
     */
    private Long id;
    private String course_id;
    private String course_name;
    private String kvideoid;
    private String chapter_id;
    private String is_watched;
    private String video_cnt;
    private String vid;
    private String mp4_url;
    private String playtime_string;
    private String ctime;

    public CourseSectionList() {
    }

    /**
     * Only id is set; the ten String fields start as null.
     */
    public CourseSectionList(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument in the field of the same name, in declared order, without checks;
     * swapping two String arguments still compiles but puts the values in the wrong fields.
     */
    public CourseSectionList(Long id, String course_id, String course_name, String kvideoid, String chapter_id, String is_watched, String video_cnt, String vid, String mp4_url, String playtime_string, String ctime) {
        this.id = id;
        this.course_id = course_id;
        this.course_name = course_name;
        this.kvideoid = kvideoid;
        this.chapter_id = chapter_id;
        this.is_watched = is_watched;
        this.video_cnt = video_cnt;
        this.vid = vid;
        this.mp4_url = mp4_url;
        this.playtime_string = playtime_string;
        this.ctime = ctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getKvideoid() {
        return kvideoid;
    }

    public void setKvideoid(String kvideoid) {
        this.kvideoid = kvideoid;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getIs_watched() {
        return is_watched;
    }

    public void setIs_watched(String is_watched) {
        this.is_watched = is_watched;
    }

    public String getVideo_cnt() {
        return video_cnt;
    }

    public void setVideo_cnt(String video_cnt) {
        this.video_cnt = video_cnt;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getMp4_url() {
        return mp4_url;
    }

    public void setMp4_url(String mp4_url) {
        this.mp4_url = mp4_url;
    }

    public String getPlaytime_string() {
        return playtime_string;
    }

    public void setPlaytime_string(String playtime_string) {
        this.playtime_string = playtime_string;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
