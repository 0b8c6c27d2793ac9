package com.jaltara.yumingshi.ui.activity.listwithheard;

/**
 * A country or region of the country list: its Chinese name and its dialling code (extra).
 * Sorted by the pinyin of the name; names that do not start with a letter go last under "#".
 */
public class User implements Comparable<User> {
    private String name;
    private String extra;
    private String pinyin;
    private String firstLetter;

    public User(String name, String extra) {
        this.name = name;
        this.extra = extra;
        pinyin = Cn2Spell.getPinYin(name == null ? "" : name);
        String first = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
        firstLetter = first.matches("[A-Z]") ? first : "#";
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(User another) {
        if (firstLetter.equals("#") && !another.firstLetter.equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && another.firstLetter.equals("#")) {
            return -1;
        }
        return pinyin.compareToIgnoreCase(another.pinyin);
    }
}
