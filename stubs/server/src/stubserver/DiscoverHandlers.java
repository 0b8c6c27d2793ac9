// Part of the stand-in backend (stubs/server): the discover feed (works, videos, comments, follows), dynamics, albums, red envelopes.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Works ("works" table) are kept under the VideoBean keys (消息id = 发布id, 发布人账号, 消息类型 视频/图文,
 * 关联商品, likes = accounts). Follows are "followUser@account" rows, dynamics the "talks" table, albums
 * "album@account" rows; red envelopes ("envelopes") are paid in reward coins.
 */
final class DiscoverHandlers {
    private static final Random RANDOM = new Random();

    private DiscoverHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("p_sel_find", DiscoverHandlers::p_sel_find);
        h.put("p_find_topImg", r -> Json.ok("数据", r.s.table("topImages")));
        h.put("p_search_find", DiscoverHandlers::p_search_find);
        h.put("p_find_follow_list", DiscoverHandlers::p_find_follow_list);
        h.put("p_clk_praise", DiscoverHandlers::p_clk_praise);
        h.put("p_find_videoList", DiscoverHandlers::p_find_videoList);
        h.put("p_find_videoList2", DiscoverHandlers::p_find_videoList2);
        h.put("p_find_addBrowseNum", r -> count(r, r.str("messageId"), "查看数"));
        h.put("p_find_share_api", r -> Json.ok("当前分享数", count(r, r.str("messageId"), "分享数").optString("count")));
        h.put("p_find_comment", DiscoverHandlers::p_find_comment);
        h.put("p_ins_comment", DiscoverHandlers::p_ins_comment);
        h.put("p_join_blacklist", DiscoverHandlers::p_join_blacklist);
        h.put("p_wx_shareUrl", r -> Json.ok("数据", Json.obj("url", r.s.table("app").get(0).optString("shareUrl"),
                "imgurl", r.s.table("app").get(0).optString("shareIcon"), "title", "分享一个精彩内容", "description", "快来看看吧")));
        h.put("shop_cancel_focus", DiscoverHandlers::shop_cancel_focus);
        h.put("shop_find_exceptional", DiscoverHandlers::shop_find_exceptional);
        h.put("shop_find_report_list", r -> Json.ok("list", Json.strings(r.s.table("app").get(0).optJSONArray("reportReasons"))));
        h.put("shop_find_report", DiscoverHandlers::shop_find_report);
        h.put("shop_user_shareWithfind_goods", DiscoverHandlers::shop_user_shareWithfind_goods);
        h.put("shop_source_OnlyID", r -> Json.ok("唯一id", user(r, r.str("account")).optString("onlyId")));
        h.put("shop_find_mySpace", DiscoverHandlers::shop_find_mySpace);
        h.put("shop_find_myWorks", DiscoverHandlers::shop_find_myWorks);
        h.put("shop_find_myWorksDel", DiscoverHandlers::shop_find_myWorksDel);
        h.put("p_Talk_ALLList", r -> talks(r, null));
        h.put("p_Talk_list", r -> talks(r, user(r, r.str("onlyId")).optString("account")));
        h.put("shop_user_praise", DiscoverHandlers::shop_user_praise);
        h.put("p_del_Talk", DiscoverHandlers::p_del_Talk);
        h.put("p_comment_Talk", DiscoverHandlers::p_comment_Talk);
        h.put("p_comment_talk_list", DiscoverHandlers::p_comment_talk_list);
        h.put("p_publish_Talk", DiscoverHandlers::p_publish_Talk);
        h.put("shop_Myalbum_list", DiscoverHandlers::shop_Myalbum_list);
        h.put("shop_my_album_create", DiscoverHandlers::shop_my_album_create);
        h.put("shop_my_album_update", DiscoverHandlers::shop_my_album_update);
        h.put("shop_album_upload", DiscoverHandlers::shop_album_upload);
        h.put("shop_my_album_delete", r -> SocialHandlers.deleteRow(r.s.rows("album", r.account()), r.str("albumId")));
        h.put("shop_album_detail", DiscoverHandlers::shop_album_detail);
        h.put("shop_photo_delete", DiscoverHandlers::shop_photo_delete);
        h.put("shop_myPhoto_album", DiscoverHandlers::shop_myPhoto_album);
        h.put("shop_find_Redbat", DiscoverHandlers::shop_find_Redbat);
        h.put("send_hongbao", DiscoverHandlers::send_hongbao);
        h.put("get_hongbao", DiscoverHandlers::get_hongbao);
        h.put("list_hongbao", DiscoverHandlers::list_hongbao);
        h.put("details_hongbao", DiscoverHandlers::details_hongbao);
    }

    // ---------- helpers ----------

    private static JSONObject user(Req r, String id) {
        JSONObject user = r.s.user(id);
        if (user == null) {
            throw Json.refuse("该用户不存在");
        }
        return user;
    }

    private static JSONObject work(Req r, String id) {
        JSONObject work = r.s.find("works", "消息id", id);
        if (work == null) {
            throw Json.refuse("该作品不见了，请刷新一下!");
        }
        return work;
    }

    /** Picture URLs sent as JSON (possibly URL-encoded) of [{图片}] or of plain URLs. */
    static List<String> pictures(Req r, String key) {
        String text = r.str(key).trim();
        try {
            if (text.startsWith("%")) {
                text = URLDecoder.decode(text, "UTF-8");
            }
            if (!text.startsWith("[")) {
                return r.list(key);
            }
            if (!text.startsWith("[{") && !text.startsWith("[\"") && !text.equals("[]")) {
                // a list's own text, e.g. "[http://a, http://b]"
                return Arrays.asList(text.substring(1, text.length() - 1).split(",\\s*"));
            }
            List<String> urls = new ArrayList<>();
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                String url = item == null ? array.optString(i) : item.optString("图片");
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
            return urls;
        } catch (JSONException | UnsupportedEncodingException e) {
            throw Json.refuse("图片数据有误");
        }
    }

    private static boolean visible(Req r, JSONObject work, JSONObject viewer) {
        if (!"审核通过".equals(work.optString("状态", "审核通过"))) {
            return viewer != null && viewer.optString("account").equals(work.optString("发布人账号"));
        }
        return viewer == null || Store.find(r.s.rows("black", viewer.optString("account")), "account",
                work.optString("发布人账号")) == null;
    }

    private static boolean liked(JSONObject work, JSONObject viewer) {
        return viewer != null && Json.strings(work.optJSONArray("likes")).contains(viewer.optString("account"));
    }

    private static boolean follows(Req r, JSONObject viewer, String account) {
        return viewer != null && Store.find(r.s.rows("followUser", viewer.optString("account")), "account", account) != null;
    }

    /** A work as the video screens read it (VideoBean), for the viewer. */
    private static JSONObject videoRow(Req r, JSONObject work, JSONObject viewer) {
        JSONObject row = Json.copy(work);
        JSONObject author = r.s.user(work.optString("发布人账号"));
        row.remove("likes");
        row.remove("envelope");
        Json.putAll(row, "头像", author == null ? "" : author.optString("portrait"),
                "昵称", author == null ? "" : author.optString("nickname"),
                "发布人唯一id", author == null ? "" : author.optString("onlyId"),
                "点赞数", String.valueOf(work.optJSONArray("likes") == null ? 0 : work.optJSONArray("likes").length()),
                "是否点赞", liked(work, viewer) ? "已点赞" : "未点赞",
                "是否关注", follows(r, viewer, work.optString("发布人账号")) ? "已关注" : "未关注",
                "红包关闭标识", envelopeLeft(work) > 0 ? 1 : 0);
        return row;
    }

    /** A work as the feed lists read it (Discover*Bean.SubBean). */
    private static JSONObject feedRow(Req r, JSONObject work, JSONObject viewer) {
        JSONObject v = videoRow(r, work, viewer);
        List<JSONObject> goodsImages = new ArrayList<>();
        for (JSONObject g : Json.list(work.optJSONArray("关联商品"))) {
            goodsImages.add(Json.obj("图片", g.optString("商品图片")));
        }
        JSONObject firstGoods = goodsImages.isEmpty() ? null : Json.list(work.optJSONArray("关联商品")).get(0);
        return Json.putAll(Json.pick(v, "消息id", "消息类型", "发布标识", "标题", "昵称", "头像", "缩略图", "视频图片",
                "视频地址", "查看数", "点赞数", "是否点赞", "红包关闭标识"), "id", work.optString("消息id"), "关联商品", goodsImages,
                "商品id", firstGoods == null ? "" : firstGoods.optString("id"),
                "商品图片", firstGoods == null ? "" : firstGoods.optString("商品图片"));
    }

    private static JSONObject feed(Req r, List<JSONObject> works, JSONObject viewer) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject work : works) {
            rows.add(feedRow(r, work, viewer));
        }
        JSONObject app = r.s.table("app").get(0);
        List<JSONObject> page = Json.pageAfter(rows, r.num("page"));
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "条数", page.size(), "list", page,
                "图文跳转路径", app.optString("workPageUrl"), "用户版跳转路径", app.optString("workPageUrl"),
                "二级模块单商品跳转路径", app.optString("goodsPageUrl"), "二级模块多商品跳转路径", app.optString("goodsPageUrl"));
    }

    private static List<JSONObject> visibleWorks(Req r, JSONObject viewer) {
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject work : r.s.table("works")) {
            if (visible(r, work, viewer) && "审核通过".equals(work.optString("状态", "审核通过"))) {
                works.add(work);
            }
        }
        return works;
    }

    // ---------- feed and videos ----------

    /** A discover tab: 推荐 (all), 视频, 图文, 商品 (works with goods), 精品 (works with goods, by goods). */
    static JSONObject p_sel_find(Req r) {
        JSONObject viewer = r.userOrNull();
        String type = r.str("type");
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject work : visibleWorks(r, viewer)) {
            boolean goods = work.optJSONArray("关联商品") != null && work.optJSONArray("关联商品").length() > 0;
            if ("视频".equals(type) ? "视频".equals(work.optString("消息类型"))
                    : "图文".equals(type) ? "图文".equals(work.optString("消息类型"))
                    : "商品".equals(type) || "精品".equals(type) ? goods : true) {
                works.add(work);
            }
        }
        return feed(r, works, viewer);
    }

    static JSONObject p_search_find(Req r) {
        JSONObject viewer = r.userOrNull();
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject work : visibleWorks(r, viewer)) {
            JSONObject author = r.s.user(work.optString("发布人账号"));
            if (work.optString("标题").contains(r.str("content"))
                    || (author != null && author.optString("nickname").contains(r.str("content")))) {
                works.add(work);
            }
        }
        return feed(r, works, viewer);
    }

    static JSONObject p_find_follow_list(Req r) {
        JSONObject viewer = r.user();
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject work : visibleWorks(r, viewer)) {
            if (follows(r, viewer, work.optString("发布人账号"))) {
                works.add(work);
            }
        }
        return feed(r, works, viewer);
    }

    static JSONObject p_clk_praise(Req r) {
        JSONObject viewer = r.user();
        JSONObject work = work(r, r.str("messageId"));
        JSONArray likes = work.optJSONArray("likes");
        if (likes == null) {
            likes = new JSONArray();
            Json.put(work, "likes", likes);
        }
        boolean liked = liked(work, viewer);
        if (liked) {
            for (int i = likes.length() - 1; i >= 0; i--) {
                if (viewer.optString("account").equals(likes.optString(i))) {
                    likes.remove(i);
                }
            }
            r.s.rows("likeTime", viewer.optString("account")).remove(Store.find(r.s.rows("likeTime", viewer.optString("account")), "id", work.optString("消息id")));
        } else {
            likes.put(viewer.optString("account"));
            r.s.rows("likeTime", viewer.optString("account")).add(0, Json.obj("id", work.optString("消息id"), "time", Json.now()));
        }
        return Json.ok("点赞", Json.yesNo(!liked), "当前点赞数", String.valueOf(likes.length()));
    }

    /** Videos after the one opened, skipping those already loaded (hasLoad: comma separated or JSON). */
    static JSONObject p_find_videoList(Req r) {
        JSONObject viewer = r.userOrNull();
        List<String> loaded = r.list("hasLoad");
        List<JSONObject> candidates = new ArrayList<>();
        JSONObject owner = r.str("userOnlyId").isEmpty() ? null : r.s.user(r.str("userOnlyId"));
        for (JSONObject work : visibleWorks(r, viewer)) {
            boolean keep;
            if ("my_publish".equals(r.str("myPublish"))) {
                keep = owner != null && owner.optString("account").equals(work.optString("发布人账号"));
            } else if ("my_focus".equals(r.str("myFocus"))) {
                keep = follows(r, owner == null ? viewer : owner, work.optString("发布人账号"));
            } else if ("is_like".equals(r.str("isLike"))) {
                keep = liked(work, owner == null ? viewer : owner);
            } else {
                keep = true;
            }
            if (keep) {
                candidates.add(work);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        if (!r.str("messageId").isEmpty() && !loaded.contains(r.str("messageId"))) {
            list.add(videoRow(r, work(r, r.str("messageId")), viewer));
        }
        for (JSONObject work : candidates) {
            if (list.size() >= Json.PAGE_SIZE) {
                break;
            }
            if (!loaded.contains(work.optString("消息id")) && !work.optString("消息id").equals(r.str("messageId"))) {
                list.add(videoRow(r, work, viewer));
            }
        }
        return Json.ok("数据", list);
    }

    /** Recommended videos not yet loaded (hasLoad: JSON array of message ids). */
    static JSONObject p_find_videoList2(Req r) {
        JSONObject viewer = r.userOrNull();
        List<String> loaded = r.list("hasLoad");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject work : visibleWorks(r, viewer)) {
            if (list.size() < Json.PAGE_SIZE && "视频".equals(work.optString("消息类型")) && !loaded.contains(work.optString("消息id"))) {
                list.add(videoRow(r, work, viewer));
            }
        }
        return Json.ok("数据", list);
    }

    private static JSONObject count(Req r, String messageId, String key) {
        JSONObject work = work(r, messageId);
        Json.put(work, key, String.valueOf(work.optInt(key) + 1));
        return Json.ok("count", work.optString(key));
    }

    static JSONObject p_find_comment(Req r) {
        JSONObject viewer = r.userOrNull();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Store.where(r.s.table("workComments"), "releaseId", r.str("releaseId"))) {
            JSONObject author = r.s.user(c.optString("account"));
            if (viewer == null || Store.find(r.s.rows("black", viewer.optString("account")), "account", c.optString("account")) == null) {
                rows.add(Json.obj("评论id", c.optString("id"), "唯一id", author == null ? "" : author.optString("onlyId"),
                        "昵称", author == null ? "" : author.optString("nickname"), "头像", author == null ? "" : author.optString("portrait"),
                        "评论内容", c.optString("content"), "时间", c.optString("time")));
            }
        }
        int from = Math.min(Math.max(r.num("page"), 0) * 20, rows.size());
        List<JSONObject> page = new ArrayList<>(rows.subList(from, Math.min(from + 20, rows.size())));
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "条数", page.size(), "总条数", rows.size(), "list", page);
    }

    static JSONObject p_ins_comment(Req r) {
        JSONObject viewer = r.user();
        JSONObject work = work(r, r.str("messageId"));
        if (r.str("comment").trim().isEmpty()) {
            throw Json.refuse("请输入评论内容");
        }
        r.s.table("workComments").add(0, Json.obj("id", r.s.nextId(), "releaseId", work.optString("消息id"),
                "account", viewer.optString("account"), "content", r.str("comment").trim(), "time", Json.now()));
        Json.put(work, "评论数", String.valueOf(work.optInt("评论数") + 1));
        return Json.ok("评论内容", r.str("comment").trim(), "评论数", work.optString("评论数"));
    }

    static JSONObject p_join_blacklist(Req r) {
        JSONObject viewer = r.user();
        JSONObject black = user(r, r.str("blackOnlyId"));
        List<JSONObject> rows = r.s.rows("black", viewer.optString("account"));
        if (Store.find(rows, "account", black.optString("account")) == null) {
            rows.add(Json.obj("account", black.optString("account"), "time", Json.now()));
        }
        return Json.ok();
    }

    /** type "focus" follows the author (fansOnlyId), anything else unfollows. */
    static JSONObject shop_cancel_focus(Req r) {
        JSONObject viewer = r.user();
        JSONObject author = user(r, r.str("fansOnlyId"));
        if (author == viewer) {
            throw Json.refuse("不能关注自己");
        }
        List<JSONObject> rows = r.s.rows("followUser", viewer.optString("account"));
        rows.remove(Store.find(rows, "account", author.optString("account")));
        if ("focus".equals(r.str("type"))) {
            rows.add(0, Json.obj("account", author.optString("account"), "time", Json.now()));
        }
        return Json.ok();
    }

    static JSONObject shop_find_exceptional(Req r) {
        JSONObject work = work(r, r.str("releaseId"));
        JSONObject gift = r.s.find("gifts", "id", r.str("money"));
        double coins = gift == null ? Json.num(r.str("money")) : Json.num(gift.optString("money"));
        WalletHandlers.reward(r, r.user(), user(r, work.optString("发布人账号")), coins, "作品打赏", work.optString("标题"));
        Json.put(work, "打赏金额", Json.money(Json.num(work.optString("打赏金额")) + coins));
        return Json.ok("总打赏额", work.optString("打赏金额"));
    }

    static JSONObject shop_find_report(Req r) {
        r.s.table("reports").add(Json.obj("account", r.account(), "releaseId", r.str("releaseId"), "type", r.str("type"),
                "problems", r.str("problems"), "describe", r.str("describe"), "contact", r.str("contact"),
                "photos", r.str("photos"), "time", Json.now()));
        return Json.ok();
    }

    /** Publishes a work (video: videoPic + photoUrl; pictures: JSON of [{图片}]), with an optional red envelope. */
    static JSONObject shop_user_shareWithfind_goods(Req r) {
        JSONObject me = r.user();
        boolean video = !r.str("photoUrl").isEmpty();
        List<String> pictures = video ? new ArrayList<String>() : pictures(r, "pictures");
        if (!video && pictures.isEmpty() && r.str("content").trim().isEmpty()) {
            throw Json.refuse("请输入内容或选择视频图片");
        }
        JSONArray goods = new JSONArray();
        try {
            for (JSONObject g : Json.list(new JSONArray(r.str("goods").isEmpty() ? "[]" : r.str("goods")))) {
                goods.put(Json.obj("id", g.optString("id"), "商品名称", g.optString("商品名称"), "商品价格", g.optString("商品价格"),
                        "商品图片", g.optString("商品图片"), "图片地址", g.optString("商品图片")));
            }
        } catch (JSONException e) {
            throw Json.refuse("商品数据有误");
        }
        String id = r.s.nextId();
        JSONObject work = Json.obj("消息id", id, "发布id", id, "发布人账号", me.optString("account"), "标题", r.str("content"),
                "消息类型", video ? "视频" : "图文", "发布标识", "用户版", "缩略图", video ? r.str("videoPic") : pictures.isEmpty() ? "" : pictures.get(0),
                "视频图片", r.str("videoPic"), "视频地址", r.str("photoUrl"), "图文详情", pictures, "关联商品", goods,
                "打赏金额", "0.00", "评论数", "0", "查看数", "0", "分享数", "0", "商户类别", "", "关联id", "", "是否可跳转", "是",
                "发布时间", Json.now(), "状态", "审核通过", "likes", new JSONArray());
        if (r.bool("bounty")) {
            double money = Json.num(r.str("bountyMoney"));
            int num = Math.max(r.num("bountyNumber"), 1);
            r.s.pay(me, "beans", -money, "金豆余额不足");
            Json.put(work, "envelope", Json.obj("money", money, "num", num, "grabs", new JSONArray()));
        }
        r.s.table("works").add(0, work);
        return Json.ok("消息id", id);
    }

    static JSONObject shop_find_mySpace(Req r) {
        JSONObject viewer = r.userOrNull();
        JSONObject owner = r.str("fansOnlyId").isEmpty() ? user(r, r.str("account")) : user(r, r.str("fansOnlyId"));
        String account = owner.optString("account");
        int fans = 0;
        for (JSONObject u : r.s.users.values()) {
            if (Store.find(r.s.rows("followUser", u.optString("account")), "account", account) != null) {
                fans++;
            }
        }
        int workCount = 0;
        int gained = 0;
        int liked = 0;
        for (JSONObject work : r.s.table("works")) {
            if (account.equals(work.optString("发布人账号"))) {
                workCount++;
                gained += work.optJSONArray("likes") == null ? 0 : work.optJSONArray("likes").length();
            }
            if (liked(work, owner)) {
                liked++;
            }
        }
        int courses = Store.where(r.s.table("courses"), "账号", account).size();
        return Json.ok("账号", account, "昵称", owner.optString("nickname"), "头像", owner.optString("portrait"),
                "背景图", owner.optString("bg"), "简介", owner.optString("introduction", owner.optString("signature")),
                "关注数", String.valueOf(r.s.rows("followUser", account).size()), "粉丝数", String.valueOf(fans),
                "获赞数", String.valueOf(gained), "作品数", String.valueOf(workCount), "课程数", String.valueOf(courses),
                "喜欢数", String.valueOf(liked), "收藏数", String.valueOf(r.s.rows("studyCollect", account).size()),
                "bountyCoin", owner.optString("reward"), "money1", owner.optString("money"), "money2", owner.optString("beans"),
                "是否关注", Json.yesNo(follows(r, viewer, account)));
    }

    /** type 作品: the owner's works (with their review state when isMy 是); 点赞: the works the owner liked. */
    static JSONObject shop_find_myWorks(Req r) {
        JSONObject owner = user(r, r.str("onlyId"));
        boolean mine = "是".equals(r.str("isMy"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject work : r.s.table("works")) {
            boolean keep = "点赞".equals(r.str("type")) ? liked(work, owner)
                    : owner.optString("account").equals(work.optString("发布人账号"))
                    && (mine || "审核通过".equals(work.optString("状态", "审核通过")));
            if (keep) {
                JSONObject like = Store.find(r.s.rows("likeTime", owner.optString("account")), "id", work.optString("消息id"));
                JSONObject author = r.s.user(work.optString("发布人账号"));
                rows.add(Json.obj("发布id", work.optString("发布id"), "消息id", work.optString("消息id"),
                        "消息类型", work.optString("消息类型"), "发布标识", work.optString("发布标识"), "标题", work.optString("标题"),
                        "昵称", author == null ? "" : author.optString("nickname"), "头像", author == null ? "" : author.optString("portrait"),
                        "缩略图", work.optString("缩略图"), "查看数", work.optString("查看数"), "红包关闭标识", envelopeLeft(work) > 0 ? 1 : 0,
                        "状态", shownState(work.optString("状态", "审核通过")), "审核失败原因", work.optString("审核失败原因"),
                        "发布时间", work.optString("发布时间"),
                        "点赞时间", like == null ? "" : like.optString("time")));
            }
        }
        JSONObject app = r.s.table("app").get(0);
        return Json.ok("作品", Json.pageAfter(rows, r.num("page")), "作品数量", String.valueOf(rows.size()),
                "二级图文地址", app.optString("workPageUrl"), "新二级地址", app.optString("workPageUrl"),
                "二级模块单商品跳转路径", app.optString("goodsPageUrl"), "二级模块多商品跳转路径", app.optString("goodsPageUrl"));
    }

    /** A work's review state as the space lists show it: 显示, 不显示 (refused) or 审核中. */
    private static String shownState(String state) {
        return "审核通过".equals(state) ? "显示" : "审核中".equals(state) ? "审核中" : "不显示";
    }

    static JSONObject shop_find_myWorksDel(Req r) {
        String me = r.account();
        for (String id : r.list("listId")) {
            JSONObject work = r.s.find("works", "发布id", id);
            if (work == null || !me.equals(work.optString("发布人账号"))) {
                throw Json.refuse("作品不存在");
            }
            r.s.table("works").remove(work);
        }
        int works = 0;
        int likes = 0;
        for (JSONObject work : r.s.table("works")) {
            if (me.equals(work.optString("发布人账号"))) {
                works++;
                likes += work.optJSONArray("likes") == null ? 0 : work.optJSONArray("likes").length();
            }
        }
        return Json.ok("作品数", String.valueOf(works), "点赞数", String.valueOf(likes));
    }

    // ---------- dynamics ----------

    private static JSONObject talkRow(Req r, JSONObject talk, JSONObject viewer) {
        JSONObject author = r.s.user(talk.optString("account"));
        List<JSONObject> likes = new ArrayList<>();
        for (String account : Json.strings(talk.optJSONArray("likes"))) {
            JSONObject u = r.s.user(account);
            likes.add(Json.obj("唯一id", u == null ? "" : u.optString("onlyId"), "昵称", u == null ? "" : u.optString("nickname")));
        }
        List<JSONObject> pics = new ArrayList<>();
        for (String pic : Json.strings(talk.optJSONArray("pictures"))) {
            pics.add(Json.obj("图片", pic));
        }
        return Json.obj("说说id", talk.optString("id"), "唯一id", author == null ? "" : author.optString("onlyId"),
                "账号", talk.optString("account"), "昵称", author == null ? "" : author.optString("nickname"),
                "头像", author == null ? "" : author.optString("portrait"), "内容", talk.optString("content"),
                "发布时间", talk.optString("time"), "类型", talk.optString("type"), "权限", talk.optString("permissionsType"),
                "是否点赞", viewer != null && Json.strings(talk.optJSONArray("likes")).contains(viewer.optString("account")),
                "图片", pics, "点赞列表", likes, "评论列表", commentRows(r, talk));
    }

    private static List<JSONObject> commentRows(Req r, JSONObject talk) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Json.list(talk.optJSONArray("comments"))) {
            JSONObject u = r.s.user(c.optString("account"));
            rows.add(Json.obj("评论id", c.optString("id"), "唯一id", u == null ? "" : u.optString("onlyId"),
                    "昵称", u == null ? "" : u.optString("nickname"), "头像", u == null ? "" : u.optString("portrait"),
                    "评论内容", c.optString("content"), "评论时间", c.optString("time")));
        }
        return rows;
    }

    /** Dynamics of everyone the viewer may see (public, own, friends'), or of one account. */
    private static JSONObject talks(Req r, String account) {
        JSONObject viewer = r.userOrNull();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject talk : r.s.table("talks")) {
            String author = talk.optString("account");
            boolean own = viewer != null && viewer.optString("account").equals(author);
            boolean friend = viewer != null && SocialHandlers.friendRow(r, viewer.optString("account"), author) != null;
            String permission = talk.optString("permissionsType");
            boolean allowed = own || permission.isEmpty() || permission.contains("公开") || (permission.contains("好友") && friend);
            if (allowed && (account == null || account.equals(author))) {
                rows.add(talkRow(r, talk, viewer));
            }
        }
        return Json.ok("说说总数", String.valueOf(rows.size()), "当前页数", Math.max(r.num("page"), 0) + 1,
                "数据", Json.pageAfter(rows, r.num("page")));
    }

    private static JSONObject talk(Req r, String id) {
        JSONObject talk = r.s.find("talks", "id", id);
        if (talk == null) {
            throw Json.refuse("该说说已删除");
        }
        return talk;
    }

    static JSONObject shop_user_praise(Req r) {
        String me = r.account();
        JSONObject talk = talk(r, r.str("id"));
        JSONArray likes = talk.optJSONArray("likes");
        boolean liked = Json.strings(likes).contains(me);
        for (int i = likes.length() - 1; i >= 0; i--) {
            if (me.equals(likes.optString(i))) {
                likes.remove(i);
            }
        }
        if (!liked) {
            likes.put(me);
        }
        return Json.ok("是否点赞", !liked);
    }

    static JSONObject p_del_Talk(Req r) {
        JSONObject talk = talk(r, r.str("id"));
        if (!r.account().equals(talk.optString("account"))) {
            throw Json.refuse("只能删除自己的说说");
        }
        r.s.table("talks").remove(talk);
        return Json.ok();
    }

    static JSONObject p_comment_Talk(Req r) {
        JSONObject me = r.user();
        JSONObject talk = talk(r, r.str("id"));
        if (r.str("content").trim().isEmpty()) {
            throw Json.refuse("请输入评论内容");
        }
        String id = r.s.nextId();
        talk.optJSONArray("comments").put(Json.obj("id", id, "account", me.optString("account"),
                "content", r.str("content").trim(), "replyId", r.str("replyId"), "time", Json.now()));
        return Json.ok("评论id", id, "评论内容", r.str("content").trim());
    }

    static JSONObject p_comment_talk_list(Req r) {
        List<JSONObject> rows = commentRows(r, talk(r, r.str("id")));
        return Json.ok("当前页数", Math.max(r.num("page"), 0) + 1, "评论数据", Json.pageAfter(rows, r.num("page")));
    }

    static JSONObject p_publish_Talk(Req r) {
        JSONObject me = r.user();
        List<String> pictures = pictures(r, "pictures");
        if (pictures.isEmpty() && r.str("content").trim().isEmpty()) {
            throw Json.refuse("请输入内容或选择视频图片");
        }
        r.s.table("talks").add(0, Json.obj("id", r.s.nextId(), "account", me.optString("account"),
                "content", r.str("content"), "type", r.str("type"), "permissionsType", r.str("permissionsType"),
                "pictures", pictures, "likes", new JSONArray(), "comments", new JSONArray(), "time", Json.now()));
        if (!r.str("albumId").isEmpty() && !pictures.isEmpty()) {
            addPhotos(r, album(r, r.str("albumId")), pictures);
        }
        return Json.ok();
    }

    // ---------- albums ----------

    private static JSONObject album(Req r, String id) {
        JSONObject album = Store.find(r.s.rows("album", r.account()), "id", id);
        if (album == null) {
            throw Json.refuse("相册不存在");
        }
        return album;
    }

    private static void addPhotos(Req r, JSONObject album, List<String> pictures) {
        if (pictures.isEmpty()) {
            return;
        }
        JSONArray list = new JSONArray();
        for (String pic : pictures) {
            list.put(Json.obj("图片", pic));
        }
        album.optJSONArray("uploads").put(Json.obj("id", r.s.nextId(), "时间", Json.now(), "图片列表", list));
    }

    static JSONObject shop_Myalbum_list(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject album : r.s.rows("album", r.account())) {
            list.add(Json.obj("id", album.optString("id"), "相册名", album.optString("相册名")));
        }
        return Json.ok("list", list);
    }

    static JSONObject shop_my_album_create(Req r) {
        if (r.str("name").trim().isEmpty()) {
            throw Json.refuse("请输入相册名称");
        }
        JSONObject album = Json.obj("id", r.s.nextId(), "相册名", r.str("name").trim(), "权限类型", r.str("permissionsType"),
                "uploads", new JSONArray());
        r.s.rows("album", r.account()).add(0, album);
        addPhotos(r, album, pictures(r, "pictures"));
        return Json.ok("albumId", album.optString("id"));
    }

    static JSONObject shop_my_album_update(Req r) {
        JSONObject album = album(r, r.str("albumId"));
        Json.putAll(album, "相册名", r.str("name").trim(), "权限类型", r.str("permissionsType"));
        return Json.ok();
    }

    static JSONObject shop_album_upload(Req r) {
        addPhotos(r, album(r, r.str("albumId")), pictures(r, "pictures"));
        return Json.ok();
    }

    static JSONObject shop_album_detail(Req r) {
        JSONObject album = album(r, r.str("albumId"));
        List<JSONObject> uploads = Json.list(album.optJSONArray("uploads"));
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "相册名", album.optString("相册名"),
                "权限类型", album.optString("权限类型"), "list", Json.pageAfter(uploads, r.num("page")));
    }

    /** Removes pictures (URLs) from one upload of the album; an upload left empty goes too. */
    static JSONObject shop_photo_delete(Req r) {
        JSONObject album = album(r, r.str("albumId"));
        List<String> remove = pictures(r, "pictures");
        JSONArray uploads = album.optJSONArray("uploads");
        for (int i = uploads.length() - 1; i >= 0; i--) {
            JSONObject upload = uploads.optJSONObject(i);
            if (!r.str("detailId").isEmpty() && !r.str("detailId").equals(upload.optString("id"))) {
                continue;
            }
            JSONArray pics = upload.optJSONArray("图片列表");
            for (int j = pics.length() - 1; j >= 0; j--) {
                if (remove.isEmpty() || remove.contains(pics.optJSONObject(j).optString("图片"))) {
                    pics.remove(j);
                }
            }
            if (pics.length() == 0) {
                uploads.remove(i);
            }
        }
        return Json.ok();
    }

    /** The albums of a user; others see only the public ones. */
    static JSONObject shop_myPhoto_album(Req r) {
        JSONObject owner = user(r, r.str("onlyId"));
        boolean mine = "是".equals(r.str("isMy"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject album : r.s.rows("album", owner.optString("account"))) {
            if (mine || !album.optString("权限类型").contains("私密")) {
                JSONArray pics = new JSONArray();
                for (JSONObject upload : Json.list(album.optJSONArray("uploads"))) {
                    for (JSONObject pic : Json.list(upload.optJSONArray("图片列表"))) {
                        pics.put(pic);
                    }
                }
                list.add(Json.obj("id", album.optString("id"), "相册名", album.optString("相册名"),
                        "权限类型", album.optString("权限类型"), "图片列表", pics));
            }
        }
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "相册数", String.valueOf(list.size()),
                "list", Json.pageAfter(list, r.num("page")));
    }

    // ---------- red envelopes ----------

    private static int envelopeLeft(JSONObject work) {
        JSONObject envelope = work.optJSONObject("envelope");
        return envelope == null ? 0 : envelope.optInt("num") - envelope.optJSONArray("grabs").length();
    }

    /** Takes one share of a work's red envelope (once per user). */
    static JSONObject shop_find_Redbat(Req r) {
        JSONObject me = r.user();
        JSONObject work = work(r, r.str("releaseId"));
        JSONObject envelope = work.optJSONObject("envelope");
        if (envelope == null || envelopeLeft(work) <= 0) {
            throw Json.refuse("红包已领完");
        }
        for (JSONObject grab : Json.list(envelope.optJSONArray("grabs"))) {
            if (me.optString("account").equals(grab.optString("account"))) {
                throw Json.refuse("你已领取过该红包");
            }
        }
        double money = share(envelope.optDouble("money") - grabbed(envelope), envelopeLeft(work), false);
        envelope.optJSONArray("grabs").put(Json.obj("account", me.optString("account"), "money", money, "time", Json.now()));
        r.s.pay(me, "reward", money, "");
        JSONObject author = r.s.user(work.optString("发布人账号"));
        r.s.rows("bounty", me.optString("account")).add(0, Json.obj("type", "收入", "explain", "赏金红包",
                "money", "+" + Json.money(money), "nickname", author == null ? "" : author.optString("nickname"),
                "groupName", "", "time", Json.now()));
        return Json.ok("红包金额", Json.money(money));
    }

    private static double grabbed(JSONObject envelope) {
        double sum = 0;
        for (JSONObject grab : Json.list(envelope.optJSONArray("grabs"))) {
            sum += grab.optDouble("money");
        }
        return sum;
    }

    /** One share of what is left: equal parts, or random (at least 0.01) for 拼手气. */
    private static double share(double left, int parts, boolean lucky) {
        if (parts <= 1) {
            return Math.round(left * 100) / 100.0;
        }
        if (!lucky) {
            return Math.floor(left / parts * 100) / 100.0;
        }
        double max = left / parts * 2;
        return Math.max(0.01, Math.floor(RANDOM.nextDouble() * max * 100) / 100.0);
    }

    /** Sends a red envelope to a friend (个人红包, groupId = the friend) or a group (群红包), in reward coins. */
    static JSONObject send_hongbao(Req r) {
        JSONObject me = r.user();
        double money = Json.num(r.str("money"));
        boolean group = "群红包".equals(r.str("type"));
        int num = group ? Math.max(r.num("num"), 1) : 1;
        if (money <= 0) {
            throw Json.refuse("请输入红包金额");
        }
        if (money / num < 0.01) {
            throw Json.refuse("单个红包金额不可低于0.01");
        }
        if (group) {
            SocialHandlers.group(r, r.str("groupId"));
        } else if (r.s.user(r.str("groupId")) == null) {
            throw Json.refuse("该用户不存在");
        }
        r.s.pay(me, "reward", -money, WalletHandlers.REWARD_ACCOUNT + "余额不足");
        String id = r.s.nextId();
        r.s.table("envelopes").add(Json.obj("id", id, "sender", me.optString("account"), "type", r.str("type"),
                "gameType", r.str("gameType"), "money", money, "num", num, "target", r.str("groupId"),
                "explain", r.str("explain"), "grabs", new JSONArray(), "time", Json.now(), "sent", System.currentTimeMillis()));
        return Json.ok("红包id", id);
    }

    /** Opens a red envelope: 已抢到 (now or before), 未抢到 (none left / not for this user) or 已超时 (after a day). */
    static JSONObject get_hongbao(Req r) {
        JSONObject me = r.user();
        JSONObject envelope = r.s.find("envelopes", "id", r.str("redId"));
        if (envelope == null) {
            throw Json.refuse("红包不存在");
        }
        for (JSONObject grab : Json.list(envelope.optJSONArray("grabs"))) {
            if (me.optString("account").equals(grab.optString("account"))) {
                return Json.ok("红包状态", "已抢到");
            }
        }
        boolean personal = "个人红包".equals(envelope.optString("type"));
        int left = envelope.optInt("num") - envelope.optJSONArray("grabs").length();
        if (System.currentTimeMillis() - envelope.optLong("sent") > 24L * 3600 * 1000) {
            return Json.ok("红包状态", "已超时");
        }
        if (left <= 0 || (personal && !me.optString("account").equals(envelope.optString("target")))
                || (!personal && SocialHandlers.member(SocialHandlers.group(r, envelope.optString("target")), me.optString("account")) == null)) {
            return Json.ok("红包状态", "未抢到");
        }
        double money = share(envelope.optDouble("money") - grabbed(envelope), left, "拼手气红包".equals(envelope.optString("gameType")));
        envelope.optJSONArray("grabs").put(Json.obj("account", me.optString("account"), "money", money, "time", Json.now(),
                "at", System.currentTimeMillis()));
        r.s.pay(me, "reward", money, "");
        return Json.ok("红包状态", "已抢到");
    }

    /** The red envelopes the user received. */
    static JSONObject list_hongbao(Req r) {
        String me = r.account();
        List<JSONObject> rows = new ArrayList<>();
        double total = 0;
        for (JSONObject envelope : r.s.table("envelopes")) {
            for (JSONObject grab : Json.list(envelope.optJSONArray("grabs"))) {
                if (me.equals(grab.optString("account"))) {
                    JSONObject sender = r.s.user(envelope.optString("sender"));
                    total += grab.optDouble("money");
                    rows.add(0, Json.obj("昵称", sender == null ? "" : sender.optString("nickname"),
                            "金额", Json.money(grab.optDouble("money")), "账户类型", WalletHandlers.REWARD_ACCOUNT,
                            "红包类型", envelope.optString("gameType"), "时间", grab.optString("time")));
                }
            }
        }
        return Json.ok("总金额", Json.money(total), "红包个数", String.valueOf(rows.size()), "list", Json.pageAfter(rows, r.num("page")));
    }

    static JSONObject details_hongbao(Req r) {
        String me = r.account();
        JSONObject envelope = r.s.find("envelopes", "id", r.str("packetsId"));
        if (envelope == null) {
            throw Json.refuse("红包不存在");
        }
        JSONObject sender = r.s.user(envelope.optString("sender"));
        List<JSONObject> list = new ArrayList<>();
        double mine = 0;
        int rank = 0;
        long last = envelope.optLong("sent");
        for (JSONObject grab : Json.list(envelope.optJSONArray("grabs"))) {
            JSONObject u = r.s.user(grab.optString("account"));
            if (me.equals(grab.optString("account"))) {
                mine = grab.optDouble("money");
            }
            last = Math.max(last, grab.optLong("at"));
            list.add(Json.obj("头像", u == null ? "" : u.optString("portrait"), "昵称", u == null ? "" : u.optString("nickname"),
                    "金额", Json.money(grab.optDouble("money")), "排名", String.valueOf(++rank), "时间", grab.optString("time")));
        }
        int got = envelope.optJSONArray("grabs").length();
        return Json.ok("账户类型", WalletHandlers.REWARD_ACCOUNT, "总金额", Json.money(envelope.optDouble("money")),
                "已领金额", Json.money(grabbed(envelope)), "红包个数", envelope.optInt("num"), "已领个数", got,
                "领完用时", got >= envelope.optInt("num") ? (int) ((last - envelope.optLong("sent")) / 1000) : 0,
                "红包信息", Json.obj("头像", sender == null ? "" : sender.optString("portrait"),
                        "昵称", sender == null ? "" : sender.optString("nickname"), "金额", Json.money(mine),
                        "红包类型", envelope.optString("gameType")), "list", list);
    }
}
