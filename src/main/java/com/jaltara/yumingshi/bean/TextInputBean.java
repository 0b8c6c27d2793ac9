/*
 * Carries the settings for the single-line text input screen and is parcelled so they can be
 * passed to it. The parcel constructor reads the same five values that writeToParcel writes, in
 * the same order, which is what lets an object survive the trip.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the single-line input screen asks for: title, hint, current text, length limit and
 * whether an empty text may be saved.
 */
public class TextInputBean implements Parcelable {
    private String title;
    private String hint;
    private String content;
    /**
     * The caller supplies the length limit. This class does not check it against content or reject
     * values of zero or below.
     */
    private int maxLength;
    /**
     * When false, the input screen is meant to refuse an empty text. This class only carries the
     * flag.
     */
    private boolean canNull;

    public TextInputBean(String title, String hint, String content, int maxLength, boolean canNull) {
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.maxLength = maxLength;
        this.canNull = canNull;
    }

    /**
     * The read order matches writeToParcel: title, hint, content, maxLength, canNull. Reordering
     * either side without the other mixes up the values.
     */
    protected TextInputBean(Parcel in) {
        title = in.readString();
        hint = in.readString();
        content = in.readString();
        maxLength = in.readInt();
        // The boolean travels as a byte, and any non-zero byte reads as true.
        canNull = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeString(content);
        dest.writeInt(maxLength);
        // The boolean is written as 1 or 0 to match the byte read in the parcel constructor.
        dest.writeByte((byte) (canNull ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextInputBean> CREATOR = new Creator<TextInputBean>() {
        @Override
        public TextInputBean createFromParcel(Parcel in) {
            return new TextInputBean(in);
        }

        @Override
        public TextInputBean[] newArray(int size) {
            return new TextInputBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isCanNull() {
        return canNull;
    }

    public void setCanNull(boolean canNull) {
        this.canNull = canNull;
    }
}
