/*
 * Holds one series' exam summary for a class: the series and class ids, the subject, a picture,
 * the paper's total score and its pass mark. It is a plain serializable bean with no logic of its
 * own. The scores are stored as strings, so a pass check must compare them as numbers: as text
 * "100" sorts before "60".
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

public class StudyResult implements Serializable {

    /**
     * Boxed Long, so the id can be null when a record is built without one.
     */
    private Long id;
    /**
     * 视频课系列Id
     */
    private String kvideoid;
    /**
     * 专题名称
     */
    private String subject;
    /**
     * 班级Id
     */
    private String classesid;
    private String pic;
    /**
     * 试卷总分
     */
    private String score_total;
    /**
     * 及格线
     */
    private String pass_score;

    public StudyResult() {
    }

    public StudyResult(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field in declaration order; six of the seven parameters are Strings, so
     * argument order is not checked by the compiler.
     */
    public StudyResult(Long id, String kvideoid, String subject, String classesid, String pic, String score_total, String pass_score) {
        this.id = id;
        this.kvideoid = kvideoid;
        this.subject = subject;
        this.classesid = classesid;
        this.pic = pic;
        this.score_total = score_total;
        this.pass_score = pass_score;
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

    public String getScore_total() {
        return score_total;
    }

    public void setScore_total(String score_total) {
        this.score_total = score_total;
    }

    public String getPass_score() {
        return pass_score;
    }

    public void setPass_score(String pass_score) {
        this.pass_score = pass_score;
    }
}
