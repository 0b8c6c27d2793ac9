/*
 * Holds one linked account parsed from the list reply, as public string fields set directly.
 */
package com.jaltara.yumingshi.ui.activity.my.zhifubao;

public class ZhiFuBaoBean {
    public String zhifubao_id;
    public String zhifubao_zhanghao;
    public String zhifubao_xingming;
    /**
     * 支付宝状态,默认为"正常"
     */
    public String zhifubao_wuxiaoka;

    public static final int SHOWTYPE_YOUXIAO=0;
    public static final int SHOWTYPE_WUXIAO=1;


}
