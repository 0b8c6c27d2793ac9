// Part of the stand-in backend (stubs/server): the HTTP chat API (CHAT_URL): friends, groups, labels, templates, collections, QR codes, group live.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Friends are per-user rows ("friend@account": account, noteName, top, mute). Groups are rows of the
 * "groups" table holding their members (account, type 群主/管理员/群员, nickName, top, mute, label).
 * Requests and notices are kept as records (friendRecord@, flockRecord@) and pushed over the chat link.
 */
final class SocialHandlers {
    static final String OWNER = "群主";
    static final String ADMIN = "管理员";
    static final String MEMBER = "群员";

    private SocialHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("GetUserInfo", SocialHandlers::GetUserInfo);
        h.put("banacc", SocialHandlers::banacc);
        h.put("group_selectAddedFriend", SocialHandlers::group_selectAddedFriend);
        h.put("group_selectFriend", SocialHandlers::group_selectFriend);
        h.put("group_selectFriendDetails", SocialHandlers::group_selectFriendDetails);
        h.put("group_addFriend", SocialHandlers::group_addFriend);
        h.put("group_agreeFriend", SocialHandlers::group_agreeFriend);
        h.put("group_refuseFriend", SocialHandlers::group_refuseFriend);
        h.put("group_shop_agreeFriend", SocialHandlers::group_shop_agreeFriend);
        h.put("group_deleteFriend", SocialHandlers::group_deleteFriend);
        h.put("group_operateFriend_note", r -> friendSetting(r, "noteName", r.str("noteName")));
        h.put("group_operateFriend_top", r -> friendSetting(r, "top", r.bool("top")));
        h.put("group_operateFriend_mute", r -> friendSetting(r, "mute", r.bool("mute")));
        h.put("group_selectFriendRecord", r -> Json.ok("list", r.s.rows("friendRecord", r.account())));
        h.put("group_deleteFriendRecord", r -> deleteRecord(r, "friendRecord"));
        h.put("group_selectFlockRecord", r -> Json.ok("list", r.s.rows("flockRecord", r.account())));
        h.put("group_deleteFlockRecord", r -> deleteRecord(r, "flockRecord"));
        h.put("group_selectAddedflock", SocialHandlers::group_selectAddedflock);
        h.put("group_selectflock", SocialHandlers::group_selectflock);
        h.put("group_selectflockDetails", SocialHandlers::group_selectflockDetails);
        h.put("group_createFlock", SocialHandlers::group_createFlock);
        h.put("group_addFlock", SocialHandlers::group_addFlock);
        h.put("group_agreeFlock", r -> answerJoin(r, true));
        h.put("group_refuseFlock", r -> answerJoin(r, false));
        h.put("group_batchAddFlock", SocialHandlers::group_batchAddFlock);
        h.put("group_batchDelFlock", SocialHandlers::group_batchDelFlock);
        h.put("group_operateFlock_speak", r -> groupSetting(r, "speak", r.bool("speak")));
        h.put("group_operateFlock_can_join", r -> groupSetting(r, "canJoin", r.bool("canJoin")));
        h.put("group_operateFlock_can_add_friend", r -> groupSetting(r, "canAddFriend", r.bool("canAddFriend")));
        h.put("group_operateFlock_reward", r -> groupSetting(r, "reward", r.str("reward")));
        h.put("group_operateFlock_top", r -> memberSetting(r, "top", r.bool("top")));
        h.put("group_operateFlock_mute", r -> memberSetting(r, "mute", r.bool("mute")));
        h.put("group_operateFlock_note", r -> memberSetting(r, "nickName", r.str("noteName")));
        h.put("group_operateFlock_Admin", SocialHandlers::group_operateFlock_Admin);
        h.put("group_operateFlock_Out", SocialHandlers::group_operateFlock_Out);
        h.put("group_operateFlock_Remove", SocialHandlers::group_operateFlock_Remove);
        h.put("group_operateFlock_Manage", SocialHandlers::group_operateFlock_Manage);
        h.put("group_groupMes", SocialHandlers::group_groupMes);
        h.put("group_groupMes_list", r -> Json.ok("列表", Json.pageAfter(r.s.rows("groupSend", r.account()), r.num("page"))));
        h.put("group_groupMes_list_del", r -> deleteRow(r.s.rows("groupSend", r.account()), r.str("id")));
        h.put("group_user_groupTip_find", SocialHandlers::group_user_groupTip_find);
        h.put("group_user_groupTip_list", r -> Json.ok("list", r.s.rows("groupTip", r.account())));
        h.put("group_user_groupTip_edit", SocialHandlers::group_user_groupTip_edit);
        h.put("group_user_templateTip_find", SocialHandlers::group_user_templateTip_find);
        h.put("group_user_templateTip_edit", r -> editLabels(r, "templateTip"));
        h.put("shop_group_tampleta_list", SocialHandlers::shop_group_tampleta_list);
        h.put("shop_group_tampleta_add", r -> saveTemplate(r, null));
        h.put("shop_group_tampleta_edit", r -> saveTemplate(r, r.str("id")));
        h.put("shop_group_tampleta_delete", SocialHandlers::shop_group_tampleta_delete);
        h.put("shop_group_tampleta_changeStatus", SocialHandlers::shop_group_tampleta_changeStatus);
        h.put("shop_tampleta_comllection_list", r -> Json.ok("list", Json.pageAfter(r.s.rows("collection", r.account()), r.num("page"))));
        h.put("shop_tampleta_comllection", r -> deleteRow(r.s.rows("collection", r.account()), r.str("id")));
        h.put("shop_tampleta_comllection_add", SocialHandlers::shop_tampleta_comllection_add);
        h.put("shop_creat_code", SocialHandlers::shop_creat_code);
        h.put("shop_creat_Checkcode", SocialHandlers::shop_creat_Checkcode);
        h.put("shop_kefu_joinFolk", SocialHandlers::shop_kefu_joinFolk);
        h.put("shop_kf_evaluation", SocialHandlers::shop_kf_evaluation);
        h.put("group_beginLive", SocialHandlers::group_beginLive);
        h.put("group_endLive", SocialHandlers::group_endLive);
        h.put("group_entranceLive", SocialHandlers::group_entranceLive);
        h.put("group_liveAttention", SocialHandlers::group_liveAttention);
        h.put("group_liveLike", SocialHandlers::group_liveLike);
        h.put("group_leaveLive", SocialHandlers::group_leaveLive);
        h.put("group_signRecord", SocialHandlers::group_signRecord);
        h.put("group_gift_list", SocialHandlers::group_gift_list);
        h.put("group_giftReward", SocialHandlers::group_giftReward);
        h.put("shop_live_package", r -> Json.ok("链接", r.user().optString("pcLive").isEmpty() ? ""
                : r.s.table("app").get(0).optString("liveUrl"), "list", r.s.table("livePackages")));
        h.put("shop_require_permissions", SocialHandlers::shop_require_permissions);
    }

    // ---------- helpers ----------

    private static JSONObject otherUser(Req r, String account) {
        JSONObject user = r.s.user(account);
        if (user == null) {
            throw Json.refuse("该用户不存在");
        }
        return user;
    }

    static JSONObject friendRow(Req r, String me, String other) {
        return Store.find(r.s.rows("friend", me), "account", other);
    }

    /** The users who are the account's friends. */
    static List<JSONObject> friendsOf(Req r, String account) {
        List<JSONObject> friends = new ArrayList<>();
        for (JSONObject row : r.s.rows("friend", account)) {
            JSONObject user = r.s.user(row.optString("account"));
            if (user != null) {
                friends.add(user);
            }
        }
        return friends;
    }

    private static void befriend(Req r, JSONObject a, JSONObject b) {
        if (friendRow(r, a.optString("account"), b.optString("account")) == null) {
            r.s.rows("friend", a.optString("account")).add(Json.obj("account", b.optString("account"),
                    "noteName", "", "top", false, "mute", false, "time", Json.now()));
        }
        if (friendRow(r, b.optString("account"), a.optString("account")) == null) {
            r.s.rows("friend", b.optString("account")).add(Json.obj("account", a.optString("account"),
                    "noteName", "", "top", false, "mute", false, "time", Json.now()));
        }
    }

    static JSONObject group(Req r, String groupId) {
        String id = groupId.endsWith("_group") ? groupId.substring(0, groupId.length() - "_group".length()) : groupId;
        JSONObject group = r.s.find("groups", "groupId", id);
        if (group == null) {
            throw Json.refuse("该群不存在");
        }
        return group;
    }

    static List<JSONObject> members(JSONObject group) {
        return Json.list(group.optJSONArray("members"));
    }

    static JSONObject member(JSONObject group, String account) {
        return Store.find(members(group), "account", account);
    }

    private static JSONObject myMembership(Req r, JSONObject group) {
        JSONObject me = member(group, r.account());
        if (me == null) {
            throw Json.refuse("你已不是该群成员");
        }
        return me;
    }

    private static JSONObject manager(Req r, JSONObject group) {
        JSONObject me = myMembership(r, group);
        if (!OWNER.equals(me.optString("type")) && !ADMIN.equals(me.optString("type"))) {
            throw Json.refuse("只有群主或管理员可以操作");
        }
        return me;
    }

    private static void addMember(Req r, JSONObject group, JSONObject user, String type) {
        if (member(group, user.optString("account")) == null) {
            group.optJSONArray("members").put(Json.obj("account", user.optString("account"), "type", type,
                    "nickName", user.optString("nickname"), "top", false, "mute", false, "label", ""));
        }
    }

    private static void removeMember(JSONObject group, String account) {
        JSONArray members = group.optJSONArray("members");
        for (int i = members.length() - 1; i >= 0; i--) {
            if (account.equals(members.optJSONObject(i).optString("account"))) {
                members.remove(i);
            }
        }
    }

    /** Accounts from a JSON array of {account, ...} objects or of plain accounts. */
    private static List<String> accounts(Req r, String key) {
        List<String> accounts = new ArrayList<>();
        String text = r.str(key).trim();
        try {
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                accounts.add(item == null ? array.optString(i) : item.optString("account"));
            }
        } catch (JSONException e) {
            throw Json.refuse("成员数据有误");
        }
        if (!text.startsWith("[")) {
            accounts.addAll(r.list(key));
        }
        return accounts;
    }

    /** The group as the chat screens read it (GroupEntity fields), seen by the account. */
    static JSONObject groupEntity(Req r, JSONObject group, String account) {
        JSONObject me = member(group, account);
        int admins = 0;
        for (JSONObject m : members(group)) {
            if (OWNER.equals(m.optString("type")) || ADMIN.equals(m.optString("type"))) {
                admins++;
            }
        }
        return Json.obj("groupId", group.optString("groupId"), "name", group.optString("name"),
                "nickName", me == null ? "" : me.optString("nickName"), "portrait", group.optString("portrait"),
                "groupPortrait", group.optString("portrait"), "groupLeader", group.optString("owner"),
                "groupType", group.optString("type"), "myType", me == null ? "" : me.optString("type"),
                "groupLabel", me == null ? "" : me.optString("label"), "area", group.optString("area"),
                "signature", group.optString("introduction"), "createDate", group.optString("createDate"),
                "peopleNum", String.valueOf(members(group).size()), "managePeopleNum", String.valueOf(admins),
                "reward", group.optString("reward", "0"), "top", me != null && me.optBoolean("top"),
                "mute", me != null && me.optBoolean("mute"), "speak", group.optBoolean("speak", true),
                "canJoin", group.optBoolean("canJoin", true), "canAddFriend", group.optBoolean("canAddFriend", true));
    }

    /** Deletes one request/notice record, or all of them when no recordId is sent. */
    private static JSONObject deleteRecord(Req r, String kind) {
        if (r.str("recordId").isEmpty()) {
            r.s.rows(kind, r.account()).clear();
            return Json.ok();
        }
        return deleteRow(r.s.rows(kind, r.account()), r.str("recordId"));
    }

    static JSONObject deleteRow(List<JSONObject> rows, String id) {
        JSONObject row = Store.find(rows, "id", id);
        if (row == null) {
            throw Json.refuse("记录不存在");
        }
        rows.remove(row);
        return Json.ok();
    }

    private static JSONObject record(Req r, JSONObject about, String state, String validate) {
        return Json.obj("id", r.s.nextId(), "account", about.optString("account"), "name", about.optString("nickname"),
                "portrait", about.optString("portrait"), "notes", about.optString("signature"),
                "area", about.optString("area"), "validate", validate, "state", state, "type", "", "time2", Json.now());
    }

    // ---------- users and friends ----------

    /** Names and portraits of accounts (comma separated), groups ("<id>_group") or service accounts. */
    static JSONObject GetUserInfo(Req r) {
        List<JSONObject> infos = new ArrayList<>();
        for (String id : r.list("userId")) {
            JSONObject user = r.s.user(id);
            if (user != null) {
                infos.add(Json.obj("id", id, "name", user.optString("nickname"), "icon", user.optString("portrait")));
            } else if (id.endsWith("_group") && r.s.find("groups", "groupId", id.replace("_group", "")) != null) {
                JSONObject group = group(r, id);
                infos.add(Json.obj("id", id, "name", group.optString("name"), "icon", group.optString("portrait")));
            } else if (id.endsWith("_商家") && r.s.user(id.substring(0, id.length() - 3)) != null) {
                JSONObject shop = r.s.find("shops", "owner", id.substring(0, id.length() - 3));
                JSONObject owner = r.s.user(id.substring(0, id.length() - 3));
                infos.add(Json.obj("id", id, "name", shop == null ? owner.optString("nickname") : shop.optString("name"),
                        "icon", shop == null ? owner.optString("portrait") : shop.optString("icon")));
            } else if (r.s.find("services", "account", id) != null) {
                JSONObject service = r.s.find("services", "account", id);
                infos.add(Json.obj("id", id, "name", service.optString("name"), "icon", service.optString("icon")));
            }
        }
        if (infos.isEmpty()) {
            throw Json.refuse("该用户不存在");
        }
        return Json.ok("userInfo", infos);
    }

    /**
     * Freezes the account from the "signed in elsewhere" dialog: the random code sent may be an
     * earlier one of the account, which is why the session check is not used here.
     */
    static JSONObject banacc(Req r) {
        JSONObject info = r.p.optJSONObject("requestInfo");
        JSONObject user = info == null ? null : r.s.user(info.optString("账号"));
        String code = info == null ? "" : info.optString("随机码");
        if (user == null || code.isEmpty() || !(code.equals(user.optString("random"))
                || Json.strings(user.optJSONArray("pastRandom")).contains(code))) {
            throw Json.refuse("账号信息有误");
        }
        Json.putAll(user, "state", "冻结", "random", "", "unlockState", "未提交");
        return Json.ok();
    }

    static JSONObject group_selectAddedFriend(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : r.s.rows("friend", r.account())) {
            JSONObject friend = r.s.user(row.optString("account"));
            if (friend == null) {
                continue;
            }
            String note = row.optString("noteName");
            list.add(Json.obj("friendId", friend.optString("account"), "onlyId", friend.optString("onlyId"),
                    "nickName", friend.optString("nickname"), "noteName", note.isEmpty() ? friend.optString("nickname") : note,
                    "portrait", friend.optString("portrait"), "signature", friend.optString("signature"),
                    "area", friend.optString("area"), "groupLabel", String.join("_____Tip_____", friendLabels(r, r.account(), friend.optString("account"))),
                    "top", row.optBoolean("top"), "mute", row.optBoolean("mute")));
        }
        return Json.ok("list", list);
    }

    /** Searches other users by account, phone or nickname; state 已添加, 等待验证 (my request pending) or 添加. */
    static JSONObject group_selectFriend(Req r) {
        String me = r.account();
        String key = r.str("content").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject u : r.s.users.values()) {
            if (!key.isEmpty() && !me.equals(u.optString("account")) && (u.optString("account").equals(key)
                    || u.optString("phone").equals(key) || u.optString("nickname").contains(key))) {
                JSONObject request = Store.find(r.s.rows("friendRecord", me), "account", u.optString("account"));
                String state = friendRow(r, me, u.optString("account")) != null ? "已添加"
                        : request != null && "等待验证".equals(request.optString("state")) ? "等待验证" : "添加";
                found.add(Json.obj("name", u.optString("nickname"), "account", u.optString("account"),
                        "portrait", u.optString("portrait"), "notes", u.optString("signature"), "state", state, "time", ""));
            }
        }
        return Json.ok("list", Json.pageAfter(found, r.num("page")), "页数", Math.max(r.num("page"), 0) + 1);
    }

    static JSONObject group_selectFriendDetails(Req r) {
        JSONObject user = otherUser(r, r.str("account"));
        String nick = "";
        String role = "";
        if (!r.str("groupId").isEmpty()) {
            JSONObject m = member(group(r, r.str("groupId")), user.optString("account"));
            nick = m == null ? "" : m.optString("nickName");
            role = m == null ? "" : m.optString("type");
        }
        return Json.ok("头像", user.optString("portrait"), "个性签名", user.optString("signature"),
                "昵称", user.optString("nickname"), "群昵称", nick, "群身份", role);
    }

    /** A friend request; the reward (in reward coins) is paid when it is accepted. */
    static JSONObject group_addFriend(Req r) {
        JSONObject me = r.user();
        JSONObject other = otherUser(r, r.str("account"));
        if (me == other) {
            throw Json.refuse("不能添加自己为好友");
        }
        if (friendRow(r, me.optString("account"), other.optString("account")) != null) {
            throw Json.refuse("你们已经是好友");
        }
        double reward = Json.num(r.str("reward"));
        if (reward > Json.num(me.optString("reward"))) {
            throw Json.refuse(WalletHandlers.REWARD_ACCOUNT + "余额不足");
        }
        List<JSONObject> mine = r.s.rows("friendRecord", me.optString("account"));
        List<JSONObject> theirs = r.s.rows("friendRecord", other.optString("account"));
        mine.remove(Store.find(mine, "account", other.optString("account")));
        theirs.remove(Store.find(theirs, "account", me.optString("account")));
        mine.add(0, Json.putAll(record(r, other, "等待验证", r.str("validate")), "reward", r.str("reward")));
        theirs.add(0, Json.putAll(record(r, me, "添加", r.str("validate")), "reward", r.str("reward")));
        r.s.notice(other.optString("account"), "好友通知", me.optString("nickname") + "请求添加你为好友");
        return Json.ok();
    }

    private static JSONObject[] pendingRequest(Req r) {
        JSONObject me = r.user();
        JSONObject other = otherUser(r, r.str("account"));
        JSONObject mine = Store.find(r.s.rows("friendRecord", me.optString("account")), "account", other.optString("account"));
        if (mine == null || !"添加".equals(mine.optString("state"))) {
            throw Json.refuse("好友申请已处理");
        }
        JSONObject theirs = Store.find(r.s.rows("friendRecord", other.optString("account")), "account", me.optString("account"));
        return new JSONObject[]{me, other, mine, theirs == null ? new JSONObject() : theirs};
    }

    static JSONObject group_agreeFriend(Req r) {
        JSONObject[] p = pendingRequest(r);
        double reward = Json.num(p[2].optString("reward"));
        if (reward > 0 && Json.num(p[1].optString("reward")) >= reward) {
            WalletHandlers.reward(r, p[1], p[0], reward, "添加好友", "");
        }
        befriend(r, p[0], p[1]);
        Json.put(p[2], "state", "已添加");
        Json.put(p[3], "state", "已同意");
        r.s.notice(p[1].optString("account"), "好友通知", p[0].optString("nickname") + "同意了你的好友申请");
        return Json.ok();
    }

    static JSONObject group_refuseFriend(Req r) {
        JSONObject[] p = pendingRequest(r);
        Json.put(p[2], "state", "已拒绝");
        Json.put(p[3], "state", "被拒绝");
        r.s.notice(p[1].optString("account"), "好友通知", p[0].optString("nickname") + "拒绝了你的好友申请");
        return Json.ok();
    }

    /** Adds a friend straight away (from a scanned personal QR code). */
    static JSONObject group_shop_agreeFriend(Req r) {
        JSONObject me = r.user();
        JSONObject other = otherUser(r, r.str("account"));
        if (me == other) {
            throw Json.refuse("不能添加自己为好友");
        }
        befriend(r, me, other);
        r.s.notice(other.optString("account"), "好友通知", me.optString("nickname") + "通过二维码添加你为好友");
        return Json.ok();
    }

    static JSONObject group_deleteFriend(Req r) {
        String me = r.account();
        JSONObject row = friendRow(r, me, r.str("account"));
        if (row == null) {
            throw Json.refuse("你们还不是好友");
        }
        r.s.rows("friend", me).remove(row);
        r.s.rows("friend", r.str("account")).remove(friendRow(r, r.str("account"), me));
        return Json.ok();
    }

    private static JSONObject friendSetting(Req r, String key, Object value) {
        JSONObject row = friendRow(r, r.account(), r.str("account"));
        if (row == null) {
            throw Json.refuse("你们还不是好友");
        }
        Json.put(row, key, value);
        return Json.ok();
    }

    // ---------- groups ----------

    static JSONObject group_selectAddedflock(Req r) {
        String me = r.account();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject group : r.s.table("groups")) {
            if (member(group, me) != null) {
                list.add(groupEntity(r, group, me));
            }
        }
        return Json.ok("list", list);
    }

    static JSONObject group_selectflock(Req r) {
        String me = r.account();
        String key = r.str("content").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject group : r.s.table("groups")) {
            if (!key.isEmpty() && (group.optString("groupId").equals(key) || group.optString("name").contains(key))) {
                found.add(Json.obj("name", group.optString("name"), "account", group.optString("groupId"),
                        "groupId", group.optString("groupId"), "portrait", group.optString("portrait"),
                        "notes", group.optString("introduction"), "peopleNum", String.valueOf(members(group).size()),
                        "state", member(group, me) != null ? "已添加" : pendingJoin(r, me, group) != null ? "等待验证" : "添加",
                        "time", group.optString("createDate")));
            }
        }
        return Json.ok("list", Json.pageAfter(found, r.num("page")), "页数", Math.max(r.num("page"), 0) + 1);
    }

    static JSONObject group_selectflockDetails(Req r) {
        String me = r.account();
        JSONObject group = group(r, r.str("groupId"));
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject m : members(group)) {
            JSONObject user = r.s.user(m.optString("account"));
            people.add(Json.obj("groupId", group.optString("groupId"), "account", m.optString("account"),
                    "nickName", m.optString("nickName").isEmpty() && user != null ? user.optString("nickname") : m.optString("nickName"),
                    "portrait", user == null ? "" : user.optString("portrait"), "type", m.optString("type")));
        }
        return Json.ok("信息", groupEntity(r, group, me), "群成员", people);
    }

    static JSONObject group_createFlock(Req r) {
        JSONObject me = r.user();
        if (r.str("name").trim().isEmpty()) {
            throw Json.refuse("请输入群名称");
        }
        JSONObject group = Json.obj("groupId", r.s.nextId(), "name", r.str("name").trim(), "portrait", r.str("portrait"),
                "owner", me.optString("account"), "type", r.str("type"), "introduction", r.str("introduction"),
                "area", (r.str("province") + " " + r.str("city")).trim(), "createDate", Json.now(),
                "speak", true, "canJoin", true, "canAddFriend", true, "reward", "0", "members", new JSONArray());
        addMember(r, group, me, OWNER);
        for (String account : accounts(r, "account")) {
            JSONObject user = r.s.user(account);
            if (user != null) {
                addMember(r, group, user, MEMBER);
                r.s.notice(account, "群通知", me.optString("nickname") + "邀请你加入了群" + group.optString("name"));
            }
        }
        r.s.table("groups").add(group);
        return Json.ok("群id", group.optString("groupId"));
    }

    /** The user's join request to the group that managers have not answered yet, or null. */
    private static JSONObject pendingJoin(Req r, String account, JSONObject group) {
        for (JSONObject rec : r.s.rows("flockRecord", account)) {
            if ("加群".equals(rec.optString("type")) && group.optString("groupId").equals(rec.optString("groupId"))
                    && "等待验证".equals(rec.optString("state"))) {
                return rec;
            }
        }
        return null;
    }

    /**
     * A join request, which the owner or an admin answers (the app always reports it as sent and
     * waiting); a group closed to joining (canJoin off) takes none. The reward, at least the
     * group's fee, is paid when the request is agreed.
     */
    static JSONObject group_addFlock(Req r) {
        JSONObject me = r.user();
        JSONObject group = group(r, r.str("groupId"));
        if (member(group, me.optString("account")) != null) {
            throw Json.refuse("你已是该群成员");
        }
        if (!group.optBoolean("canJoin", true)) {
            throw Json.refuse("该群暂不允许加入");
        }
        if (pendingJoin(r, me.optString("account"), group) != null) {
            throw Json.refuse("已申请，请等待验证");
        }
        double reward = Json.num(r.str("reward"));
        if (reward < Json.num(group.optString("reward", "0"))) {
            throw Json.refuse("入群需打赏" + group.optString("reward") + WalletHandlers.REWARD_ACCOUNT);
        }
        if (reward > Json.num(me.optString("reward"))) {
            throw Json.refuse(WalletHandlers.REWARD_ACCOUNT + "余额不足");
        }
        JSONObject mine = record(r, me, "等待验证", r.str("validate"));
        Json.putAll(mine, "type", "加群", "groupId", group.optString("groupId"), "groupName", group.optString("name"),
                "reward", r.str("reward"));
        r.s.rows("flockRecord", me.optString("account")).add(0, mine);
        for (JSONObject m : members(group)) {
            if (OWNER.equals(m.optString("type")) || ADMIN.equals(m.optString("type"))) {
                JSONObject theirs = record(r, me, "待处理", r.str("validate"));
                Json.putAll(theirs, "type", "管理群", "groupId", group.optString("groupId"),
                        "groupName", group.optString("name"), "reward", r.str("reward"));
                r.s.rows("flockRecord", m.optString("account")).add(0, theirs);
                r.s.notice(m.optString("account"), "群通知", me.optString("nickname") + "申请加入群" + group.optString("name"));
            }
        }
        return Json.ok();
    }

    private static JSONObject answerJoin(Req r, boolean agree) {
        JSONObject me = r.user();
        JSONObject group = group(r, r.str("groupId"));
        JSONObject myRole = manager(r, group);
        JSONObject applicant = otherUser(r, r.str("account"));
        boolean pending = false;
        for (JSONObject m : members(group)) {
            for (JSONObject rec : r.s.rows("flockRecord", m.optString("account"))) {
                if ("管理群".equals(rec.optString("type")) && applicant.optString("account").equals(rec.optString("account"))
                        && group.optString("groupId").equals(rec.optString("groupId")) && "待处理".equals(rec.optString("state"))) {
                    pending = true;
                    Json.putAll(rec, "state", agree ? "已同意" : "已拒绝", "manageAccount", me.optString("account"),
                            "manageName", me.optString("nickname"), "manageType", myRole.optString("type"));
                }
            }
        }
        if (!pending) {
            throw Json.refuse("该申请已处理");
        }
        for (JSONObject rec : r.s.rows("flockRecord", applicant.optString("account"))) {
            if ("加群".equals(rec.optString("type")) && group.optString("groupId").equals(rec.optString("groupId"))
                    && "等待验证".equals(rec.optString("state"))) {
                Json.putAll(rec, "state", agree ? "已同意" : "被拒绝", "manageAccount", me.optString("account"),
                        "manageName", me.optString("nickname"), "manageType", myRole.optString("type"));
                double reward = Json.num(rec.optString("reward"));
                if (agree && reward > 0 && Json.num(applicant.optString("reward")) >= reward) {
                    WalletHandlers.reward(r, applicant, r.s.user(group.optString("owner")), reward, "入群打赏", group.optString("name"));
                }
            }
        }
        if (agree) {
            addMember(r, group, applicant, MEMBER);
        }
        r.s.notice(applicant.optString("account"), "群通知", (agree ? "你已加入群" : "你的入群申请被拒绝: ") + group.optString("name"));
        return Json.ok();
    }

    /** The owner or an admin adds members at once; an ordinary member's invitation waits for them. */
    static JSONObject group_batchAddFlock(Req r) {
        JSONObject me = r.user();
        JSONObject group = group(r, r.str("groupId"));
        boolean invite = MEMBER.equals(myMembership(r, group).optString("type"));
        for (String account : accounts(r, "members")) {
            JSONObject user = r.s.user(account);
            if (user == null || member(group, account) != null) {
                continue;
            }
            if (!invite) {
                addMember(r, group, user, MEMBER);
                r.s.notice(account, "群通知", me.optString("nickname") + "邀请你加入了群" + group.optString("name"));
                continue;
            }
            for (JSONObject m : members(group)) {
                if (OWNER.equals(m.optString("type")) || ADMIN.equals(m.optString("type"))) {
                    JSONObject rec = record(r, user, "待处理", me.optString("nickname") + "邀请" + user.optString("nickname") + "加入群聊");
                    Json.putAll(rec, "type", "管理群", "type2", "邀请添加", "groupId", group.optString("groupId"),
                            "groupName", group.optString("name"), "reward", "0");
                    r.s.rows("flockRecord", m.optString("account")).add(0, rec);
                    r.s.notice(m.optString("account"), "群通知", me.optString("nickname") + "邀请" + user.optString("nickname") + "加入群" + group.optString("name"));
                }
            }
        }
        return Json.ok();
    }

    static JSONObject group_batchDelFlock(Req r) {
        JSONObject group = group(r, r.str("groupId"));
        manager(r, group);
        for (String account : accounts(r, "members")) {
            if (!account.equals(group.optString("owner"))) {
                removeMember(group, account);
                flockNotice(r, account, group, "移除群聊", r.user());
            }
        }
        return Json.ok();
    }

    private static void flockNotice(Req r, String account, JSONObject group, String state, JSONObject by) {
        JSONObject rec = record(r, by, state, "");
        JSONObject role = member(group, by.optString("account"));
        Json.putAll(rec, "type", "通知", "groupId", group.optString("groupId"), "groupName", group.optString("name"),
                "manageAccount", by.optString("account"), "manageName", by.optString("nickname"),
                "manageType", role == null ? "" : role.optString("type"));
        r.s.rows("flockRecord", account).add(0, rec);
        r.s.notice(account, "群通知", group.optString("name") + ": " + state);
    }

    private static JSONObject groupSetting(Req r, String key, Object value) {
        JSONObject group = group(r, r.str("groupId"));
        manager(r, group);
        Json.put(group, key, value);
        return Json.ok();
    }

    private static JSONObject memberSetting(Req r, String key, Object value) {
        JSONObject group = group(r, r.str("groupId"));
        Json.put(myMembership(r, group), key, value);
        return Json.ok();
    }

    static JSONObject group_operateFlock_Admin(Req r) {
        JSONObject group = group(r, r.str("groupId"));
        if (!OWNER.equals(myMembership(r, group).optString("type"))) {
            throw Json.refuse("只有群主可以设置管理员");
        }
        JSONObject target = member(group, r.str("account"));
        if (target == null || OWNER.equals(target.optString("type"))) {
            throw Json.refuse("该成员不能设置");
        }
        boolean admin = r.bool("admin");
        Json.put(target, "type", admin ? ADMIN : MEMBER);
        flockNotice(r, r.str("account"), group, admin ? "设置管理员" : "取消管理员", r.user());
        return Json.ok();
    }

    static JSONObject group_operateFlock_Out(Req r) {
        JSONObject group = group(r, r.str("groupId"));
        JSONObject me = manager(r, group);
        JSONObject target = member(group, r.str("account"));
        if (target == null) {
            throw Json.refuse("该用户已不是群成员");
        }
        if (OWNER.equals(target.optString("type")) || (ADMIN.equals(target.optString("type")) && !OWNER.equals(me.optString("type")))) {
            throw Json.refuse("不能移除该成员");
        }
        removeMember(group, r.str("account"));
        flockNotice(r, r.str("account"), group, "移除群聊", r.user());
        return Json.ok();
    }

    /** Leaves the group; the owner leaving dissolves it. */
    static JSONObject group_operateFlock_Remove(Req r) {
        JSONObject me = r.user();
        JSONObject group = group(r, r.str("groupId"));
        JSONObject role = myMembership(r, group);
        if (OWNER.equals(role.optString("type"))) {
            for (JSONObject m : members(group)) {
                if (!m.optString("account").equals(me.optString("account"))) {
                    r.s.notice(m.optString("account"), "群通知", "群" + group.optString("name") + "已解散");
                }
            }
            r.s.table("groups").remove(group);
        } else {
            removeMember(group, me.optString("account"));
            JSONObject rec = record(r, me, "退出群聊", "");
            Json.putAll(rec, "type", "通知", "groupId", group.optString("groupId"), "groupName", group.optString("name"));
            r.s.rows("flockRecord", group.optString("owner")).add(0, rec);
        }
        return Json.ok();
    }

    static JSONObject group_operateFlock_Manage(Req r) {
        JSONObject group = group(r, r.str("groupId"));
        manager(r, group);
        String[][] fields = {{"name", "name"}, {"introduction", "introduction"}, {"portrait", "portrait"},
                {"area", "area"}, {"type", "type"}};
        for (String[] f : fields) {
            if (!r.str(f[0]).isEmpty()) {
                Json.put(group, f[1], r.str(f[0]));
            }
        }
        return Json.ok();
    }

    /** Sends one message to several groups (ids comma separated or as a JSON array) and keeps a record. */
    /** Separator of the receivers of a group send (多群助手), as the app joins them. */
    static final String GROUP_SEND = "_____GroupSend_____";

    /**
     * One message to several receivers: groups ("<gid>_group", each member but the sender gets it)
     * and friends (accounts). The send is kept for the user's list with the receivers joined as the
     * app joins them.
     */
    static JSONObject group_groupMes(Req r) {
        JSONObject me = r.user();
        List<String> ids = new ArrayList<>();
        for (String id : r.str("groupId").split(GROUP_SEND + "|,")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw Json.refuse("请选择群");
        }
        int people = 0;
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            if (id.endsWith("_group")) {
                JSONObject group = group(r, id);
                myMembership(r, group);
                names.add(group.optString("name"));
                JSONObject message = r.s.message(me.optString("account"), "", group.optString("groupId") + "_group", "群聊",
                        r.str("type"), r.str("data"), r.str("content"));
                for (JSONObject m : members(group)) {
                    people++;
                    if (!m.optString("account").equals(me.optString("account"))) {
                        r.s.pusher.push(m.optString("account"), "groupmessage", Json.put(Json.copy(message), "receiveId", m.optString("account")));
                    }
                }
            } else {
                JSONObject friend = r.s.user(id);
                if (friend == null) {
                    throw Json.refuse("该用户不存在");
                }
                names.add(friend.optString("nickname"));
                people++;
                r.s.pusher.push(friend.optString("account"), "usermessage", r.s.message(me.optString("account"),
                        friend.optString("account"), "", "单聊", r.str("type"), r.str("data"), r.str("content")));
            }
        }
        r.s.rows("groupSend", me.optString("account")).add(0, Json.obj("id", r.s.nextId(), "ids", String.join(GROUP_SEND, ids),
                "name", String.join(GROUP_SEND, names), "peopleNum", String.valueOf(people), "type", r.str("type"),
                "content", r.str("data"), "time", Json.now()));
        return Json.ok();
    }

    // ---------- labels ----------

    /**
     * A friend's labels: the labels the user gave to the groups they are both in (the contacts
     * screens file friends under them).
     */
    static List<String> friendLabels(Req r, String me, String friend) {
        List<String> labels = new ArrayList<>();
        for (JSONObject group : r.s.table("groups")) {
            JSONObject mine = member(group, me);
            String label = mine == null ? "" : mine.optString("label");
            if (!label.isEmpty() && member(group, friend) != null && !labels.contains(label)) {
                labels.add(label);
            }
        }
        return labels;
    }

    /** The group labels with the number of the user's friends filed under each. */
    static JSONObject group_user_groupTip_find(Req r) {
        String me = r.account();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject label : r.s.rows("groupTip", me)) {
            int count = 0;
            for (JSONObject row : r.s.rows("friend", me)) {
                if (friendLabels(r, me, row.optString("account")).contains(label.optString("label"))) {
                    count++;
                }
            }
            list.add(Json.obj("id", label.optString("id"), "label", label.optString("label"), "peopleNum", String.valueOf(count)));
        }
        return Json.ok("list", list);
    }

    /** Saves a label list (labels: JSON of [{id, label}], new ones without id; delIds: removed ones). */
    private static JSONObject editLabels(Req r, String kind) {
        List<JSONObject> rows = r.s.rows(kind, r.account());
        for (String id : r.list("delIds")) {
            rows.remove(Store.find(rows, "id", id));
        }
        try {
            for (JSONObject label : Json.list(new JSONArray(r.str("labels").isEmpty() ? "[]" : r.str("labels")))) {
                if (label.optString("label").trim().isEmpty()) {
                    continue;
                }
                JSONObject row = Store.find(rows, "id", label.optString("id"));
                if (row == null) {
                    rows.add(Json.obj("id", r.s.nextId(), "label", label.optString("label").trim(), "peopleNum", "0"));
                } else {
                    Json.put(row, "label", label.optString("label").trim());
                }
            }
        } catch (JSONException e) {
            throw Json.refuse("标签数据有误");
        }
        return Json.ok();
    }

    static JSONObject group_user_groupTip_edit(Req r) {
        editLabels(r, "groupTip");
        if (!r.str("groupId").isEmpty()) {
            Json.put(myMembership(r, group(r, r.str("groupId"))), "label", r.str("label"));
        }
        return Json.ok();
    }

    static JSONObject group_user_templateTip_find(Req r) {
        List<String> sorts = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JSONObject t : r.s.rows("template", r.account())) {
            sorts.add(t.optString("排序"));
            ids.add(t.optString("id"));
        }
        return Json.ok("list", r.s.rows("templateTip", r.account()), "已使用排序", sorts, "模板id", ids);
    }

    // ---------- templates and collections ----------

    static JSONObject shop_group_tampleta_list(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : r.s.rows("template", r.account())) {
            if (r.str("label").isEmpty() || "全部".equals(r.str("label")) || r.str("label").equals(t.optString("标签"))) {
                rows.add(t);
            }
        }
        return Json.ok("list", Json.pageAfter(rows, r.num("page")));
    }

    private static JSONObject saveTemplate(Req r, String id) {
        List<JSONObject> rows = r.s.rows("template", r.account());
        JSONObject row = id == null ? null : Store.find(rows, "id", id);
        if (id != null && row == null) {
            throw Json.refuse("模板不存在");
        }
        for (JSONObject other : rows) {
            if (other != row && other.optString("排序").equals(r.str("sort"))) {
                throw Json.refuse("该排序已使用");
            }
        }
        if (row == null) {
            row = Json.obj("id", r.s.nextId(), "状态", "未发送");
            rows.add(row);
        }
        Json.putAll(row, "类型", r.str("msgType"), "内容", r.str("content"), "时长", r.str("voiceTime"),
                "排序", r.str("sort"), "标签", r.str("label"));
        return Json.ok();
    }

    static JSONObject shop_group_tampleta_delete(Req r) {
        List<JSONObject> rows = r.s.rows("template", r.account());
        for (String id : r.list("ids")) {
            rows.remove(Store.find(rows, "id", id));
        }
        return Json.ok();
    }

    static JSONObject shop_group_tampleta_changeStatus(Req r) {
        JSONObject row = Store.find(r.s.rows("template", r.account()), "id", r.str("id"));
        if (row == null) {
            throw Json.refuse("模板不存在");
        }
        Json.put(row, "状态", "已发送");
        return Json.ok();
    }

    static JSONObject shop_tampleta_comllection_add(Req r) {
        r.s.rows("collection", r.account()).add(0, Json.obj("id", r.s.nextId(), "类型", r.str("type"),
                "内容", r.str("content"), "时长", r.str("seconds"), "录入时间", Json.now(), "发送人昵称", r.str("senderName")));
        return Json.ok();
    }

    // ---------- QR codes and customer service ----------

    /** A code for the user's own card (type 个人) or a group (id), scanned later by others. */
    static JSONObject shop_creat_code(Req r) {
        JSONObject me = r.user();
        boolean personal = r.str("id").isEmpty() || "个人".equals(r.str("type"));
        String id = personal ? me.optString("account") : group(r, r.str("id")).optString("groupId");
        JSONObject code = Store.find(Store.where(r.s.table("codes"), "id", id), "kind", personal ? "friend" : "group");
        if (code == null) {
            code = Json.obj("codeId", r.s.nextId(), "kind", personal ? "friend" : "group", "id", id);
            r.s.table("codes").add(code);
        }
        return Json.ok("关联id", code.optString("codeId"));
    }

    /** What a scanned code stands for: name, portrait and 信息 (the invite code when changing the inviter). */
    static JSONObject shop_creat_Checkcode(Req r) {
        r.user();
        JSONObject code = r.s.find("codes", "codeId", r.str("codeId"));
        if (code == null) {
            throw Json.refuse("二维码无效");
        }
        if ("group".equals(code.optString("kind"))) {
            JSONObject group = group(r, code.optString("id"));
            return Json.ok("昵称", group.optString("name"), "头像", group.optString("portrait"), "信息", group.optString("groupId"));
        }
        JSONObject owner = otherUser(r, code.optString("id"));
        String info = "更换邀请人".equals(r.str("content")) ? owner.optString("inviteCode") : owner.optString("account");
        return Json.ok("昵称", owner.optString("nickname"), "头像", owner.optString("portrait"), "信息", info);
    }

    /** Joins a group directly (scanned group code), or the recruiting group of a kind (type). */
    static JSONObject shop_kefu_joinFolk(Req r) {
        JSONObject me = r.user();
        JSONObject group;
        if (!r.str("groupId").isEmpty()) {
            group = group(r, r.str("groupId"));
        } else {
            group = r.s.find("groups", "type", r.str("type"));
            if (group == null) {
                throw Json.refuse("暂无可加入的群");
            }
        }
        addMember(r, group, me, MEMBER);
        return Json.ok("群id", group.optString("groupId"), "群名称", group.optString("name"));
    }

    static JSONObject shop_kf_evaluation(Req r) {
        r.s.table("serviceEvaluations").add(Json.obj("account", r.account(), "receiverId", r.str("receiverId"),
                "score", r.num("score"), "content", r.str("content"), "time", Json.now()));
        return Json.ok();
    }

    // ---------- group live ----------

    private static JSONObject live(Req r) {
        JSONObject live = r.s.find("lives", "liveId", r.str("liveId"));
        if (live == null) {
            throw Json.refuse("直播间不存在");
        }
        return live;
    }

    private static void liveState(Req r, JSONObject group, JSONObject live, boolean on) {
        String gid = group.optString("groupId") + "_group";
        String message = Json.obj("liveid", live.optString("liveId"), "liverecordid", live.optString("recordId")).toString();
        for (JSONObject m : members(group)) {
            r.s.pusher.push(m.optString("account"), "livemessage", r.s.message(live.optString("anchor"),
                    m.optString("account"), gid, "直播提醒", "直播提醒", message, on ? "直播中" : "未直播"));
        }
    }

    static JSONObject group_beginLive(Req r) {
        JSONObject me = r.user();
        JSONObject group = group(r, r.str("groupId"));
        manager(r, group);
        JSONObject live = r.s.find("lives", "groupId", group.optString("groupId"));
        if (live == null) {
            live = Json.obj("liveId", r.s.nextId(), "groupId", group.optString("groupId"), "followers", new JSONArray());
            r.s.table("lives").add(live);
        }
        String record = r.s.nextId();
        Json.putAll(live, "anchor", me.optString("account"), "recordId", record, "title", r.str("title"),
                "photo", r.str("photo"), "liveType", r.str("liveType"), "state", "直播中", "startTime", Json.now(),
                "started", System.currentTimeMillis(), "viewers", new JSONArray(), "likes", 0, "gifts", 0,
                "maxViewers", 0, "signs", new JSONArray(), "rewards", new JSONArray(), "pushUrl", "rtmp://127.0.0.1/live/" + record);
        liveState(r, group, live, true);
        return Json.ok("直播间id", live.optString("liveId"), "开播时间", live.optString("startTime"),
                "直播间记录id", record, "推流地址", live.optString("pushUrl"));
    }

    static JSONObject group_endLive(Req r) {
        JSONObject live = live(r);
        if (!r.account().equals(live.optString("anchor"))) {
            throw Json.refuse("只有主播可以结束直播");
        }
        Json.put(live, "state", "未直播");
        liveState(r, group(r, live.optString("groupId")), live, false);
        long seconds = (System.currentTimeMillis() - live.optLong("started")) / 1000;
        return Json.ok("在线观看人数", String.valueOf(live.optInt("maxViewers")), "获得赞", String.valueOf(live.optInt("likes")),
                "直播时长", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                "获得礼物", String.valueOf(live.optInt("gifts")));
    }

    static JSONObject group_entranceLive(Req r) {
        String me = r.account();
        JSONObject live = live(r);
        if (!"直播中".equals(live.optString("state"))) {
            throw Json.refuse("直播已结束");
        }
        JSONArray viewers = live.optJSONArray("viewers");
        if (!Json.strings(viewers).contains(me)) {
            viewers.put(me);
        }
        Json.put(live, "maxViewers", Math.max(live.optInt("maxViewers"), viewers.length()));
        JSONObject anchor = r.s.user(live.optString("anchor"));
        return Json.ok("主播昵称", anchor == null ? "" : anchor.optString("nickname"),
                "主播头像", anchor == null ? "" : anchor.optString("portrait"),
                "关注", Json.yesNo(Json.strings(live.optJSONArray("followers")).contains(me)),
                "在线观看人数", String.valueOf(viewers.length()), "播流地址", live.optString("pushUrl"),
                "是否签到", Json.yesNo(Json.strings(live.optJSONArray("signs")).contains(me)));
    }

    /** attention "是" follows the anchor of the live room, "否" unfollows. */
    static JSONObject group_liveAttention(Req r) {
        String me = r.account();
        JSONArray followers = live(r).optJSONArray("followers");
        for (int i = followers.length() - 1; i >= 0; i--) {
            if (me.equals(followers.optString(i))) {
                followers.remove(i);
            }
        }
        if (r.bool("attention")) {
            followers.put(me);
        }
        return Json.ok();
    }

    static JSONObject group_liveLike(Req r) {
        JSONObject live = live(r);
        Json.put(live, "likes", live.optInt("likes") + 1);
        return Json.ok();
    }

    static JSONObject group_leaveLive(Req r) {
        String me = r.account();
        JSONArray viewers = live(r).optJSONArray("viewers");
        for (int i = viewers.length() - 1; i >= 0; i--) {
            if (me.equals(viewers.optString(i))) {
                viewers.remove(i);
            }
        }
        return Json.ok();
    }

    /** Signs in to a live room, or to a group chat (no liveId: once a day per member). */
    static JSONObject group_signRecord(Req r) {
        String me = r.account();
        if (r.str("liveId").isEmpty()) {
            JSONObject group = group(r, r.str("groupId"));
            myMembership(r, group);
            String today = Json.now().substring(0, 10);
            List<JSONObject> signs = r.s.rows("groupSign", group.optString("groupId"));
            for (JSONObject sign : Store.where(signs, "account", me)) {
                if (sign.optString("time").startsWith(today)) {
                    throw Json.refuse("今天已签到");
                }
            }
            signs.add(Json.obj("account", me, "nickName", r.str("nickName"), "place", r.str("place"), "time", Json.now()));
            return Json.ok();
        }
        JSONObject live = live(r);
        JSONArray signs = live.optJSONArray("signs");
        if (Json.strings(signs).contains(me)) {
            throw Json.refuse("已签到");
        }
        signs.put(me);
        r.s.rows("sign", live.optString("liveId")).add(Json.obj("account", me, "nickName", r.str("nickName"),
                "place", r.str("place"), "liveRecordId", live.optString("recordId"), "time", Json.now()));
        return Json.ok();
    }

    static JSONObject group_gift_list(Req r) {
        JSONObject me = r.user();
        List<JSONObject> gifts = new ArrayList<>();
        for (JSONObject g : r.s.table("gifts")) {
            gifts.add(Json.obj("giftId", g.optString("id"), "giftName", g.optString("name"), "giftImg", g.optString("image"),
                    "giftPrice", g.optString("money")));
        }
        return Json.ok("money1", me.optString("reward"), "remitCoin", me.optString("coin"), "list", gifts);
    }

    static JSONObject group_giftReward(Req r) {
        JSONObject live = live(r);
        JSONObject gift = r.s.find("gifts", "id", r.str("giftId"));
        if (gift == null) {
            throw Json.refuse("礼物不存在");
        }
        JSONObject anchor = otherUser(r, live.optString("anchor"));
        if ("娱乐币".equals(r.str("accountName"))) {
            r.s.pay(r.user(), "coin", -Json.num(gift.optString("money")), "娱乐币余额不足");
            r.s.pay(anchor, "coin", Json.num(gift.optString("money")), "");
        } else {
            WalletHandlers.reward(r, r.user(), anchor, Json.num(gift.optString("money")),
                    "直播礼物" + gift.optString("name"), group(r, live.optString("groupId")).optString("name"));
        }
        Json.put(live, "gifts", live.optInt("gifts") + 1);
        JSONObject me = r.user();
        JSONArray ranking = live.optJSONArray("rewards") == null ? new JSONArray() : live.optJSONArray("rewards");
        ranking.put(Json.obj("name", me.optString("nickname"), "headImg", me.optString("portrait"),
                "giftName", gift.optString("name"), "giftImg", gift.optString("image"), "giftNum", "1"));
        Json.put(live, "rewards", ranking);
        List<String> audience = Json.strings(live.optJSONArray("viewers"));
        audience.add(live.optString("anchor"));
        for (String account : audience) {
            r.s.pusher.push(account, "livemessage", r.s.message(me.optString("account"), account, live.optString("liveId"),
                    "直播间聊天", "打赏", ranking.toString(), "打赏"));
        }
        return Json.ok();
    }

    /** Buys the desktop live permission for a number of years: through the cashier (left unpaid). */
    static JSONObject shop_require_permissions(Req r) {
        JSONObject pack = r.s.find("livePackages", "时间", r.str("year"));
        if (pack == null) {
            throw Json.refuse("请选择套餐");
        }
        return WalletHandlers.cashierOrder(r, "电脑端直播" + r.str("year"), pack.optString("现价"));
    }
}
