/*
 * Mutable holder for one domestic city: name, group initial and a chosen flag, all set by the
 * constructor and changeable through the setters.
 */
package com.jaltara.yumingshi.ui.activity.citychoice.bean;

/**
 * A domestic city with the initial of its group.
 */
public class CityBean {
    private String name;
    private String initial;
    private boolean choose;

    public CityBean(String name, String initial, boolean choose) {
        this.name = name;
        this.initial = initial;
        this.choose = choose;
    }

    /**
     * This is the text DomesticAdapter puts in the city grid and passes to onCityClick when the
     * city is tapped.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
