/*
 * Holds one gift that can be given as a reward, with its price and a flag marking the user's
 * current pick.
 */
package com.jaltara.yumingshi.bean;

/**
 * A gift that can be given as a reward.
 */
public class RewardGiftBean {
    private String id;
    private String name;
    private String image;
    private String money;
    /**
     * Starts false. Keeping a single gift chosen is up to the list code.
     */
    private boolean choose;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
