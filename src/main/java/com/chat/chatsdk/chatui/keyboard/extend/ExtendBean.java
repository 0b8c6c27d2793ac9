package com.chat.chatsdk.chatui.keyboard.extend;

/**
 * One entry of the keyboard's extension panel: an icon and the title shown under it.
 */
public class ExtendBean {
    private int icon;
    private String title;

    public ExtendBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
