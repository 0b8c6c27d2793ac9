/*
 * Fetches user and group details from the server, caches them and hands them to the caller's
 * listener. Each public fetch first drops finished handles from the request list. It then starts a
 * request whose listener from forCall copies that call's ids and listeners into the shared fields
 * just before the reply reaches onSuccess, onFailure or onCancel here. onSuccess branches on the
 * request tag: a group reply becomes sorted member records and a group entity, written to the chat
 * database and the user cache, and a user reply becomes a cache update and a refresh broadcast.
 * Failures and cancels go to the failure callback of the listener for the same tag.
 */
package com.jaltara.yumingshi.im;

import android.content.Context;
import android.text.TextUtils;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.jaltara.yumingshi.server.network.RequestAction;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that fetches user and group details and handles the replies by request tag: 341 for
 * group details and 147 for user info. Each request gets its own listener (forCall), which sets
 * the fields to its call's ids and listener before the reply is handled here.
 */
public class UserInfoManager implements OnDataListener {
    /**
     * Used only to get the BroadcastManager for the user-info refresh broadcast.
     */
    private Context context;

    private UserInfoManager(Context context) {
        this.context = context;
    }

    private static UserInfoManager instance;

    /**
     * Creates the single instance on the first call; later calls return that instance and ignore
     * their context, so the context kept is the one passed first.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    /**
     * Holds handles of started requests; pruneRequests removes null, finished or cancelled ones
     * before each new request is added, so the list holds only requests still running.
     */
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    protected RequestAction requestAction = new RequestAction();

    private void pruneRequests() {
        // Walks from the end so that removing index i does not shift the entries still to be
        // checked; walking forward would skip the element after each removal.
        for (int i = requestHandleArrayList.size() - 1; i >= 0; i--) {
            RequestHandle handle = requestHandleArrayList.get(i);
            if (handle == null || handle.isFinished() || handle.isCancelled()) {
                requestHandleArrayList.remove(i);
            }
        }
    }

    /**
     * The reply arrives in onSuccess under tag 147 and goes to this call's listener, even when a
     * newer call is made before it arrives.
     */
    public void getUserInfo(String userId, OnUserInfoListener onUserInfoListener) {

        pruneRequests();
        requestHandleArrayList.add(requestAction.GetUserInfo(forCall(null, null, onUserInfoListener, null), userId, "用户"));
    }

    /**
     * myId, groupId and the listeners are set by restore in forCall just before a reply is
     * handled, so the handlers read the values of the call the reply belongs to; serverGroupId is
     * used only inside getGroupInfo.
     */
    private String myId, groupId, serverGroupId;
    private OnUserInfoListener onUserInfoListener;
    private OnGroupInfoListener onGroupInfoListener;

    /**
     * The server is asked about the part of the id before the first "_". Local storage and the
     * returned entity use the full id. For example, "123_a" queries "123" but stores under
     * "123_a". If splitting throws, the unsplit id is sent. The reply is stored under this call's
     * ids and goes to its listener, even when another group is asked for before it arrives.
     */
    public void getGroupInfo(String myId, String groupId, OnGroupInfoListener onGroupInfoListener) {

        try {
            serverGroupId = groupId.split("_")[0];
        } catch (Exception e) {

            serverGroupId = groupId;
        }
        pruneRequests();
        requestHandleArrayList.add(requestAction.group_selectflockDetails(forCall(myId, groupId, null, onGroupInfoListener), serverGroupId, -1));
    }

    /**
     * No listener is given here, so the reply only updates the cache and sends the broadcast.
     */
    public void getUserInfo(String userId) {

        pruneRequests();
        requestHandleArrayList.add(requestAction.GetUserInfo(forCall(null, null, null, null), userId, "用户"));
    }

    /**
     * The listener of one request: before its reply or failure is handled by this manager, the
     * fields are set to the ids and listeners of the call that made it.
     */
    private OnDataListener forCall(final String myId, final String groupId, final OnUserInfoListener onUserInfoListener,
                                   final OnGroupInfoListener onGroupInfoListener) {
        return new OnDataListener() {
            private void restore() {
                UserInfoManager.this.myId = myId;
                UserInfoManager.this.groupId = groupId;
                UserInfoManager.this.onUserInfoListener = onUserInfoListener;
                UserInfoManager.this.onGroupInfoListener = onGroupInfoListener;
            }

            @Override
            public void onStart(int requestTag, int loadingType) {
            }

            @Override
            public void onSuccess(int requestTag, JSONObject response, int loadingType) {
                // restore must run before forwarding, because the manager's handlers read these
                // fields rather than taking the ids and listeners as arguments.
                restore();
                UserInfoManager.this.onSuccess(requestTag, response, loadingType);
            }

            @Override
            public void requestSuccess(int requestTag, JSONObject response, int loadingType) {
            }

            @Override
            public void onFailure(int requestTag, JSONObject response, int loadingType) {
                restore();
                UserInfoManager.this.onFailure(requestTag, response, loadingType);
            }

            @Override
            public void onCancel(int requestTag, int loadingType) {
                restore();
                UserInfoManager.this.onCancel(requestTag, loadingType);
            }
        };
    }

    public interface OnUserInfoListener {
        void onUserInfoSuccess(UserInfoEntity userInfoEntity);

        void onUserInfoFailure();
    }

    public interface OnGroupInfoListener {
        void onGroupInfoSuccess(GroupEntity groupEntity);

        void onGroupInfoFailure();
    }

    @Override
    public void onStart(int requestTag, int loadingType) {

    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int loadingType) {
        L.e("requestTag: " + requestTag + " onSuccess:" + response);
        switch (requestTag) {
            case 341:
                try {
                    // Only a status of exactly "成功" counts as success; any other status skips
                    // every cache and database update and reports failure to the listener if one
                    // is set.
                    if ("成功".equals(response.getString("状态"))) {

                        JSONObject rows = JSONUtlis.getJSONObject(response, "信息");
                        JSONArray qunChengyuan = JSONUtlis.getJSONArray(response, "群成员");
                        List<GroupUserInfoEntity> groupUserInfoEntities = new ArrayList<>();
                        int managerCount = 0;
                        // For each member: parse it with Gson, build a one-character sort key from
                        // the pinyin of the nickname, and tag it with this call's full group id.
                        // Pinyin "li" gives "L", pinyin starting with a digit gives "#", and empty
                        // pinyin gives "#" without calling substring.
                        for (int i = 0; i < qunChengyuan.length(); i++) {

                            GroupUserInfoEntity groupUserInfoEntity = new Gson().fromJson(qunChengyuan.get(i).toString(), GroupUserInfoEntity.class);

                            String pinYin = Cn2Spell.getPinYin(groupUserInfoEntity.getNickName());
                            String sort = TextUtils.isEmpty(pinYin) ? "#" : pinYin.substring(0, 1).toUpperCase();
                            if (!sort.matches("[A-Z]")) {

                                sort = "#";
                            }
                            // Owners and administrators get "☆" in place of their letter and are
                            // counted; with one 群主 and two 管理员 among ten members, managerCount
                            // ends at 3 and peopleNum is 10.
                            if (groupUserInfoEntity.getType().equals("群主") || groupUserInfoEntity.getType().equals("管理员")) {

                                sort = "☆";
                                managerCount++;
                            }
                            groupUserInfoEntity.setGroupId(groupId);
                            groupUserInfoEntity.setSort(sort);
                            groupUserInfoEntities.add(groupUserInfoEntity);
                        }
                        // The member list is stored under the full group id before the group
                        // entity is built.
                        ChatDataBase.getInstance().insertGroupUserInfoList(groupId, groupUserInfoEntities);

                        // Both counts are stored as strings: peopleNum is the member array length
                        // and managePeopleNum the owner and admin count from the loop.
                        GroupEntity entity = new Gson().fromJson(rows.toString(), GroupEntity.class);
                        entity.setMyId(myId);
                        entity.setGroupId(groupId);
                        entity.setPeopleNum(String.valueOf(qunChengyuan.length()));
                        entity.setManagePeopleNum(String.valueOf(managerCount));
                        //将群内上下的userId匹配，修改userinfo
                        UserInfoCache.getInstance().upDate(new UserInfoEntity(groupId, entity.getName(), entity.getPortrait()));
                        // The upDate call above stores the group under its full id as a user entry
                        // carrying the group's name and portrait; the group type is cached under
                        // that same id.
                        UserInfoCache.getInstance().upDateGroupType(groupId, entity.getGroupType());
                        //更新数据库，下次取回群信息
                        if (!TextUtils.isEmpty(entity.getMyType())) {

                            // The database row is updated only when the reply has a non-empty
                            // myType; otherwise the entity still reaches the listener but is not
                            // saved.
                            ChatDataBase.getInstance().updaGroupInfo(entity);
                        }
                        onGroupInfoListener.onGroupInfoSuccess(entity);
                    } else {

                        if (onGroupInfoListener != null) {

                            onGroupInfoListener.onGroupInfoFailure();
                        }
                    }

                } catch (JSONException e) {

                    // A missing status key or other JSON error is printed and then reported to the
                    // listener as a failure.
                    e.printStackTrace();
                    if (onGroupInfoListener != null) {

                        onGroupInfoListener.onGroupInfoFailure();
                    }
                }
                break;
            case 147:
                try {
                    if ("成功".equals(response.getString("状态"))) {

                        JSONArray jsonArray = response.getJSONArray("userInfo");
                        // Only the first element of userInfo is read; an empty array ends the
                        // method with no cache update, broadcast or listener callback.
                        if (jsonArray.length() == 0)
                            return;
                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                        // The name, id and icon keys map to the entity's name, userId and
                        // portrait; if any key is missing, getString throws JSONException, which
                        // the catch below reports as a failure.
                        JSONObject obj = (JSONObject) jsonArray.get(0);
                        userInfoEntity.setName(obj.getString("name"));
                        userInfoEntity.setUserId(obj.getString("id"));
                        userInfoEntity.setPortrait(obj.getString("icon"));
                        //更新用户信息缓存并广播刷新
                        UserInfoCache.getInstance().upDate(userInfoEntity);
                        // The broadcast carries the full reply as text, is sent after the cache
                        // update, and is sent whether or not a listener is set.
                        BroadcastManager.getInstance(context).sendBroadcast("B_GLOIOT_REFRESH_USERINFO", response.toString());
                        if (onUserInfoListener != null) {

                            onUserInfoListener.onUserInfoSuccess(userInfoEntity);
                        }
                    } else {

                        if (onUserInfoListener != null) {

                            onUserInfoListener.onUserInfoFailure();
                        }
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    if (onUserInfoListener != null) {

                        onUserInfoListener.onUserInfoFailure();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int loadingType) {
        // Routes by tag to the failure callback of the listener restored for this request; tags
        // other than 147 and 341 are ignored.
        switch (requestTag) {
            case 147:
                if (onUserInfoListener != null) {
                    onUserInfoListener.onUserInfoFailure();
                }
                break;
            case 341:
                if (onGroupInfoListener != null) {
                    onGroupInfoListener.onGroupInfoFailure();
                }
                break;
        }
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        // A cancelled request is reported to the listener the same way as a failed one.
        switch (requestTag) {
            case 147:
                if (onUserInfoListener != null) {
                    onUserInfoListener.onUserInfoFailure();
                }
                break;
            case 341:
                if (onGroupInfoListener != null) {
                    onGroupInfoListener.onGroupInfoFailure();
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadingType) throws JSONException {

    }
}
