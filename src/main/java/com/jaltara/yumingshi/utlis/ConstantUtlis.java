/*
 * Holds app-wide constants as interface fields, which are implicitly public static final: server
 * endpoints, preference key names and index alphabets for sorted lists. Every endpoint derives
 * from one base address read from the system property yumingshi.url, with a port per service and a
 * path appended. String literals are inlined into calling code at compile time, while fields
 * computed at runtime, such as url and AppName, are set once when the interface is first
 * initialized. Several url_04 and url_05 entries end in "?" or "=" so that a query or id can be
 * appended directly.
 */
package com.jaltara.yumingshi.utlis;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.App;

public interface ConstantUtlis {

    /**
     * VERSION_CODE matches VERSION with its dots removed, 3.1.0 → 310.
     */
    String VERSION = "3.1.0";
    int VERSION_CODE = 310;

    String UnionPayMode = "00";//00正式，01测试
    String MYSP = "pdh";

    String BUGLY_KEY = "YOUR_BUGLY_KEY";
    boolean isBugly=false;
    //应用信息
    String url = System.getProperty("yumingshi.url", "https://api.example");
    String url_01 = url.concat(":7115");
    //加油卡
    String url_02 = url.concat(":7048");
    //聊天
    String url_03 = url.concat(":7988");
    //网络营销
    String url_04 = url.concat(":7028");
    //商家接口服务
    String url_05 = url.concat(":7114");

    //微信
    String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Holds the same value as WX_APP_ID.
     */
    String WX_APP_ID2 ="YOUR_WX_APP_ID";
    //ajax接口
    String  URL=url_01.concat("/api.post");
    String  WEBJS_URL=url_01.concat("/ajax.post");
    //签到
    String  SIGN_IN_URL=url_01.concat("/sign/sign.html");
    //使用教程
    String  USE_URL=url_01.concat("/use/use.html");
    //淘宝返利
    String  TOBAO_URL=url_01.concat("/taobao/index.html");
    //海淘返利
    String  SHOP_OVERSEAS_TRANSFER_URL=url_01.concat("/Agreement/Agreement.html");




    String  OIL_URL=url_02.concat("/api.post");
    String  MEMBER_UPGRADE_URL=url_02.concat("/Member_area/S_expand_init.xhtml");

    String  CHAT_URL=url_03.concat("/api.post");
    /**
     * Unlike the other entries, this is the bare host and port with no path.
     */
    String  CHAT_SERVER_URL=url_03;

    //口令红包请求
    String  SHOUYE_FAXIAN_URL=url_04.concat("/api.post?");
    //关于我们
    String  ABOUT_URL=url_04.concat("/other/explain.xhtml");
    //商品详情
    String  SHOP_URL=url_04.concat("/other/shop_detail.xhtml?commodityID=");
    //购买须知
    String  SHOP_XUZHI =url_04.concat("/other/user_purchase.html");
    //国外购卖家注册
    String  SHOP_OVERSEAS_REGISTER_URL =url_04.concat("/other/register_text.html");
    //国外购卖家协议
    String  SHOP_SERVICE_URL =url_04.concat("/other/ServiceProviderText.html");
    //全球购流程
    String  GLOBAL_PURCHASING =url_04.concat("/other/user_instructions.html");
    //邀请好友
    String  YAOQINGHAOYOU_URL =url_04.concat("/InviteFriend/invite.xhtml");
    //服务协议
    String  PROTOCOL_URL1 =url_04.concat("/other/user_server.html");
    //隐私政策
    String  PROTOCOL_URL2 =url_04.concat("/other/user_privacy.html");
    //用户协议
    String  PROTOCOL_URL3 =url_04.concat("/other/plantform_text.html");
    //服务商须知
    String  FACILITATOR_URL =url_04.concat("/other/ServiceProviderText.html");
    //新手指引
    String  GUID_URL =url_04.concat("/Operational/index.html");
    //玩法说明
    String  PLAY_URL =url_04.concat("/VirtualNotice.html");
    //旅游页面
    String Travel_URL =url_04.concat("/Travel/T_index.html");


    //接口
    String URL_MERCHANT=url_05.concat("/api.post");
    //公告
    String  SYSTEM_MESSAGE_URL=url_05.concat("/news_detail.html?newsId=");

    int GUIDETIME=4;//引导页时间


    /**
     * Runs during interface initialization, so App.getInstance() must already return the
     * application. If it throws, initialization fails and every later use of this interface's
     * runtime-computed fields fails too.
     */
    String AppName = App.getInstance().getString(R.string.app_name);

    // app存储的文件夹保存
    String FENLEI_MULU = "FENLEI_MULU_DATAS";
    String SHANGCHENG_SHOUYE = "SHANGCHENG_SHOUYE_DATAS";

    //登录状态控制
    String SP_TOKEN = "SP_TOKEN";
    String SP_ONLYID = "SP_ONLYID";
    String SP_USERSMRZ = "SP_USERSMRZ";
    String SP_STUDY_TYPE = "SP_STUDY_TYPE";
    /**
     * Unlike the SP_ key names around them, these two hold plain word values.
     */
    String STUDY_TYPE1 = "study";
    String STUDY_TYPE2 = "speech";
    String SP_WXSHARE = "SP_WXSHARE";

    //控件控制
    String    SP_GESTURELOCK_ISOPEN = "SP_GESTURELOCK_ISOPEN";//手势密码密码是否开启
    String SP_IS_RELEASE = "SP_IS_RELEASE";//控制审核
    //  手势密码
    String SP_GESTURELOCK_RESULT = "SP_GESTURELOCK_RESULT";//  手势密码密码
    String SP_MYLOGINPWD = "SP_MYLOGINPWD";//我的登录密码
    String SP_MYPWD = "SP_MYPWD";//我的密码
    String SP_SUPERMERCHANT = "SP_SUPERMERCHANT";//是否是超级商家
    String SP_USERNAME = "SP_USERNAME";//用户账户
    String SP_USERPHONE = "SP_USERPHONE";//用户手机号码
    String SP_TRUENAME = "SP_TRUENAME";//用户真实姓名
    String SP_SHOP_EXPLAIN = "SP_SHOP_EXPLAIN";//购物须知
    String SP_GENDER = "SP_GENDER";//用户性别
    String SP_NICKNAME = "SP_NICKNAME";//用户昵称
    String SP_BIRTHDAY = "SP_BIRTHDAY";//用户生日
    String SP_USERIMG = "SP_USERIMG";//用户头像
    String SP_LOOKVIDEO = "SP_LOOKVIDEO";//看视频听课自定义弹框
    String SP_PERSONDATA = "SP_PERSONDATA";//练口才用户信息
    /**
     * This is the one SP_ constant whose value differs from its own name: it is "YAOQINGMA"
     * without the prefix.
     */
    String SP_YAOQINGMA = "YAOQINGMA";//邀请码
    String SP_LOGINTYPE = "SP_LOGINTYPE";//登录方式
    String SP_WXCODE = "SP_WXCODE";//微信登录
    String SP_LOGINZHANHAO = "SP_LOGINZHANHAO";//登录账号
    String SP_HAIWAIZHUCE = "SP_HAIWAIZHUCE";//海外注册需要信息
    String SP_LOGINTJIEMIANYPE = "SP_LOGINTJIEMIANYPE";//登录或者注册页面
    String SP_SHIFOUBANGDINGWX = "SP_SHIFOUBANGDINGWX";//是否绑定微信
    String SP_BANGDINGPHONE = "SP_BANGDINGPHONE";//绑定手机号
    String SP_PERSONALIZEDSIGNATURE = "SP_PERSONALIZEDSIGNATURE";//个性签名
    String SP_RANDOMCODE = "SP_RANDOMCODE";//随机数
    String SP_KEFUCENTER = "SP_KEFUCENTER";//客服中心
    String SP_PAYTYPE= "SP_PAYTYPE";//支付类型
    String SP_VERSION ="SP_VERSION";//更新

    //==============================个人信息相关=======================//
    String SP_PHONEINFO ="SP_PHONEINFO";//手机信息
    String SP_PHONEINFO_JSON ="SP_PHONEINFO_JSON";//手机信息Josn
    //请求时的系统，手机方法
    String SP_REQUESTINFO ="SP_REQUESTINFO";//请求信息
    String SP_REQUESTINFO_JSON ="SP_REQUESTINFO_JSON";//请求信息Josn
    String SP_PHENEID ="SP_PHENEID";//手机IMEI号码
    String SP_PHENENAME ="SP_PHENENAME";//手机MODEL型号
    //==============================个人信息相关=======================//

    //==============================外链=======================//
    String SP_LOCATION ="SP_LOCATION";//定位位置
    String WEBCASHIER_URL ="WEBCASHIER_URL";//收银台链接H5支付
    String WEBPAY_URL ="WEBPAY_URL";//H5支付链接
    String WEB_JS ="WEB_JS";//传递js
    //=============================外链=======================//



    String SORT_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    /**
     * SORT_CHARACTER and SORT_CITY hold the same 27 characters, A to Z then "#". The next two put
     * "☆" or "群" in front, giving 28 characters each.
     */
    String SORT_CITY = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    String SORT_GROUP_MEMBER = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    String SORT_CONSTANT = "群ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /**
     * Each SORT_SECTIONS array holds the same sequence as the matching string above, one character
     * per element: 27 entries here and 28 in the prefixed variants.
     */
    String[] SORT_SECTIONS = new String[]{
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    String[] SORT_SECTIONS_GROUP_MEMBER = new String[]{
            "☆", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    String[] SORT_SECTIONS_CONSTANT = new String[]{
            "群", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    /**
     * Equal element for element to SORT_SECTIONS, but it is a separate array object.
     */
    String[] SORT_SECTIONS_CITY =  new String[]{
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
}
