/*
 * Keeps user profiles in memory in front of the chat database, and keeps group types in memory
 * only; both maps live for the process and no entry is ever removed.
 */
package com.chat.chatsdk.chatui;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.UserInfoEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfoCache {
    private static UserInfoCache instance;
    private UserInfoCache() {
        userInfoMap = new LinkedHashMap<>();
        groupTypeMap = new LinkedHashMap<>();
    }

    public static UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    private static Map<String, UserInfoEntity> userInfoMap;
    private static Map<String, String> groupTypeMap;


    /**
     * A memory hit returns directly; a miss queries the database and caches only non-null rows, so
     * an unknown user id reaches the database again on every call.
     */
    public UserInfoEntity getUserInfo(String userId) {
        UserInfoEntity userInfo = userInfoMap.get(userId);
        if (userInfo != null) {
            return userInfo;
        } else {
            UserInfoEntity temp = ChatDataBase.getInstance().queryUserInfo(userId);
            if (temp != null) {
                userInfoMap.put(userId, temp);
                return temp;
            }
            return null;
        }
    }

    public void upDate(UserInfoEntity userInfoEntity) {
        userInfoMap.put(userInfoEntity.getUserId(),userInfoEntity);
        ChatDataBase.getInstance().updateUserInfo(userInfoEntity);
    }

    public String getGroupType(String groupId) {
        return groupTypeMap.get(groupId);
    }

    public void upDateGroupType(String groupId,String groupType) {
        // Group types are never written to the database, so they are lost when the process ends.
        groupTypeMap.put(groupId,groupType);
    }
}
