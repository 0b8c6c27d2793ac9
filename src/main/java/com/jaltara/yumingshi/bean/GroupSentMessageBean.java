/*
 * Holds one group-sent message record that is filled and read only through its setters and
 * getters. It adds no logic beyond what BaseRLBean brings.
 */
package com.jaltara.yumingshi.bean;

/**
 * A message sent to several contacts at once. ids and name hold the receivers joined by
 * "_____GroupSend_____"; content is the message JSON.
 */
public class GroupSentMessageBean extends BaseRLBean {
    private String id;
    private String ids;
    private String name;
    /**
     * The receiver count is kept as text, like every field here. Nothing ties it to the number of
     * receivers in ids, so the code that fills it must keep the two in step.
     */
    private String peopleNum;
    private String type;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIds() {
        return ids;
    }

    /**
     * Stored exactly as given. No check is made for null or empty values, and splitting on the
     * separator is left to the reader.
     */
    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
