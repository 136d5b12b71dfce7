/*
 * Describes one video section for download and playback: its title, play time text, course and
 * chapter ids, a watched flag, the mp4 address, a local path, a download status and two progress
 * values. It is a plain serializable bean with no logic of its own. Every field starts null and
 * changes only through the constructors or setters. Callers must therefore null-check the boxed
 * Integer fields before unboxing them.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class SectionDownload implements Serializable {

    private Long id;
    /**
     * 课名标题
     */
    private String course_name;
    /**
     * 00:35:01
     */
    private String playtime_string;
    /**
     * Course id as text; the chapter_id field further down is a separate id.
     */
    private String course_id;
    /**
     * 0 没看过 1 看过
     */
    private String is_watched;
    private String mp4_url;
    /**
     * The series id, under the same name StudyResult uses; LearningCourse calls the matching field
     * videoid.
     */
    private String kvideoid;
    private String chapter_id;
    private String logcal_path;
    private String subject;
    /**
     * Boxed Integer: null until set, so assigning it to an int throws NullPointerException.
     */
    private Integer download_status;
    private String course_pic;
    /**
     * Paired with current_progress to get a fraction. Integer division truncates, so 30 / 120
     * gives 0. Multiply first instead: 30 * 100 / 120 = 25 percent. Guard against a max of 0 or
     * null before dividing.
     */
    private Integer max_progress;
    private Integer current_progress;

    public SectionDownload() {
    }

    /**
     * Takes all fourteen fields in declaration order; many neighbours share a type (String or
     * Integer), so a swapped pair compiles without error.
     */
    public SectionDownload(Long id, String course_name, String playtime_string, String course_id, String is_watched, String mp4_url, String kvideoid, String chapter_id, String logcal_path, String subject, Integer download_status, String course_pic, Integer max_progress, Integer current_progress) {
        this.id = id;
        this.course_name = course_name;
        this.playtime_string = playtime_string;
        this.course_id = course_id;
        this.is_watched = is_watched;
        this.mp4_url = mp4_url;
        this.kvideoid = kvideoid;
        this.chapter_id = chapter_id;
        this.logcal_path = logcal_path;
        this.subject = subject;
        this.download_status = download_status;
        this.course_pic = course_pic;
        this.max_progress = max_progress;
        this.current_progress = current_progress;
    }

    /**
     * Sets only the id; every other field stays null, including the Integer ones.
     */
    public SectionDownload(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPlaytime_string() {
        return playtime_string;
    }

    public void setPlaytime_string(String playtime_string) {
        this.playtime_string = playtime_string;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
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

    public String getLogcal_path() {
        return logcal_path;
    }

    public void setLogcal_path(String logcal_path) {
        this.logcal_path = logcal_path;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getDownload_status() {
        return download_status;
    }

    public void setDownload_status(Integer download_status) {
        this.download_status = download_status;
    }

    public String getCourse_pic() {
        return course_pic;
    }

    public void setCourse_pic(String course_pic) {
        this.course_pic = course_pic;
    }

    public Integer getMax_progress() {
        return max_progress;
    }

    public void setMax_progress(Integer max_progress) {
        this.max_progress = max_progress;
    }

    public Integer getCurrent_progress() {
        return current_progress;
    }

    public void setCurrent_progress(Integer current_progress) {
        this.current_progress = current_progress;
    }
}
