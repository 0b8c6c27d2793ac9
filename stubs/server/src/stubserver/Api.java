// Part of the stand-in backend (stubs/server): dispatches a request's func to its handler.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One handler per func of the app's RequestAction, registered by the area files. */
final class Api {
    interface Handler {
        JSONObject handle(Req r) throws JSONException;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    final Store store;

    Api(Store store) {
        this.store = store;
        HomeHandlers.register(handlers);
        AccountHandlers.register(handlers);
        WalletHandlers.register(handlers);
        MallHandlers.register(handlers);
        ShopHandlers.register(handlers);
        SocialHandlers.register(handlers);
        DiscoverHandlers.register(handlers);
        StudyHandlers.register(handlers);
        StockHandlers.register(handlers);
    }

    boolean handles(String func) {
        return handlers.containsKey(func);
    }

    /** Runs func with the JSON text of its param field and returns the reply. */
    JSONObject call(String func, String paramText) {
        Handler handler = handlers.get(func);
        if (handler == null) {
            return Json.refuse("未知的请求: " + func).reply;
        }
        synchronized (store) {
            try {
                JSONObject param = paramText == null || paramText.trim().isEmpty()
                        ? new JSONObject() : new JSONObject(paramText);
                return handler.handle(new Req(func, param, store));
            } catch (Json.Refusal refusal) {
                return refusal.reply;
            } catch (JSONException | RuntimeException e) {
                e.printStackTrace();
                return Json.refuse("服务器异常: " + e).reply;
            }
        }
    }
}
