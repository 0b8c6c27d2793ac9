/*
 * Groups the string and integer constants the chat SDK shares: socket event names for
 * authorization, listening and sending, chat-type labels returned by requests, chat-table type
 * keys, typed message keys with their numeric codes, and authorization result texts. As an
 * interface, every field is implicitly public static final, so callers can read each one as
 * Constant.X.
 */
package com.chat.chatsdk.utlis;

public interface Constant {
    //未读消息的page值
    int NO_MSG=-1;
    //websock的请求参数
    //websock登录授权接口
    String AUTH="auth";
    //接受服务器消息的方法
    String LISTEN_MESSAGE = "message";
    //好友监听消息
    String LISTEN_FRIEND="usermessage";
    //直播监听消息
    String LISTEN_LIVE="livemessage";
    //群聊监听消息
    String LISTEN_GROUP="groupmessage";
    //监听连接状态
    String LISTEN_CONNECT_STATUS ="connect_status";
    //在线
    String OFFLINE="online";

    //发送好友消息的方法
    String SEND_FRIEND="message_user";
    //发送群聊消息的方法
    String SEND_GROUP="message_group";
    //直播发送消息
    String SEND_LIVE="message_live";
    //商家客服
    String SEND_SERVICE="singleChat";
    //顶部扩展栏(特殊处理)
    String CHAT_TOP_GROUP_SEND="groupSend";
    //商品
    String CHAT_TOP_GOODS="goods";



    //请求返回聊天类型key
    String MESSAGE_CHAT_TYPE_GROUP = "群聊";
    String MESSAGE_CHAT_TYPE_SINGLE = "单聊";
    String MESSAGE_CHAT_TYPE_SYSTEM = "系统消息";
    String MESSAGE_CHAT_TYPE_LOGISTICS = "物流消息";
    String MESSAGE_CHAT_TYPE_BILL = "账单通知";
    String MESSAGE_CHAT_TYPE_FRIEND_NOTICE = "好友通知";
    String MESSAGE_CHAT_TYPE_GROUP_NOTICE = "群通知";
    String MESSAGE_CHAT_TYPE_FRIEND_INFO = "私聊提醒";
    String MESSAGE_CHAT_TYPE_GROUP_INFO = "群聊提醒";
    String MESSAGE_CHAT_TYPE_LIVE_INFO = "直播提醒";
    String MESSAGE_CHAT_TYPE_GROUP_LIVE = "直播间聊天";

    //聊天表聊天类型key
    String CHAT_TYPE_FRIEND = "";
    String CHAT_TYPE_SERVICE="_service";
    String CHAT_TYPE_GROUP = "_group";
    String CHAT_TYPE_SELLER = "_商家";
    String CHAT_TYPE_GROUP_LABEL="_____Tip_____";
    String CHAT_TYPE_GROUP_SEND="_____GroupSend_____";

    //定的消息发送类型常量
    //消息发送用户
    //文字
    String FROM_USER_MSG = "文本_0";
    /**
     * Each message kind pairs a FROM key ending in _0 with a TO key ending in _1, and the text
     * before the underscore is the kind label.
     */
    String TO_USER_MSG = "文本_1";
    //图片
    String FROM_USER_IMG = "图片_0";
    String TO_USER_IMG = "图片_1";
    //图文
    String FROM_USER_IMGTEXT = "图文_0";
    String TO_USER_IMGTEXT = "图文_1";
    //语音
    String FROM_USER_VOICE = "语音_0";
    String TO_USER_VOICE = "语音_1";
    //购物
    String FROM_USER_SHOPPING = "购物_0";
    String TO_USER_SHOPPING = "购物_1";
    //作品
    String FROM_USER_STUDY = "作品_0";
    String TO_USER_STUDY = "作品_1";
    //名片
    String FROM_USER_CADR = "名片_0";
    String TO_USER_CADR = "名片_1";
    //红包
    String FROM_USER_RED = "红包_0";
    String TO_USER_RED = "红包_1";
    //商品
    String FROM_USER_SHANGPIN = "商品_0";
    String TO_USER_SHANGPIN = "商品_1";
    //撤回
    String FROM_USER_RECALL = "撤回_0";
    String TO_USER_RECALL = "撤回_1";
    //私聊信息提示
    String FROM_USER_INFO = "提醒_0";
    //群聊信息提示
    String FROM_USER_INFO2 = "提示_0";
    //直播提醒
    String FROM_USER_LIVE_INFO = "直播提醒_0";

    /**
     * The numeric codes below run from 0 to 18, so they all stay under this count of 20.
     */
    int VIEW_TYPE_COUNT = 20;
    //消息发送用户(数据库char_type值)
    //文字
    int FROM_MSG = 0;
    /**
     * FROM and TO codes do not follow an even/odd pattern, because the one-sided info codes 8, 9
     * and 12 sit between the pairs. Look a code up here rather than derive it from parity.
     */
    int TO_MSG = 1;
    //图片
    int FROM_IMG = 2;
    int TO_IMG = 3;
    //语音和视频
    int FROM_SP = 4;
    int TO_SP = 5;
    //无消息
    int FROM_VOID = 6;
    int TO_VOID = 7;
    //个人信息提示
    int FROM_INFO = 8;
    //直播信息提示
    int FROM_LIVE_INFO = 9;
    //红包
    int FROM_RED = 10;
    int TO_RED = 11;
    //信息提示
    int FROM_INFO2 = 12;
    //学习作品
    int FROM_STUDY = 13;
    int TO_STUDY = 14;
    //撤回
    int FROM_RECALL = 15;
    int TO_RECALL = 16;
    //名片
    int FROM_CADR = 17;
    int TO_CADR = 18;



    String CALLBACK_GROUP = "mgs_group_return";
    String TIME = "time";
    //认证信息返回
    String RENZHENG_SUCCESS="认证成功";
    /**
     * These texts are literal Chinese strings, like the chat-type labels above, so a match against
     * them depends on the exact characters.
     */
    String RENZHENG_FAILURE="认证失败";
    String RENZHENG_RANDOM_ERROR="随机码不正确";
}
