/*
 * Holds one enrolled video-course series as a plain serializable record: an id, the series and
 * class ids, the subject, picture and teacher name, the class name, and the counts of total and
 * fully watched videos. The fragment builds these with fastjson's JSON.parseArray from each "list"
 * array in a user_signup_kvideo reply. Its list rows show the teacher name, subject and picture.
 * The videoid is passed to the course detail screen and is used to find the row to remove when a
 * signup is cancelled.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class LearningCourse implements Serializable {
    /**
     * Boxed Long, so the id can be null when a record is built without one.
     */
    private Long id;
    /**
     * 视频课系列Id
     */
    private String videoid;
    /**
     * 专题名称
     */
    private String subject;
    /**
     * 班级id
     */
    private String classesid;
    /**
     * 专题图片
     */
    private String pic;
    /**
     * 教师名称
     */
    private String teacher_name;
    /**
     * 专题下总计视频数
     */
    private String total_video_num;
    /**
     * 专题下已经播放完整的视频数
     */
    private String watched_video_num;
    /**
     * 班级名称
     */
    private String classes_name;

    /**
     * Needed for reflective creation such as the fragment's fastjson parsing; every field stays
     * null until a setter runs.
     */
    public LearningCourse() {
    }

    public LearningCourse(Long id) {
        this.id = id;
    }

    /**
     * Sets every field in declaration order; eight of the nine parameters are Strings, so swapped
     * arguments still compile and silently mix up fields.
     */
    public LearningCourse(Long id, String videoid, String subject, String classesid, String pic, String teacher_name, String total_video_num, String watched_video_num, String classes_name) {
        this.id = id;
        this.videoid = videoid;
        this.subject = subject;
        this.classesid = classesid;
        this.pic = pic;
        this.teacher_name = teacher_name;
        this.total_video_num = total_video_num;
        this.watched_video_num = watched_video_num;
        this.classes_name = classes_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getClassesid() {
        return classesid;
    }

    public void setClassesid(String classesid) {
        this.classesid = classesid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public void setTotal_video_num(String total_video_num) {
        this.total_video_num = total_video_num;
    }

    /**
     * Both counts are kept as text, so parse them before comparing or subtracting: as strings "10"
     * sorts before "9".
     */
    public String getWatched_video_num() {
        return watched_video_num;
    }

    public void setWatched_video_num(String watched_video_num) {
        this.watched_video_num = watched_video_num;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }
}
