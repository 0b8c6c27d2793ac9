/*
 * Wraps context-registered broadcasts for the app. A lazily created singleton holds the
 * application context, registers receivers per action, and remembers each pair so destroy can
 * unregister it later. The sendBroadcast overloads each build an intent with the given action,
 * restrict it to this app's package and put any payload under the extra key data. A single
 * callback slot is also kept; it is only stored and read here, and the callback overload replaces
 * it on every call.
 */
package com.chat.chatsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.chat.chatsdk.db.entity.ChatEntity;

import java.util.ArrayList;

/**
 * Description:广播管理，非内部广播
 * <p>
 * 1.注册广播，注册之后必须注销
 * <p>
 * 2.发送广播，大括号里可发送各种类型数据
 * <p>
 * 3.注销广播
 */
public class BroadcastManager {

    /**
     * 单例模式
     * 定义一个实例
     */
    private static BroadcastManager instance;

    /**
     * 定义一个Context变量，广播注册需要
     */
    private Context mContext;

    /**
     * 经过addAction方法加入的，key是action字符串,value是action对应的Receiver
     */
    private ArrayList<ActionReceiver> receiverList;

    /**
     * 私有构造，只被调用一次
     */
    private BroadcastManager(Context context) {
        // The application context lives as long as the process, so the singleton does not keep the
        // caller's activity or service alive.
        mContext = context.getApplicationContext();
        receiverList = new ArrayList<>();
    }

    public static BroadcastManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /**
     * 注册广播
     * 对应需要注册广播的地方，用广播过滤action
     *
     * @param action      消息标识
     * @param mBroadcastReceiver 当前广播实例
     */
    public void addAction(String action, BroadcastReceiver mBroadcastReceiver) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            // Registration happens before the pair is recorded, so if registerReceiver throws, the
            // receiver is not added to the list and destroy will not find it.
            mContext.registerReceiver(mBroadcastReceiver, intentFilter);
            //加入到list中
            receiverList.add(new ActionReceiver(action, mBroadcastReceiver));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发广播
     *
     * @param action 消息标识
     */
    @SuppressWarnings("unused")
    public void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * 发广播
     *
     * @param action 消息标识
     * @param data   消息内容
     */
    @SuppressWarnings("unused")
    public void sendBroadcast(String action, String data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        // Receivers read the payload from the extra named data; its type depends on which overload
        // sent it.
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发广播
     *
     * @param action 消息标识
     * @param data   布尔类型消息内容
     */
    public void sendBroadcast(String action, boolean data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
    }


    /**
     * 发广播
     *
     * @param action 消息标识
     * @param data   消息内容
     */
    public void sendBroadcast(final String action, ChatEntity data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发广播
     *
     * @param action 消息标识
     * @param data   消息内容
     */
    @SuppressWarnings("unused")
    public void sendBroadcast(final String action, String[] data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
    }

    /**
     * 根据action过滤，匹配receiverList中的action，销毁广播
     *
     * @param action 消息标识
     */
    public void destroy(String action) {
        if (receiverList != null) {

            // Scanning from the end and returning after the first match removes only the most
            // recently added receiver for the action; for example, with entries for x, y and x,
            // destroy of x drops the last one, and the first x stays registered until another
            // call.
            for (int i = receiverList.size() - 1; i >= 0; i--) {
                if (receiverList.get(i).getAction().equals(action)) {
                    try {
                        BroadcastReceiver receiver = receiverList.get(i).getReceiver();

                        // The entry leaves the list before unregistering, so if unregisterReceiver
                        // throws, later calls do not retry it.
                        receiverList.remove(i);
                        mContext.unregisterReceiver(receiver);

                    } catch (Exception e) {
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * 广播管理还需要有一个广播回调
     */

    public BroadcastCallback getBroadcastCallback() {
        return broadcastCallback;
    }

    public void setBroadcastCallback(BroadcastCallback broadcastCallback) {
        this.broadcastCallback = broadcastCallback;
    }

    private BroadcastCallback broadcastCallback;

    public interface BroadcastCallback {
        void callback(String data);
    }

    /**
     * 内部类,包含请求标识字符串和接收对象的receiver，用于销毁广播接收器
     */
    private class ActionReceiver {
        String action;
        BroadcastReceiver receiver;

        public ActionReceiver(String action, BroadcastReceiver receiver) {
            this.action = action;
            this.receiver = receiver;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public BroadcastReceiver getReceiver() {
            return receiver;
        }

        public void setReceiver(BroadcastReceiver receiver) {
            this.receiver = receiver;
        }

    }

    public void sendBroadcast(final String action, ChatEntity data, BroadcastCallback callback) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
        // The callback is stored after the broadcast is sent and replaces any previously set one;
        // it is not invoked here.
        setBroadcastCallback(callback);
    }


}
