/*
 * Mutable holder for one label: id, text and people count, all kept as strings, plus two display
 * flags for the list that shows it.
 */
package com.jaltara.yumingshi.ui.activity.label;

/**
 * A label of a group or template. add marks the trailing add tile; select the chosen label.
 */
public class LabelBean {
    private String id;
    private String label;
    /**
     * Stored as text, so it is never parsed or checked as a number here.
     */
    private String peopleNum;
    private boolean add;
    private boolean select;

    /**
     * Leaves every string null and both flags false, for callers that fill it through setters.
     */
    public LabelBean() {
    }

    /**
     * Sets only the text; id and peopleNum stay null, and add and select stay false.
     */
    public LabelBean(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
