package com.jaltara.yumingshi.im;

import android.content.Context;

import com.chat.chatsdk.chatui.keyboard.extend.ExtendBean;
import com.jaltara.yumingshi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's entries in the chat keyboard's plus panel, after 图片 and 拍照. Which entries a chat gets
 * depends on its receiver: groups ("_group") get sign-in and files, customer service ("service")
 * only the collection and templates. A tap is passed to the registered addAppsListener.
 */
public class AppsManager {
    public static final String RED = "红包";
    public static final String CARD = "名片";
    public static final String COLLECTION = "收藏";
    public static final String TEMPLATE = "模板";
    public static final String VOICE = "语音";
    public static final String GROUP_SIGN = "签到";
    public static final String GROUP_FILE = "群文件";

    /**
     * What the panel entries do; AppsManagerController implements it for the open chat.
     */
    public interface addAppsListener {
        void groupSign(String groupId);

        /**
         * @param chatType "friend" in a one-to-one chat, "group" in a group
         */
        void red(String chatType);

        void groupFile(String groupId);

        void template();

        void voiceDialog();

        void collection();

        void card();
    }

    private static AppsManager instance;
    private addAppsListener listener;

    private AppsManager() {
    }

    public static synchronized AppsManager getInstence(Context context) {
        if (instance == null) {
            instance = new AppsManager();
        }
        return instance;
    }

    public void setAddAppsListener(addAppsListener listener) {
        this.listener = listener;
    }

    /**
     * @param appsBean the open chat: its "receiveId" names the receiver
     */
    public List<ExtendBean> addApps(Map<String, ?> appsBean) {
        String receiverId = receiverId(appsBean);
        List<ExtendBean> list = new ArrayList<>();
        if (receiverId.contains("service")) {
            list.add(new ExtendBean(R.mipmap.ic_my_collect, COLLECTION));
            list.add(new ExtendBean(R.mipmap.ic_chat_message_system, TEMPLATE));
            return list;
        }
        list.add(new ExtendBean(R.mipmap.ic_envelope, RED));
        list.add(new ExtendBean(R.mipmap.ic_contact, CARD));
        list.add(new ExtendBean(R.mipmap.ic_my_collect, COLLECTION));
        list.add(new ExtendBean(R.mipmap.ic_chat_message_system, TEMPLATE));
        list.add(new ExtendBean(R.mipmap.voice_right, VOICE));
        if (receiverId.contains("_group")) {
            list.add(new ExtendBean(R.mipmap.ic_live_sign, GROUP_SIGN));
            list.add(new ExtendBean(R.mipmap.ic_release_course, GROUP_FILE));
        }
        return list;
    }

    /**
     * Runs the entry titled title for the open chat.
     */
    public void setAppsOnClick(Map<String, ?> appsBean, int requestCode, String title) {
        if (listener == null || title == null) {
            return;
        }
        String receiverId = receiverId(appsBean);
        boolean group = receiverId.contains("_group");
        switch (title) {
            case RED:
                listener.red(group ? "group" : "friend");
                break;
            case CARD:
                listener.card();
                break;
            case COLLECTION:
                listener.collection();
                break;
            case TEMPLATE:
                listener.template();
                break;
            case VOICE:
                listener.voiceDialog();
                break;
            case GROUP_SIGN:
                listener.groupSign(receiverId);
                break;
            case GROUP_FILE:
                listener.groupFile(receiverId);
                break;
            default:
                break;
        }
    }

    private static String receiverId(Map<String, ?> appsBean) {
        Object id = appsBean == null ? null : appsBean.get("receiveId");
        return id == null ? "" : id.toString();
    }
}
