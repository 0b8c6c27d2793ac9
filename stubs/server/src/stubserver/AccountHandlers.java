// Part of the stand-in backend (stubs/server): accounts, logins, SMS codes, passwords, profile, invites, reference lists.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("numAccountLogin", AccountHandlers::numAccountLogin);
        h.put("deviceLogin", AccountHandlers::deviceLogin);
        h.put("phoneLogin", AccountHandlers::phoneLogin);
        h.put("register", AccountHandlers::register);
        h.put("WXLogin", AccountHandlers::WXLogin);
        h.put("WXPerfectData", AccountHandlers::WXPerfectData);
        h.put("WXBinding", AccountHandlers::WXBinding);
        h.put("YZM", AccountHandlers::YZM);
        h.put("checkYZM", AccountHandlers::checkYZM);
        h.put("SetLoginPwd", AccountHandlers::SetLoginPwd);
        h.put("ForgetPwdTwo", AccountHandlers::ForgetPwdTwo);
        h.put("XiuGaiDengLuMiMa", AccountHandlers::XiuGaiDengLuMiMa);
        h.put("SetZhiFuPwd", AccountHandlers::SetZhiFuPwd);
        h.put("changeAliPay", AccountHandlers::SetZhiFuPwd);
        h.put("VerifyPaypwd", AccountHandlers::VerifyPaypwd);
        h.put("UntiePhone", AccountHandlers::UntiePhone);
        h.put("phone_accounts", AccountHandlers::phone_accounts);
        h.put("UpdatePhoneNum", AccountHandlers::UpdatePhoneNum);
        h.put("UpdateMyData", AccountHandlers::UpdateMyData);
        h.put("loginOut", AccountHandlers::loginOut);
        h.put("shop_check_realnames", AccountHandlers::shop_check_realnames);
        h.put("invitCode", AccountHandlers::invitCode);
        h.put("shop_show_invter", AccountHandlers::shop_show_invter);
        h.put("shop_exchange_binder", AccountHandlers::shop_exchange_binder);
        h.put("shop_myInvite_info", AccountHandlers::shop_myInvite_info);
        h.put("shop_Report_loss", AccountHandlers::shop_Report_loss);
        h.put("shop_short_message", AccountHandlers::shop_short_message);
        h.put("shop_count_unlock", AccountHandlers::shop_count_unlock);
        h.put("p_countryCode_three", r -> Json.ok("国家列表", r.s.table("countries")));
        h.put("p_get_city", r -> Json.ok("in", r.s.table("citiesIn"), "out", r.s.table("citiesOut")));
        h.put("shop_class_findAllSchool", r -> Json.ok("list", r.s.table("schools")));
        h.put("shop_feedback", AccountHandlers::shop_feedback);
        h.put("shop_feedback_list", AccountHandlers::shop_feedback_list);
    }

    // ---------- logins ----------

    /** The keys the login screens store, for a new session of the user. */
    static JSONObject session(Req r, JSONObject user, String device) {
        if (!user.optString("random").isEmpty()) {
            JSONArray past = user.optJSONArray("pastRandom");
            Json.put(user, "pastRandom", (past == null ? new JSONArray() : past).put(user.optString("random")));
        }
        Json.put(user, "random", r.s.randomCode());
        if (!device.isEmpty()) {
            Json.put(user, "device", device);
        }
        JSONObject inviter = r.s.user(user.optString("inviter"));
        return Json.ok("账号", user.optString("account"), "手机号", user.optString("phone"),
                "是否海外注册", user.optString("overseas", "否"),
                "实名认证", user.optBoolean("certified") ? "已认证" : "未认证",
                "随机码", user.optString("random"), "头像", user.optString("portrait"),
                "昵称", user.optString("nickname"), "性别", user.optString("gender"), "位置", user.optString("area"),
                "是否设置过支付密码", Json.yesNo(!user.optString("payPassword").isEmpty()),
                "是否设置过登录密码", Json.yesNo(!user.optString("password").isEmpty()),
                "唯一id", user.optString("onlyId"), "是否显示超级商家", user.optString("superMerchant", "否"),
                "是否显示客服中心", user.optString("service", "否"), "真实名", user.optString("trueName"),
                "是否绑定微信", Json.yesNo(!user.optString("wx").isEmpty()),
                "invite_code", inviter == null ? "" : inviter.optString("inviteCode"),
                "登录密码", user.optString("password"));
    }

    private static void checkActive(JSONObject user) {
        if ("冻结".equals(user.optString("state"))) {
            throw Json.refuse("该账号已冻结");
        }
    }

    private static JSONObject checkPassword(Req r, String account, String password) {
        JSONObject user = r.s.user(account);
        if (user == null) {
            throw Json.refuse("账号不存在");
        }
        checkActive(user);
        if (user.optString("password").isEmpty()) {
            throw Json.refuse("该账号未设置登录密码,请使用验证码登录");
        }
        if (!Store.md5(password).equals(user.optString("password"))) {
            throw Json.refuse("账号或密码错误");
        }
        return user;
    }

    static JSONObject numAccountLogin(Req r) {
        JSONObject user = checkPassword(r, r.str("account"), r.str("password"));
        String device = r.str("phoneId");
        if (!user.optString("device").isEmpty() && !device.isEmpty() && !device.equals(user.optString("device"))
                && !user.optString("phone").isEmpty()) {
            // LoginActivity reads the bound phone as "phone", SwitchingAccountsActivity as "手机号".
            throw Json.refuse("与上次登录的设备不同", "phone", user.optString("phone"), "手机号", user.optString("phone"));
        }
        return session(r, user, device);
    }

    /** Confirms a login from a new device with the SMS code sent to the bound phone. */
    static JSONObject deviceLogin(Req r) {
        JSONObject user = checkPassword(r, r.str("account"), r.str("password"));
        checkCode(r, user.optString("phone"), r.str("code"));
        return session(r, user, r.str("phoneId"));
    }

    static String smsPhone(String areaCode, String phone) {
        return areaCode.isEmpty() || "86".equals(areaCode) ? phone : "+" + areaCode + phone;
    }

    static void checkCode(Req r, String phone, String code) {
        if (!r.s.takeCode(phone, code)) {
            throw Json.refuse("验证码错误");
        }
    }

    /** Logs in by SMS code; a new number makes a new account. */
    static JSONObject phoneLogin(Req r) {
        String phone = smsPhone(r.str("areaCode"), r.str("phone"));
        checkCode(r, phone, r.str("code"));
        JSONObject user = r.s.user(phone);
        if (user == null) {
            user = newUser(r, phone);
            Json.put(user, "overseas", Json.yesNo(phone.startsWith("+")));
        }
        checkActive(user);
        return session(r, user, r.str("phoneId"));
    }

    /** Registers a new phone with an SMS code and a login password, and signs it in. */
    static JSONObject register(Req r) {
        String phone = smsPhone(r.str("areaCode"), r.str("phone"));
        if (r.s.user(phone) != null) {
            throw Json.refuse("该手机号已注册");
        }
        if (r.str("password").isEmpty()) {
            throw Json.refuse("请设置登录密码");
        }
        checkCode(r, phone, r.str("code"));
        JSONObject user = newUser(r, phone);
        Json.putAll(user, "password", Store.md5(r.str("password")), "overseas", Json.yesNo(phone.startsWith("+")));
        return session(r, user, r.str("phoneId"));
    }

    /** A new account, granted the registration vouchers (handed out by shop_resign_Kims). */
    static JSONObject newUser(Req r, String phone) {
        String account = r.s.nextId();
        while (r.s.user(account) != null) {
            account = r.s.nextId();
        }
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : account;
        JSONObject user = Json.obj("account", account, "phone", phone, "password", "", "payPassword", "",
                "nickname", "用户" + tail, "portrait", "", "gender", "男", "area", "", "onlyId", "u" + account,
                "inviteCode", "YM" + account, "state", "正常", "money", "0.00", "beans", "0.00", "oil", "0.00",
                "reward", "0.00", "coin", "10000.00", "jifen", "0.00", "hongli", "0.00", "registerTime", Json.now());
        r.s.users.put(account, user);
        for (JSONObject v : r.s.table("registerVouchers")) {
            r.s.rows("resign", account).add(Json.copy(v));
        }
        return user;
    }

    /** WeChat login: the code stands for the WeChat user; an unknown one registers a new account. */
    static JSONObject WXLogin(Req r) {
        String wx = r.str("wxCode");
        if (wx.isEmpty()) {
            throw Json.refuse("微信授权失败");
        }
        JSONObject user = Store.find(new ArrayList<>(r.s.users.values()), "wx", wx);
        boolean registered = user == null;
        if (registered) {
            user = newUser(r, "");
            Json.put(user, "wx", wx);
            Json.put(user, "nickname", "微信用户" + user.optString("account"));
        }
        checkActive(user);
        JSONObject s = session(r, user, r.str("phoneId"));
        return Json.ok("logging_status", registered ? "注册成功" : "登录成功", "会员账号", s.opt("账号"),
                "会员手机号", s.opt("手机号"), "性别", s.opt("性别"), "认证状态", s.opt("实名认证"),
                "会员随机码", s.opt("随机码"), "会员头像", s.opt("头像"), "会员昵称", s.opt("昵称"),
                "是否设置过支付密码", s.opt("是否设置过支付密码"), "是否设置过登录密码", s.opt("是否设置过登录密码"),
                "位置", s.opt("位置"), "唯一id", s.opt("唯一id"), "是否显示客服中心", s.opt("是否显示客服中心"),
                "是否显示超级商家", s.opt("是否显示超级商家"), "真实名", s.opt("真实名"),
                "invite_code", s.opt("invite_code"), "登录密码", s.opt("登录密码"));
    }

    /**
     * Completes a WeChat account with a phone (and, when it has no login password, an account name
     * and password). A phone that already has an account takes the WeChat binding over instead.
     */
    static JSONObject WXPerfectData(Req r) {
        JSONObject user = r.user();
        String phone = smsPhone(r.str("areaCode"), r.str("phone"));
        checkCode(r, phone, r.str("code"));
        JSONObject owner = r.s.user(phone);
        if (owner != null && owner != user) {
            Json.put(owner, "wx", user.optString("wx"));
            r.s.users.remove(user.optString("account"));
            user = owner;
        } else {
            Json.put(user, "phone", phone);
            String account = r.str("account");
            if (!account.isEmpty() && !account.equals(user.optString("account"))) {
                if (r.s.user(account) != null) {
                    throw Json.refuse("账号已存在");
                }
                r.s.users.remove(user.optString("account"));
                Json.put(user, "account", account);
                r.s.users.put(account, user);
            }
            if (!r.str("password").isEmpty()) {
                Json.put(user, "password", Store.md5(r.str("password")));
            }
        }
        JSONObject s = session(r, user, "");
        return Json.ok("账号", s.opt("账号"), "随机码", s.opt("随机码"), "手机号", s.opt("手机号"));
    }

    static JSONObject WXBinding(Req r) {
        JSONObject user = r.user();
        JSONObject other = Store.find(new ArrayList<>(r.s.users.values()), "wx", r.str("wxCode"));
        if (other != null && other != user) {
            throw Json.refuse("该微信已绑定其他账号");
        }
        Json.put(user, "wx", r.str("wxCode"));
        return Json.ok();
    }

    /** Sends (here: makes, keeps and logs) an SMS code. */
    static JSONObject YZM(Req r) {
        String phone = r.str("phone");
        String type = r.str("codeType");
        if (phone.isEmpty()) {
            throw Json.refuse("请输入手机号");
        }
        if (("忘记密码".equals(type) || "新设备登录".equals(type)) && r.s.user(phone) == null) {
            throw Json.refuse("该手机号未注册");
        }
        if (("绑定手机号".equals(type) || "注册".equals(type)) && r.s.user(phone) != null) {
            throw Json.refuse("注册".equals(type) ? "该手机号已注册" : "该手机号已被绑定");
        }
        r.s.sendCode(phone, type);
        return Json.ok();
    }

    static JSONObject checkYZM(Req r) {
        checkCode(r, r.str("phone"), r.str("code"));
        return Json.ok();
    }

    static JSONObject SetLoginPwd(Req r) {
        JSONObject user = r.user();
        if (r.str("password").isEmpty()) {
            throw Json.refuse("请设置登录密码");
        }
        Json.put(user, "password", Store.md5(r.str("password")));
        return Json.ok();
    }

    static JSONObject ForgetPwdTwo(Req r) {
        String phone = r.str("phone");
        JSONObject user = r.s.user(r.str("account").isEmpty() ? phone : r.str("account"));
        if (user == null || !phone.equals(user.optString("phone"))) {
            throw Json.refuse("账号与手机号不匹配");
        }
        if (r.str("password").isEmpty()) {
            throw Json.refuse("请设置登录密码");
        }
        checkCode(r, phone, r.str("code"));
        Json.put(user, "password", Store.md5(r.str("password")));
        return Json.ok();
    }

    static JSONObject XiuGaiDengLuMiMa(Req r) {
        JSONObject user = r.user();
        if (!Store.md5(r.str("oldPassword")).equals(user.optString("password"))) {
            throw Json.refuse("原密码错误");
        }
        if (r.str("newPassword").isEmpty() || !r.str("newPassword").equals(r.str("confirmPassword"))) {
            throw Json.refuse("两次输入的密码不一致");
        }
        Json.put(user, "password", Store.md5(r.str("newPassword")));
        return Json.ok();
    }

    /** Sets or changes the pay password after the SMS code sent to the bound phone. */
    static JSONObject SetZhiFuPwd(Req r) {
        JSONObject user = r.user();
        if (r.str("payPassword").isEmpty()) {
            throw Json.refuse("请设置支付密码");
        }
        checkCode(r, r.str("phone"), r.str("code"));
        Json.put(user, "payPassword", Store.md5(r.str("payPassword")));
        return Json.ok();
    }

    static JSONObject VerifyPaypwd(Req r) {
        r.checkPayPassword(r.user(), "payPassword");
        return Json.ok();
    }

    static JSONObject UntiePhone(Req r) {
        JSONObject user = r.user();
        checkCode(r, r.str("phone"), r.str("code"));
        Json.put(user, "phone", "");
        return Json.ok();
    }

    static JSONObject phone_accounts(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : r.s.users.values()) {
            if (!r.str("phone").isEmpty() && r.str("phone").equals(user.optString("phone"))) {
                list.add(Json.obj("昵称", user.optString("nickname"), "账号", user.optString("account"),
                        "头像", user.optString("portrait")));
            }
        }
        return Json.ok("list", list);
    }

    static JSONObject UpdatePhoneNum(Req r) {
        JSONObject user = r.user();
        JSONObject owner = r.s.user(r.str("phone"));
        if (owner != null && owner != user) {
            throw Json.refuse("该手机号已被绑定");
        }
        checkCode(r, r.str("phone"), r.str("code"));
        Json.put(user, "phone", r.str("phone"));
        return Json.ok();
    }

    /** Profile fields by the names the screens send. */
    static JSONObject UpdateMyData(Req r) {
        JSONObject user = r.user();
        String[][] fields = {{"头像", "portrait"}, {"性别", "gender"}, {"昵称", "nickname"}, {"位置", "area"},
                {"生日", "birthday"}, {"个性签名", "signature"}, {"个人介绍", "introduction"}, {"背景图", "bg"}};
        for (String[] field : fields) {
            if (r.p.has(field[0])) {
                Json.put(user, field[1], r.str(field[0]));
            }
        }
        return Json.ok();
    }

    static JSONObject loginOut(Req r) {
        Json.put(r.user(), "random", "");
        return Json.ok();
    }

    static JSONObject shop_check_realnames(Req r) {
        JSONObject user = r.user();
        if (!r.str("idNumber").matches("\\d{17}[0-9Xx]")) {
            throw Json.refuse("身份证号码格式错误");
        }
        if (r.str("name").trim().isEmpty()) {
            throw Json.refuse("请输入真实姓名");
        }
        Json.putAll(user, "certified", true, "trueName", r.str("name").trim(), "idNumber", r.str("idNumber"));
        return Json.ok("真实名", user.optString("trueName"));
    }

    // ---------- invites ----------

    private static JSONObject inviterByCode(Req r, String code) {
        JSONObject inviter = Store.find(new ArrayList<>(r.s.users.values()), "inviteCode", code);
        if (inviter == null) {
            throw Json.refuse("邀请码不存在");
        }
        return inviter;
    }

    private static JSONObject bindInviter(Req r, String code) {
        JSONObject user = r.user();
        JSONObject inviter = inviterByCode(r, code);
        if (inviter == user) {
            throw Json.refuse("不能绑定自己的邀请码");
        }
        Json.put(user, "inviter", inviter.optString("account"));
        return inviter;
    }

    static JSONObject invitCode(Req r) {
        bindInviter(r, r.str("code"));
        return Json.ok();
    }

    static JSONObject shop_show_invter(Req r) {
        JSONObject inviter = inviterByCode(r, r.str("code"));
        return Json.ok("昵称", inviter.optString("nickname"), "头像", inviter.optString("portrait"),
                "信息", inviter.optString("inviteCode"));
    }

    static JSONObject shop_exchange_binder(Req r) {
        JSONObject inviter = bindInviter(r, r.str("code"));
        return Json.ok("邀请码", inviter.optString("inviteCode"));
    }

    static JSONObject shop_myInvite_info(Req r) {
        JSONObject inviter = r.s.user(r.user().optString("inviter"));
        if (inviter == null) {
            return Json.ok("推荐人账号", "", "推荐人姓名", "", "头像", "");
        }
        return Json.ok("推荐人账号", inviter.optString("account"), "推荐人姓名", inviter.optString("nickname"),
                "头像", inviter.optString("portrait"));
    }

    // ---------- freezing and unlocking ----------

    private static JSONObject accountOf(Req r, String account) {
        JSONObject user = r.s.user(account);
        if (user == null) {
            throw Json.refuse("该账号不存在，请重新输入");
        }
        return user;
    }

    /** type 0 looks the account up; type 1 freezes it after the SMS code and identity check. */
    static JSONObject shop_Report_loss(Req r) {
        JSONObject user = accountOf(r, r.str("账号"));
        if ("0".equals(r.str("type"))) {
            return Json.ok("手机号", user.optString("phone"), "账号状态", user.optString("state", "正常"));
        }
        checkCode(r, user.optString("phone"), r.str("验证码"));
        if (user.optBoolean("certified") && (!r.str("身份证号码").equalsIgnoreCase(user.optString("idNumber"))
                || !r.str("姓名").equals(user.optString("trueName")))) {
            throw Json.refuse("身份信息不匹配");
        }
        Json.putAll(user, "state", "冻结", "random", "", "unlockState", "未提交");
        return Json.ok();
    }

    static JSONObject shop_short_message(Req r) {
        JSONObject user = accountOf(r, r.str("account"));
        if (user.optString("phone").isEmpty()) {
            throw Json.refuse("未绑定手机号无法冻结!");
        }
        r.s.sendCode(user.optString("phone"), "冻结账户");
        return Json.ok();
    }

    /** type 0: the unlock state of a frozen account; type 1: submits an unlock application. */
    static JSONObject shop_count_unlock(Req r) {
        JSONObject user = accountOf(r, r.str("账号"));
        if ("0".equals(r.str("type"))) {
            if (!"冻结".equals(user.optString("state"))) {
                throw Json.refuse("该账号未被冻结");
            }
            return Json.ok("账号状态", user.optString("unlockState", "未提交"), "姓名", user.optString("trueName"),
                    "失败原因", user.optString("unlockReason"));
        }
        Json.putAll(user, "unlockState", "审核中", "unlockApplication", Json.obj("类别", r.str("类别"),
                "身份证正面", r.str("身份证正面"), "手持身份证", r.str("手持身份证"), "问题详述", r.str("问题详述")));
        return Json.ok();
    }

    // ---------- feedback ----------

    static JSONObject shop_feedback(Req r) {
        JSONObject user = r.user();
        if (r.str("content").trim().isEmpty()) {
            throw Json.refuse("请输入反馈内容");
        }
        r.s.rows("feedback", user.optString("account")).add(0, Json.obj("id", r.s.nextId(), "类型", r.str("type"),
                "内容", r.str("content"), "时间", Json.now(), "回复", "", "回复时间", "", "手机号", r.str("phone"),
                "邮箱", r.str("email"), "图片", r.list("pictures")));
        return Json.ok();
    }

    /** The own feedback, newest first; page counts from 1. */
    static JSONObject shop_feedback_list(Req r) {
        return Json.ok("list", Json.pageAt(r.s.rows("feedback", r.account()), r.num("page")));
    }
}
