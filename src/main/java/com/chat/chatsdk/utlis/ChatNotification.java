/*
 * Posts and removes status-bar notices for received chat messages through the system
 * NotificationManager. init must run once before getInstance returns anything other than null,
 * which SocketListener checks before calling show. Each notice's id comes from the conversation
 * key, so a later message in the same conversation replaces the earlier notice, and cancel with
 * that key removes it. The tap intent from setIntent is copied into each notice's PendingIntent.
 */
package com.chat.chatsdk.utlis;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;

/**
 * Status-bar notice for a received chat message, one per conversation; tapping it starts the
 * intent given with setIntent.
 */
public class ChatNotification {
    private static final String CHANNEL_ID = "chat_message";
    /**
     * Set only by init.
     */
    private static ChatNotification instance;

    /**
     * Holds the application context, so no activity is kept alive.
     */
    private final Context context;
    private Intent intent;

    private ChatNotification(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The first call wins; contexts passed later are ignored.
            instance = new ChatNotification(context.getApplicationContext());
        }
    }

    public static synchronized ChatNotification getInstance() {
        return instance;
    }

    /**
     * The activity a tap on a notice opens.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Shows (or replaces) the notice of the message's conversation: title is the group's or the
     * sender's name, text the message preview.
     */
    public void show(ChatEntity entity) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The channel is created on every show from Android O on; creating the same id again does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // The app's own icon, or the system chat icon when the app has none (0). An empty preview
        // shows "[新消息]".
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title(entity))
                .setContentText(TextUtils.isEmpty(entity.getPushData()) ? "[新消息]" : entity.getPushData())
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true);
        if (intent != null) {
            // From Android M the intent is immutable. Request code 0 with FLAG_UPDATE_CURRENT
            // makes all notices share one PendingIntent, and the latest intent's extras replace
            // the older ones.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0,
                    new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags));
        }
        // The id is the key's hashCode, and null gives 0; two keys with the same hash share one
        // notice.
        manager.notify(notificationId(entity.getExtraId()), builder.build());
    }

    /**
     * Removes the notice of a conversation (extraId "myId-otherId").
     */
    public void cancel(String extraId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId(extraId));
        }
    }

    /**
     * Title order: the cached name of the group (when there is a group id) or of the sender; then
     * the chat type, when it is neither single nor group; then the raw id, or "" without one.
     */
    private String title(ChatEntity entity) {
        String id = TextUtils.isEmpty(entity.getGroupId()) ? entity.getSenderId() : entity.getGroupId();
        UserInfoEntity info = id == null ? null : UserInfoCache.getInstance().getUserInfo(id);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        if (!TextUtils.isEmpty(entity.getChatType()) && !Constant.MESSAGE_CHAT_TYPE_SINGLE.equals(entity.getChatType())
                && !Constant.MESSAGE_CHAT_TYPE_GROUP.equals(entity.getChatType())) {
            return entity.getChatType();
        }
        return id == null ? "" : id;
    }

    private static int notificationId(String extraId) {
        return extraId == null ? 0 : extraId.hashCode();
    }
}
