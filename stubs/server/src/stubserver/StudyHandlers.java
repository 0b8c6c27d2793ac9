// Part of the stand-in backend (stubs/server): study (lessons, teachers' courses and catalogs, comments, purchases) and culture.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lessons (table "courses") are published study videos under the StudyVideoBean keys (课程id = 视频id),
 * each in a teacher's course ("studyCourses": 课程id, owner, 课程名称, 目录[]) via courseRef and 目录id.
 * Purchases ("bought@account") are made only through the cashier, so they stay as seeded.
 */
final class StudyHandlers {
    private StudyHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("p_learnbar_types", StudyHandlers::p_learnbar_types);
        h.put("p_learnbar_setTypes", StudyHandlers::p_learnbar_setTypes);
        h.put("p_learnbar_banner", r -> Json.ok("数据", r.s.table("banners")));
        h.put("p_learnbar_list", StudyHandlers::p_learnbar_list);
        h.put("p_learnbar_list_I", StudyHandlers::p_learnbar_list_I);
        h.put("p_learnbar_details", StudyHandlers::p_learnbar_details);
        h.put("p_learnbar_checkFree", StudyHandlers::p_learnbar_checkFree);
        h.put("p_learnbar_addbrowse", r -> bump(r, "浏览量"));
        h.put("p_learnbar_addshare", r -> bump(r, "分享量"));
        h.put("p_learnbar_collect", StudyHandlers::p_learnbar_collect);
        h.put("p_learnbar_ins_comment", r -> comment(r, "studyComments", r.str("videoId")));
        h.put("p_learnbar_sel_comment", r -> comments(r, "studyComments", r.str("courseId"), "当前页数", "评论数据"));
        h.put("p_learnbar_direct", StudyHandlers::p_learnbar_direct);
        h.put("p_learnbar_grouplist", StudyHandlers::p_learnbar_grouplist);
        h.put("p_learnbar_Selgroup", StudyHandlers::p_learnbar_Selgroup);
        h.put("p_learnbar_collectList", StudyHandlers::p_learnbar_collectList);
        h.put("p_learnbar_courseList", StudyHandlers::p_learnbar_courseList);
        h.put("p_learnbar_buyList", StudyHandlers::p_learnbar_buyList);
        h.put("p_learnbar_Order", StudyHandlers::p_learnbar_Order);
        h.put("p_learnbar_tercherData", StudyHandlers::p_learnbar_tercherData);
        h.put("p_learbar_teacherMsg", StudyHandlers::p_learbar_teacherMsg);
        h.put("p_learbar_GroupfileList", StudyHandlers::p_learbar_GroupfileList);
        h.put("p_learbar_publishList", r -> Json.ok("数据", Json.pageAfter(rows(r, mine(r, r.account())), r.num("page"))));
        h.put("p_learbar_Editor", StudyHandlers::p_learbar_Editor);
        h.put("del_study_video", StudyHandlers::del_study_video);
        h.put("study_query_class_type", StudyHandlers::study_query_class_type);
        h.put("study_query_video_type", StudyHandlers::study_query_video_type);
        h.put("study_query_one_course_list", StudyHandlers::study_query_one_course_list);
        h.put("study_add_one_course", StudyHandlers::study_add_one_course);
        h.put("study_query_one_catalog_list", StudyHandlers::study_query_one_catalog_list);
        h.put("study_add_one_catalog", StudyHandlers::study_add_one_catalog);
        h.put("study_up_course_by_id", StudyHandlers::study_up_course_by_id);
        h.put("study_up_catalog_by_id", StudyHandlers::study_up_catalog_by_id);
        h.put("study_add_study_video", StudyHandlers::study_add_study_video);
        h.put("shop_find_exceptional_course", StudyHandlers::shop_find_exceptional_course);
        h.put("Trad_get_init", StudyHandlers::Trad_get_init);
        h.put("Trad_video_list", StudyHandlers::Trad_video_list);
        h.put("Trad_issue_pic", r -> issueCulture(r, "图文"));
        h.put("Trad_issue_video", r -> issueCulture(r, "视频"));
        h.put("Trad_video_Number", StudyHandlers::Trad_video_Number);
        h.put("Tead_video_collect", StudyHandlers::Tead_video_collect);
        h.put("Trad_comment_list", r -> comments(r, "cultureComments", r.str("id"), "页数", "data"));
        h.put("Trad_video_comment", r -> comment(r, "cultureComments", r.str("id")));
        h.put("Trad_video_blacklist", StudyHandlers::Trad_video_blacklist);
    }

    // ---------- helpers ----------

    private static JSONObject lesson(Req r, String id) {
        JSONObject lesson = r.s.find("courses", "课程id", id);
        if (lesson == null) {
            throw Json.refuse("该作品已下架");
        }
        return lesson;
    }

    private static List<JSONObject> published(Req r) {
        return Store.where(r.s.table("courses"), "状态", "审核通过");
    }

    /** Published lessons, without those of authors the viewer has blocked. */
    private static List<JSONObject> listed(Req r) {
        JSONObject viewer = r.userOrNull();
        List<JSONObject> lessons = new ArrayList<>();
        for (JSONObject lesson : published(r)) {
            if (viewer == null || Store.find(r.s.rows("black", viewer.optString("account")), "account",
                    lesson.optString("账号")) == null) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    private static List<JSONObject> mine(Req r, String account) {
        return Store.where(r.s.table("courses"), "账号", account);
    }

    private static boolean bought(Req r, JSONObject user, JSONObject lesson) {
        return user != null && (user.optString("account").equals(lesson.optString("账号"))
                || Store.find(r.s.rows("bought", user.optString("account")), "courseId", lesson.optString("课程id")) != null);
    }

    /** A lesson as the lists read it (StudyVideoBean), for the viewer. */
    private static JSONObject row(Req r, JSONObject lesson, JSONObject viewer) {
        JSONObject row = Json.copy(lesson);
        row.remove("collects");
        JSONObject author = r.s.user(lesson.optString("账号"));
        return Json.putAll(row, "视频id", lesson.optString("课程id"), "昵称", author == null ? "" : author.optString("nickname"),
                "是否购买", Json.yesNo(bought(r, viewer, lesson)));
    }

    private static List<JSONObject> rows(Req r, List<JSONObject> lessons) {
        JSONObject viewer = r.userOrNull();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject lesson : lessons) {
            rows.add(row(r, lesson, viewer));
        }
        return rows;
    }

    /** A lesson as the profile lists read it (DataCourseBean). */
    private static JSONObject dataRow(Req r, JSONObject lesson) {
        JSONObject author = r.s.user(lesson.optString("账号"));
        return Json.obj("发布id", lesson.optString("课程id"), "视频分类id", lesson.optString("视频分类id"),
                "视频名称", lesson.optString("视频名称"), "头像", author == null ? "" : author.optString("portrait"),
                "缩略图", lesson.optString("缩略图"), "视频链接", lesson.optString("视频链接"), "类别", lesson.optString("视频类别"),
                "唯一id", author == null ? "" : author.optString("onlyId"), "昵称", author == null ? "" : author.optString("nickname"),
                "状态", lesson.optString("状态"), "审核失败原因", "", "是否公开", "是",
                "收藏量", String.valueOf(collects(lesson).length()), "分享量", lesson.optString("分享量", "0"),
                "关联群id", lesson.optString("关联群id"), "分类", lesson.optString("视频分类"), "视频类别id", lesson.optString("视频类别id"),
                "浏览量", lesson.optString("浏览量", "0"), "账号", lesson.optString("账号"), "来源", "学习");
    }

    private static JSONArray collects(JSONObject item) {
        JSONArray collects = item.optJSONArray("collects");
        if (collects == null) {
            collects = new JSONArray();
            Json.put(item, "collects", collects);
        }
        return collects;
    }

    /** Adds or removes the account in the item's collectors; true when now collected. */
    private static boolean toggleCollect(JSONObject item, String account) {
        JSONArray collects = collects(item);
        boolean had = Json.strings(collects).contains(account);
        for (int i = collects.length() - 1; i >= 0; i--) {
            if (account.equals(collects.optString(i))) {
                collects.remove(i);
            }
        }
        if (!had) {
            collects.put(account);
        }
        return !had;
    }

    /** A JSON array sent or kept as text; empty when the text is none. */
    private static JSONArray array(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static JSONObject bump(Req r, String key) {
        JSONObject lesson = lesson(r, r.str("videoId"));
        Json.put(lesson, key, String.valueOf(lesson.optInt(key) + 1));
        return Json.ok();
    }

    // ---------- types, lists, details ----------

    /** range "all": every type of the studyType; otherwise the user's chosen ones (all while none chosen). */
    static JSONObject p_learnbar_types(Req r) {
        JSONObject user = r.userOrNull();
        List<String> chosen = user == null ? new ArrayList<String>() : Json.strings(user.optJSONArray("studyTypes"));
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject group : r.s.table("studyTypes")) {
            if (!r.str("studyType").isEmpty() && !r.str("studyType").equals(group.optString("studyType"))) {
                continue;
            }
            JSONArray kinds = new JSONArray();
            for (JSONObject kind : Json.list(group.optJSONArray("类别"))) {
                boolean picked = chosen.contains(kind.optString("视频类别id"));
                if ("all".equals(r.str("range")) || chosen.isEmpty() || picked) {
                    kinds.put(Json.putAll(Json.copy(kind), "choose", picked));
                }
            }
            data.add(Json.obj("分类", group.optString("分类"), "类别", kinds));
        }
        return Json.ok("上传权限", user != null && user.optBoolean("teacher"), "数据", data);
    }

    static JSONObject p_learnbar_setTypes(Req r) {
        Json.put(r.user(), "studyTypes", Json.arr(r.list("typeIds")));
        return Json.ok();
    }

    /** Lessons of a type (视频类别id) or matching a search, of the study kind. */
    static JSONObject p_learnbar_list(Req r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject lesson : listed(r)) {
            if ((r.str("type").isEmpty() || r.str("type").equals(lesson.optString("视频类别id"))
                    || r.str("type").equals(lesson.optString("视频类别")))
                    && (r.str("studyType").isEmpty() || r.str("studyType").equals(lesson.optString("studyType")))
                    && (r.str("content").isEmpty() || lesson.optString("视频名称").contains(r.str("content"))
                    || lesson.optString("课程名称").contains(r.str("content")))) {
                found.add(lesson);
            }
        }
        return Json.ok("当前页数", Math.max(r.num("page"), 0) + 1, "数据", Json.pageAfter(rows(r, found), r.num("page")));
    }

    /** The recommended page: lessons per type, then the user's bought and published ones. */
    static JSONObject p_learnbar_list_I(Req r) {
        JSONObject user = r.userOrNull();
        List<JSONObject> sections = new ArrayList<>();
        for (JSONObject group : r.s.table("studyTypes")) {
            for (JSONObject kind : Json.list(group.optJSONArray("类别"))) {
                List<JSONObject> lessons = Store.where(listed(r), "视频类别id", kind.optString("视频类别id"));
                sections.add(Json.obj("类别", kind.optString("视频类别"), "数据", rows(r, lessons)));
            }
        }
        List<JSONObject> boughtRows = new ArrayList<>();
        List<JSONObject> publishRows = new ArrayList<>();
        if (user != null) {
            for (JSONObject lesson : r.s.table("courses")) {
                if (Store.find(r.s.rows("bought", user.optString("account")), "courseId", lesson.optString("课程id")) != null) {
                    boughtRows.add(row(r, lesson, user));
                }
            }
            publishRows = rows(r, mine(r, user.optString("account")));
        }
        return Json.ok("数据", sections, "购买数据", boughtRows, "发布数据", publishRows);
    }

    /** The catalogs of the lesson's course, each with its lessons (StudyInfoVideo1Bean). */
    private static List<JSONObject> catalogs(Req r, JSONObject lesson) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject course = r.s.find("studyCourses", "课程id", lesson.optString("courseRef"));
        JSONObject viewer = r.userOrNull();
        if (course == null) {
            list.add(Json.obj("目录id", lesson.optString("目录id"), "目录名称", lesson.optString("目录名称"), "目录视频数", "1",
                    "目录视频详情", Json.arr(row(r, lesson, viewer))));
            return list;
        }
        for (JSONObject catalog : Json.list(course.optJSONArray("目录"))) {
            JSONArray videos = new JSONArray();
            for (JSONObject l : Store.where(published(r), "courseRef", course.optString("课程id"))) {
                if (l.optString("目录id").equals(catalog.optString("目录id"))) {
                    videos.put(row(r, l, viewer));
                }
            }
            list.add(Json.obj("目录id", catalog.optString("目录id"), "目录名称", catalog.optString("目录名称"),
                    "目录视频数", String.valueOf(videos.length()), "目录视频详情", videos));
        }
        return list;
    }

    static JSONObject p_learnbar_details(Req r) {
        JSONObject viewer = r.userOrNull();
        JSONObject lesson = lesson(r, r.str("videoId"));
        if (!"审核通过".equals(lesson.optString("状态")) && (viewer == null || !viewer.optString("account").equals(lesson.optString("账号")))) {
            throw Json.refuse("该作品已下架");
        }
        JSONObject author = r.s.user(lesson.optString("账号"));
        boolean collected = viewer != null && Json.strings(collects(lesson)).contains(viewer.optString("account"));
        int groups = 0;
        for (JSONObject g : r.s.table("groups")) {
            if (author != null && author.optString("account").equals(g.optString("owner"))) {
                groups++;
            }
        }
        JSONObject details = Json.putAll(Json.pick(lesson, "缩略图", "视频链接", "视频名称", "视频原价", "视频现价",
                "购买奖励账户", "购买奖励", "是否免费", "浏览量", "打赏量"), "试看", "是".equals(lesson.optString("是否免费")) ? "不显示" : "显示",
                "是否购买", Json.yesNo(bought(r, viewer, lesson)), "是否收藏", collected ? "已收藏" : "未收藏");
        JSONObject authorInfo = Json.obj("昵称", author == null ? "" : author.optString("nickname"),
                "头像", author == null ? "" : author.optString("portrait"), "账号", lesson.optString("账号"),
                "创建群个数", String.valueOf(groups), "唯一id", author == null ? "" : author.optString("onlyId"),
                "是否关注", viewer != null && Store.find(r.s.rows("followUser", viewer.optString("account")), "account",
                        lesson.optString("账号")) != null ? "是" : "否",
                "是否好友", viewer != null && SocialHandlers.friendRow(r, viewer.optString("account"), lesson.optString("账号")) != null,
                "老师简介", lesson.optString("老师简介", author == null ? "" : author.optString("teacherIntro")));
        return Json.ok("视频详情", details, "作者简介", authorInfo, "系列视频", catalogs(r, lesson));
    }

    static JSONObject p_learnbar_checkFree(Req r) {
        JSONObject lesson = lesson(r, r.str("videoId"));
        return Json.ok("是否免费", lesson.optString("是否免费"), "是否购买", Json.yesNo(bought(r, r.userOrNull(), lesson)));
    }

    static JSONObject p_learnbar_collect(Req r) {
        String me = r.account();
        JSONObject lesson = lesson(r, r.str("videoId"));
        boolean now = toggleCollect(lesson, me);
        List<JSONObject> mine = r.s.rows("studyCollect", me);
        mine.remove(Store.find(mine, "courseId", lesson.optString("课程id")));
        if (now) {
            mine.add(0, Json.obj("courseId", lesson.optString("课程id"), "time", Json.now()));
        }
        return Json.ok("操作", now ? "收藏" : "取消收藏");
    }

    /** A comment (or, with discussId, a reply under a comment) on a lesson or culture item. */
    private static JSONObject comment(Req r, String table, String itemId) {
        JSONObject me = r.user();
        if (r.str("content").trim().isEmpty()) {
            throw Json.refuse("请输入评论内容");
        }
        String id = r.s.nextId();
        if (!r.str("discussId").isEmpty()) {
            JSONObject parent = r.s.find(table, "id", r.str("discussId"));
            if (parent == null) {
                throw Json.refuse("评论不存在");
            }
            parent.optJSONArray("replies").put(Json.obj("id", id, "account", me.optString("account"),
                    "content", r.str("content").trim(), "time", Json.now()));
            return Json.ok("评论id", parent.optString("id"), "评论内容", r.str("content").trim(), "互评id", id);
        }
        r.s.table(table).add(0, Json.obj("id", id, "item", itemId, "account", me.optString("account"),
                "content", r.str("content").trim(), "time", Json.now(), "replies", new JSONArray()));
        return Json.ok("评论id", id, "评论内容", r.str("content").trim(), "互评id", "");
    }

    private static JSONObject comments(Req r, String table, String itemId, String pageKey, String listKey) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Store.where(r.s.table(table), "item", itemId)) {
            JSONObject u = r.s.user(c.optString("account"));
            JSONArray replies = new JSONArray();
            for (JSONObject reply : Json.list(c.optJSONArray("replies"))) {
                JSONObject ru = r.s.user(reply.optString("account"));
                replies.put(Json.obj("互评id", reply.optString("id"), "昵称", ru == null ? "" : ru.optString("nickname"),
                        "头像", ru == null ? "" : ru.optString("portrait"), "评论内容", reply.optString("content")));
            }
            rows.add(Json.obj("评论id", c.optString("id"), "唯一id", u == null ? "" : u.optString("onlyId"),
                    "昵称", u == null ? "" : u.optString("nickname"), "头像", u == null ? "" : u.optString("portrait"),
                    "评论内容", c.optString("content"), "评论时间", c.optString("time"), "互评", replies));
        }
        return Json.ok(pageKey, Math.max(r.num("page"), 0) + 1, listKey, Json.pageAfter(rows, r.num("page")));
    }

    private static List<JSONObject> linkedGroups(Req r, JSONObject lesson) {
        List<JSONObject> groups = new ArrayList<>();
        for (String id : lesson.optString("关联群id").split(",")) {
            JSONObject group = r.s.find("groups", "groupId", id.trim());
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The live rooms of the lesson's groups. */
    static JSONObject p_learnbar_direct(Req r) {
        JSONObject viewer = r.userOrNull();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : linkedGroups(r, lesson(r, r.str("courseId")))) {
            boolean member = viewer != null && SocialHandlers.member(group, viewer.optString("account")) != null;
            for (JSONObject live : Store.where(r.s.table("lives"), "groupId", group.optString("groupId"))) {
                rows.add(Json.obj("封面图片", live.optString("photo"), "在线观看人数",
                        String.valueOf(live.optJSONArray("viewers") == null ? 0 : live.optJSONArray("viewers").length()),
                        "直播标题", live.optString("title"), "状态", live.optString("state"), "直播群id", group.optString("groupId"),
                        "直播间id", live.optString("liveId"), "直播观看权限", Json.yesNo(member), "主播id", live.optString("anchor"),
                        "直播间记录id", live.optString("recordId")));
            }
        }
        return Json.ok("当前页数", Math.max(r.num("page"), 0) + 1, "数据", Json.pageAfter(rows, r.num("page")));
    }

    private static JSONObject groupRow(Req r, JSONObject group, JSONObject lesson, String me) {
        JSONArray teachers = array(group.optString("teacherMsg"));
        return Json.obj("群id", group.optString("groupId"), "群头像", group.optString("portrait"),
                "群名称", group.optString("name"), "群简介", group.optString("introduction"),
                "关联课程名称", lesson == null ? "" : lesson.optString("课程名称"), "关联课程id", lesson == null ? "" : lesson.optString("课程id"),
                "是否已加入群", Json.yesNo(me != null && SocialHandlers.member(group, me) != null), "terchar_list", teachers);
    }

    static JSONObject p_learnbar_grouplist(Req r) {
        JSONObject viewer = r.userOrNull();
        JSONObject lesson = lesson(r, r.str("courseId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : linkedGroups(r, lesson)) {
            rows.add(groupRow(r, group, lesson, viewer == null ? null : viewer.optString("account")));
        }
        return Json.ok("群组信息", rows);
    }

    /** The groups the user owns, to bind to a lesson. */
    static JSONObject p_learnbar_Selgroup(Req r) {
        String me = r.account();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : Store.where(r.s.table("groups"), "owner", me)) {
            JSONObject lesson = null;
            for (JSONObject l : mine(r, me)) {
                if (linkedGroups(r, l).contains(group)) {
                    lesson = l;
                }
            }
            rows.add(groupRow(r, group, lesson, me));
        }
        return Json.ok("数据", rows);
    }

    static JSONObject p_learnbar_collectList(Req r) {
        JSONObject owner = r.s.user(r.str("onlyId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : r.s.rows("studyCollect", owner == null ? r.account() : owner.optString("account"))) {
            JSONObject lesson = r.s.find("courses", "课程id", c.optString("courseId"));
            if (lesson != null) {
                rows.add(dataRow(r, lesson));
            }
        }
        return Json.ok("当前页数", Math.max(r.num("page"), 0) + 1, "数据", Json.pageAfter(rows, r.num("page")));
    }

    static JSONObject p_learnbar_courseList(Req r) {
        JSONObject owner = r.s.user(r.str("onlyId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject lesson : mine(r, owner == null ? r.account() : owner.optString("account"))) {
            rows.add(dataRow(r, lesson));
        }
        return Json.ok("当前页数", Math.max(r.num("page"), 0) + 1, "数据", Json.pageAfter(rows, r.num("page")));
    }

    static JSONObject p_learnbar_buyList(Req r) {
        JSONObject me = r.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : r.s.rows("bought", me.optString("account"))) {
            JSONObject lesson = r.s.find("courses", "课程id", b.optString("courseId"));
            if (lesson != null) {
                rows.add(row(r, lesson, me));
            }
        }
        return Json.ok("当前页数", Math.max(r.num("page"), 0) + 1, "数据", Json.pageAfter(rows, r.num("page")));
    }

    /** Buying a paid lesson goes through the cashier (left unpaid). */
    static JSONObject p_learnbar_Order(Req r) {
        JSONObject me = r.user();
        JSONObject lesson = lesson(r, r.str("courseId"));
        if (bought(r, me, lesson) || "是".equals(lesson.optString("是否免费"))) {
            throw Json.refuse("已购买该课程");
        }
        return WalletHandlers.cashierOrder(r, "购买课程" + lesson.optString("视频名称"), lesson.optString("视频现价"));
    }

    /**
     * The user's own introduction ({介绍: text, 图片: []}) and the lecturers last attached to one of
     * the user's lessons ({介绍: [lecturer JSON], 图片: [...]}, or "{}" when none).
     */
    static JSONObject p_learnbar_tercherData(Req r) {
        JSONObject me = r.user();
        String linked = "{}";
        for (JSONObject lesson : mine(r, me.optString("account"))) {
            if (lesson.optString("老师简介").startsWith("{") && "{}".equals(linked)) {
                linked = lesson.optString("老师简介");
            }
        }
        return Json.ok("老师简介", Json.obj("介绍", me.optString("teacherIntro"), "图片", new JSONArray()).toString(),
                "关联老师简介", linked);
    }

    /** Sets a group's lecturers (BindingGroupBean.TeacherBean rows; those marked is_delete "true" go). */
    static JSONObject p_learbar_teacherMsg(Req r) {
        JSONObject group = SocialHandlers.group(r, r.str("groupId"));
        if (!r.account().equals(group.optString("owner"))) {
            throw Json.refuse("只有群主可以添加老师简介");
        }
        JSONArray teachers = new JSONArray();
        for (JSONObject teacher : Json.list(array(r.str("teacherMsg")))) {
            if (!"true".equals(teacher.optString("is_delete"))) {
                if (teacher.optString("tercher_id").isEmpty() || "0".equals(teacher.optString("tercher_id"))) {
                    Json.put(teacher, "tercher_id", r.s.nextId());
                }
                teachers.put(Json.putAll(teacher, "is_delete", "否"));
            }
        }
        Json.put(group, "teacherMsg", teachers.toString());
        return Json.ok();
    }

    /** The course files of a group: the lessons bound to it (ids: group ids), by catalog. */
    static JSONObject p_learbar_GroupfileList(Req r) {
        for (String id : r.list("ids")) {
            for (JSONObject lesson : published(r)) {
                if (linkedGroups(r, lesson).contains(r.s.find("groups", "groupId", id.replace("_group", "")))) {
                    return Json.ok("课程信息", Json.putAll(Json.pick(lesson, "视频类别", "视频类别id", "课程名称"),
                            "课程id", lesson.optString("courseRef")),
                            "目录视频详情", catalogs(r, lesson));
                }
            }
        }
        return Json.ok("课程信息", Json.obj(), "目录视频详情", new JSONArray());
    }

    private static JSONObject ownLesson(Req r, String id) {
        JSONObject lesson = lesson(r, id);
        if (!r.account().equals(lesson.optString("账号"))) {
            throw Json.refuse("只能编辑自己发布的课程");
        }
        return lesson;
    }

    private static void fillLesson(Req r, JSONObject lesson, String title, String classId, String class1Id) {
        JSONObject videoClass = r.s.find("videoClasses", "视频分类id", class1Id);
        JSONObject kind = null;
        for (JSONObject group : r.s.table("studyTypes")) {
            JSONObject k = Store.find(Json.list(group.optJSONArray("类别")), "视频类别id", classId);
            if (k != null) {
                kind = k;
                Json.put(lesson, "studyType", group.optString("studyType"));
            }
        }
        JSONObject course = r.s.find("studyCourses", "课程id", r.str("courseId"));
        JSONObject catalog = course == null ? null : Store.find(Json.list(course.optJSONArray("目录")), "目录id", r.str("catalogId"));
        Json.putAll(lesson, "视频名称", title, "视频类别id", classId, "视频类别", kind == null ? "" : kind.optString("视频类别"),
                "视频分类id", class1Id, "视频分类", videoClass == null ? "" : videoClass.optString("视频分类"),
                "courseRef", r.str("courseId"), "课程名称", course == null ? title : course.optString("课程名称"),
                "目录id", r.str("catalogId"), "目录名称", catalog == null ? "" : catalog.optString("目录名称"),
                "视频原价", r.str("price1").isEmpty() ? "0" : r.str("price1"), "视频现价", r.str("price2").isEmpty() ? "0" : r.str("price2"),
                "是否免费", Json.yesNo(Json.num(r.str("price2")) <= 0), "关联群id", r.str("groupId"), "老师简介", r.str("teacherMsg"));
    }

    static JSONObject p_learbar_Editor(Req r) {
        fillLesson(r, ownLesson(r, r.str("id")), r.str("title"), r.str("class2Id"), r.str("class1Id"));
        return Json.ok();
    }

    static JSONObject study_add_study_video(Req r) {
        JSONObject me = r.user();
        if (!me.optBoolean("teacher")) {
            throw Json.refuse("暂无上传权限");
        }
        if (r.str("videoUrl").isEmpty() || r.str("title").trim().isEmpty()) {
            throw Json.refuse("请上传视频并填写标题");
        }
        String id = r.s.nextId();
        JSONObject lesson = Json.obj("课程id", id, "账号", me.optString("account"), "视频链接", r.str("videoUrl"),
                "缩略图", r.str("videoImg"), "视频时长", r.str("duration"), "购买奖励账户", "金豆", "购买奖励", "0",
                "浏览量", "0", "分享量", "0", "打赏量", "0", "状态", "审核通过", "发布时间", Json.now());
        fillLesson(r, lesson, r.str("title").trim(), r.str("classId"), r.str("class1Id"));
        r.s.table("courses").add(0, lesson);
        return Json.ok();
    }

    static JSONObject del_study_video(Req r) {
        JSONObject lesson = ownLesson(r, r.str("videoId"));
        r.s.table("courses").remove(lesson);
        int collects = 0;
        for (JSONObject l : mine(r, r.account())) {
            collects += collects(l).length();
        }
        return Json.ok("视频总数", String.valueOf(mine(r, r.account()).size()), "收藏总数", String.valueOf(collects));
    }

    /** The first level a lesson is filed under: the video classes (课程, 讲座). */
    static JSONObject study_query_class_type(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject videoClass : r.s.table("videoClasses")) {
            rows.add(Json.obj("分类id", videoClass.optString("视频分类id"), "分类名称", videoClass.optString("视频分类")));
        }
        return Json.ok("数据", rows);
    }

    /** The second level: the subjects (视频类别), each under the video class of its group (分类id). */
    static JSONObject study_query_video_type(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : r.s.table("studyTypes")) {
            for (JSONObject kind : Json.list(group.optJSONArray("类别"))) {
                rows.add(Json.obj("视频分类id", kind.optString("视频类别id"), "视频分类", kind.optString("视频类别"),
                        "分类id", group.optString("视频分类id")));
            }
        }
        return Json.ok("数据", rows);
    }

    // ---------- teachers' courses and catalogs ----------

    private static JSONObject ownCourse(Req r, String id) {
        JSONObject course = r.s.find("studyCourses", "课程id", id);
        if (course == null || !r.account().equals(course.optString("owner"))) {
            throw Json.refuse("课程不存在");
        }
        return course;
    }

    private static List<JSONObject> catalogRows(Req r, JSONObject course) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject catalog : Json.list(course.optJSONArray("目录"))) {
            int count = 0;
            for (JSONObject l : Store.where(r.s.table("courses"), "courseRef", course.optString("课程id"))) {
                if (l.optString("目录id").equals(catalog.optString("目录id"))) {
                    count++;
                }
            }
            rows.add(Json.obj("课程id", course.optString("课程id"), "目录id", catalog.optString("目录id"),
                    "目录名称", catalog.optString("目录名称"), "视频个数", String.valueOf(count)));
        }
        return rows;
    }

    static JSONObject study_query_one_course_list(Req r) {
        JSONObject me = r.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject course : Store.where(r.s.table("studyCourses"), "owner", me.optString("account"))) {
            rows.add(Json.obj("课程id", course.optString("课程id"), "唯一id", me.optString("onlyId"),
                    "课程名称", course.optString("课程名称"), "目录", catalogRows(r, course)));
        }
        return Json.ok("数据", rows);
    }

    static JSONObject study_add_one_course(Req r) {
        if (r.str("name").trim().isEmpty()) {
            throw Json.refuse("请输入课程名称");
        }
        r.s.table("studyCourses").add(Json.obj("课程id", r.s.nextId(), "owner", r.account(),
                "课程名称", r.str("name").trim(), "目录", new JSONArray()));
        return Json.ok();
    }

    static JSONObject study_query_one_catalog_list(Req r) {
        return Json.ok("数据", catalogRows(r, ownCourse(r, r.str("courseId"))));
    }

    static JSONObject study_add_one_catalog(Req r) {
        JSONObject course = ownCourse(r, r.str("courseId"));
        if (r.str("name").trim().isEmpty()) {
            throw Json.refuse("请输入目录名称");
        }
        course.optJSONArray("目录").put(Json.obj("目录id", r.s.nextId(), "目录名称", r.str("name").trim()));
        return Json.ok();
    }

    static JSONObject study_up_course_by_id(Req r) {
        Json.put(ownCourse(r, r.str("courseId")), "课程名称", r.str("name").trim());
        return Json.ok();
    }

    static JSONObject study_up_catalog_by_id(Req r) {
        for (JSONObject course : Store.where(r.s.table("studyCourses"), "owner", r.account())) {
            JSONObject catalog = Store.find(Json.list(course.optJSONArray("目录")), "目录id", r.str("catalogId"));
            if (catalog != null) {
                Json.put(catalog, "目录名称", r.str("name").trim());
                return Json.ok();
            }
        }
        throw Json.refuse("目录不存在");
    }

    /** Rewards the author of a lesson (type 学习) or a culture item, in reward coins. */
    static JSONObject shop_find_exceptional_course(Req r) {
        JSONObject item = r.s.find("courses", "课程id", r.str("id"));
        String authorKey = "账号";
        if (item == null) {
            item = r.s.find("culture", "id", r.str("id"));
            authorKey = "authorAccount";
        }
        if (item == null) {
            throw Json.refuse("作品不存在");
        }
        JSONObject author = r.s.user(item.optString(authorKey));
        if (author == null) {
            throw Json.refuse("作者不存在");
        }
        JSONObject gift = r.s.find("gifts", "id", r.str("money"));
        double coins = gift == null ? Json.num(r.str("money")) : Json.num(gift.optString("money"));
        WalletHandlers.reward(r, r.user(), author, coins, "课程打赏", "");
        Json.put(item, "打赏量", String.valueOf(item.optInt("打赏量") + 1));
        return Json.ok();
    }

    // ---------- culture ----------

    /** The culture types of a section (type), for the navigation or for publishing. */
    static JSONObject Trad_get_init(Req r) {
        JSONObject user = r.userOrNull();
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject t : r.s.table("cultureTypes")) {
            if (r.str("type").isEmpty() || r.str("type").equals(t.optString("section"))) {
                types.add(Json.pick(t, "id", "name", "explain"));
            }
        }
        return Json.ok("data", types, "state", user != null && user.optBoolean("teacher"), "标题", r.str("type"));
    }

    private static JSONObject cultureRow(Req r, JSONObject item, JSONObject viewer) {
        JSONObject author = r.s.user(item.optString("authorAccount"));
        JSONObject row = Json.copy(item);
        row.remove("collects");
        return Json.putAll(row, "authorName", author == null ? "" : author.optString("nickname"),
                "portrait", author == null ? "" : author.optString("portrait"), "onlyId", author == null ? "" : author.optString("onlyId"),
                "collection", viewer != null && Json.strings(collects(item)).contains(viewer.optString("account")));
    }

    /** Items of a type (typeId) in a form (视频 / 图文); ids: those already shown, skipped. */
    static JSONObject Trad_video_list(Req r) {
        JSONObject viewer = r.userOrNull();
        List<String> shown = r.list("ids");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : r.s.table("culture")) {
            boolean blocked = viewer != null && Store.find(r.s.rows("black", viewer.optString("account")), "account",
                    item.optString("authorAccount")) != null;
            if (!blocked && (r.str("typeId").isEmpty() || r.str("typeId").equals(item.optString("typeId")))
                    && (r.str("form").isEmpty() || r.str("form").equals(item.optString("dataType")))
                    && (r.str("type").isEmpty() || r.str("type").equals(item.optString("type")))
                    && !shown.contains(item.optString("id"))) {
                rows.add(cultureRow(r, item, viewer));
            }
        }
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "data", Json.pageAt(rows, 1));
    }

    private static JSONObject issueCulture(Req r, String form) {
        JSONObject me = r.user();
        JSONObject type = r.s.find("cultureTypes", "id", r.str("typeId"));
        if (type == null) {
            throw Json.refuse("请选择类别");
        }
        if (r.str("title").trim().isEmpty()) {
            throw Json.refuse("请输入标题");
        }
        List<String> pictures = "图文".equals(form) ? DiscoverHandlers.pictures(r, "pictures") : new ArrayList<String>();
        r.s.table("culture").add(0, Json.obj("id", r.s.nextId(), "url", r.str("videoUrl"),
                "pic", "视频".equals(form) ? r.str("videoImg") : pictures.isEmpty() ? "" : pictures.get(0),
                "banner", Json.arr(pictures).toString(), "type", type.optString("section"), "dataType", form,
                "typeId", type.optString("id"), "title", r.str("title").trim(), "content", r.str("content"),
                "authorAccount", me.optString("account"), "read", "0", "time", Json.now(), "open", true));
        return Json.ok();
    }

    private static JSONObject culture(Req r) {
        JSONObject item = r.s.find("culture", "id", r.str("id"));
        if (item == null) {
            throw Json.refuse("内容不存在");
        }
        return item;
    }

    static JSONObject Trad_video_Number(Req r) {
        JSONObject viewer = r.userOrNull();
        JSONObject item = culture(r);
        Json.put(item, "read", String.valueOf(item.optInt("read") + 1));
        return Json.ok("收藏", viewer != null && Json.strings(collects(item)).contains(viewer.optString("account")),
                "read", item.optString("read"));
    }

    static JSONObject Tead_video_collect(Req r) {
        return Json.ok("收藏", toggleCollect(culture(r), r.account()));
    }

    static JSONObject Trad_video_blacklist(Req r) {
        JSONObject me = r.user();
        JSONObject author = r.s.user(r.str("onlyId"));
        if (author == null) {
            throw Json.refuse("该用户不存在");
        }
        List<JSONObject> rows = r.s.rows("black", me.optString("account"));
        if (Store.find(rows, "account", author.optString("account")) == null) {
            rows.add(Json.obj("account", author.optString("account"), "time", Json.now()));
        }
        return Json.ok();
    }
}
