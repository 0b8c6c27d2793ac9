package com.jaltara.yumingshi.utlis.dialog;

/**
 * What a WeChat link share carries: the link, its title, the description and the thumbnail url.
 */
public class ShareParameter {
    private final String url;
    private final String title;
    private final String description;
    private final String img;

    public ShareParameter(String url, String title, String description, String img) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }
}
