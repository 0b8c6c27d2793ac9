/*
 * Gives list items a common Parcelable supertype that carries no data: writeToParcel writes
 * nothing and CREATOR returns a fresh empty instance, so each subclass must write and read its own
 * fields.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @des recyclerview接收的基类
 */
public class BaseRLBean  implements Parcelable {

    protected BaseRLBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BaseRLBean> CREATOR = new Creator<BaseRLBean>() {
        @Override
        public BaseRLBean createFromParcel(Parcel in) {
            return new BaseRLBean();
        }

        @Override
        public BaseRLBean[] newArray(int size) {
            return new BaseRLBean[size];
        }
    };


}
