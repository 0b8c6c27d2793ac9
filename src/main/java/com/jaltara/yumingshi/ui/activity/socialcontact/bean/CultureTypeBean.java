/*
 * A plain holder of three strings with a getter and setter each. All start null, and nothing here
 * validates, copies or converts them.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact.bean;

/**
 * A culture category.
 */
public class CultureTypeBean {
    private String id;
    private String name;
    private String explain;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
