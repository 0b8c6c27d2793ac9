/*
 * Describes one bottom tab of the main screen: its type, its label, an icon for each state and
 * whether it is shown.
 */
package com.jaltara.yumingshi.bean;

/**
 * A bottom tab of the main screen, from the "首页底部" resource.
 */
public class MainIconBean {
    private String type;
    private String text;
    /**
     * Icon used while the tab is not selected. iconPressed below is used while it is selected.
     */
    private String iconNormal;
    private String iconPressed;
    /**
     * A primitive boolean, so it is false until set. A tab whose value is never set stays hidden.
     */
    private boolean show;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(String iconNormal) {
        this.iconNormal = iconNormal;
    }

    public String getIconPressed() {
        return iconPressed;
    }

    public void setIconPressed(String iconPressed) {
        this.iconPressed = iconPressed;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
