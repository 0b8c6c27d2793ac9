/*
 * Sets up the application on startup by installing multidex, initializing preference, HTTP,
 * layout, toast, chat socket, notification, WeChat, location and database helpers, and creating
 * the ActivityStack. Static accessors expose the singleton and a lazily built video cache proxy.
 * The request helpers delegate to the last activity on the stack, so they rely on onCreate having
 * run and on an activity being present.
 */
package com.jaltara.yumingshi.ui;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.chat.chatsdk.SocketEvent;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.socket.LinkServer;
import com.chat.chatsdk.utlis.ChatNotification;
import com.danikula.videocache.HttpProxyCacheServer;
import com.loopj.android.http.RequestHandle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jaltara.yumingshi.db.DataBase;
import com.jaltara.yumingshi.im.ChatEvent;
import com.jaltara.yumingshi.server.network.RequestAction;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.MyFileNameGenerator;
import com.selvonix.wlwsdk.autolayout.config.AutoLayoutConifg;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.utils.Density;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Map;

public class App extends MultiDexApplication {
    private static App instance;
    public ActivityStack mActivityStack = null;
    public IWXAPI wxapi;
    public static Map<String,Long> timeMap;
    public static ArrayList<String> showGuid = new ArrayList<String>();
    /**
     * Builds the proxy on the first call through the context's application object and returns that
     * same instance afterwards; the cast requires the application context to be this App.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer proxy;

    private HttpProxyCacheServer newProxy() {
        // The cache limit is 1024*1024*1024 bytes, which is 1 GiB, and cache file names come from
        // MyFileNameGenerator.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized App getInstance() {
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded by the
        // initialization below.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mActivityStack = new ActivityStack();

        SharedPreferencesUtils.init(this, "pdh");
        HttpManager.init(ConstantUtlis.URL);
        AutoLayoutConifg.getInstance().useDeviceSize();
        Density.setDensity(this, 375, 667);
        MToast.init(this);
        LinkServer.init(ConstantUtlis.CHAT_SERVER_URL);
        SocketEvent.init(this);
        ChatEvent.init(this);
        ChatNotification.init(this);

        // ChatNotification.init must run before this point because getInstance is called here; the
        // intent targets MainActivity with selectFlag 2.
        Intent notificationIntent = new Intent(this,MainActivity.class);
        notificationIntent.putExtra("selectFlag",2);
        ChatNotification.getInstance().setIntent(notificationIntent);

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        LocationUtils.init(getApplicationContext());
        ChatDataBase.init(this);
        DataBase.init(this);
    }

    public Context getLastContext() {
        return mActivityStack.getLastActivity();
    }

    public RequestAction getRequestAction() {
        // The last activity on the stack must be a BaseActivity, or the cast throws
        // ClassCastException; a null activity gives a NullPointerException.
        return ((BaseActivity) getLastContext()).getRequestAction();
    }
    public ArrayList<RequestHandle> getRequestHandleArrayList() {
        // Uses the same cast as getRequestAction, so the same precondition holds.
        return ((BaseActivity) getLastContext()).getRequestHandleArrayList();
    }
}
