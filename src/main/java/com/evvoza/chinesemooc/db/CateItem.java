/*
 * Plain data holder for one CATE_ITEM row: a Long id that CateItemDao uses as the primary key plus
 * four strings, with only getters and setters. Being Serializable, an instance can be put into an
 * Intent or Bundle as a whole.
 */
package com.evvoza.chinesemooc.db;

import java.io.Serializable;

/**
 * Entity mapped to table "CATE_ITEM".
 */
public class CateItem implements Serializable {

    /**
     * Left null on a new object, so an insert gets a fresh row id, which CateItemDao then writes
     * back through setId.
     */
    private Long id;
    private String videoid;
    private String videoname;
    private String class_cover;
    private String kvideo_list;

    public CateItem() {
    }

    public CateItem(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order CateItemDao.readEntity uses when building an object
     * from a row.
     */
    public CateItem(Long id, String videoid, String videoname, String class_cover, String kvideo_list) {
        this.id = id;
        this.videoid = videoid;
        this.videoname = videoname;
        this.class_cover = class_cover;
        this.kvideo_list = kvideo_list;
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

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getClass_cover() {
        return class_cover;
    }

    public void setClass_cover(String class_cover) {
        this.class_cover = class_cover;
    }

    public String getKvideo_list() {
        return kvideo_list;
    }

    public void setKvideo_list(String kvideo_list) {
        this.kvideo_list = kvideo_list;
    }

}
