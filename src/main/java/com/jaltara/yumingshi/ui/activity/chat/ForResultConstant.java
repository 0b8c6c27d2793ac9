/*
 * Shared request and result codes for screens in this package; FriendApplyActivity returns APPLY
 * as its result code.
 */
package com.jaltara.yumingshi.ui.activity.chat;

public interface ForResultConstant {
    int APPLY = 101;
    int SEARCH_FRIEND = 201;
    int SEARCH_GROUP = 202;

    int JOIN_GROUP = 301;
    int SET_FRIEND_NOTE_NAME = 302;//设置好友备注名称

    int SET_GROUP_NOTE_NAME = 401;
    int GROUP_MAMBER = 400;
    int SET_GROUP_DEL_MAMBER = 402;
    int SET_GROUP_ADMIN = 403;
    int SET_GROUP_LABEL = 404;

}
