/*
 * Plain holder for one pushed message. Callers fill all eight fields through the setters, and only
 * the title, text and link can be read back through getters. Nothing is checked on the way in, so
 * null strings stay null.
 */
package com.autonavi.mqtt.service.model;

import java.util.Date;

/**
 * A pushed message shown to the user (bizType autopush, team).
 */
public class AutoPushMsg {
    private long id;
    private String title;
    private String text;
    private String url;
    private String type;
    private int hadread;
    /**
     * The setter keeps the Date object it is given, so a later change to that object shows up
     * here.
     */
    private Date createTime;
    private String sourceApp;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHadread(int hadread) {
        this.hadread = hadread;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }
}
