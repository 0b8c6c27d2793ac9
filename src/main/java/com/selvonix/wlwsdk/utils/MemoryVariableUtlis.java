/*
 * Holds process-wide mutable static settings that any class can read or overwrite; the values
 * return to these defaults when the process restarts.
 */
package com.selvonix.wlwsdk.utils;

public class MemoryVariableUtlis {
    public static String accountName="娱乐币";//默认账号名字

    public static boolean isRegister_voucher;
    //是否检测加入购物车
    public static boolean CHECK_ADD_GOUWUCHE = true;
    //是否检测修改收藏状态
    public static boolean CHECK_CHANGE_SHOUCANG = true;

    public static String myLocationCountry = "";
}
