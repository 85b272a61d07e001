package com.lanrovan.wacwebview.jsbridge.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsBridge;

/**
 * Answers the page's bridge calls: a call named "x" runs this handler's public method
 * x(JSONObject, JsBridge.JsCallback), else the first added handler that has one.
 */
public class BaseJsCallHandler {
    private final WebView webView;
    private final List<BaseJsCallHandler> more = new ArrayList<>();

    public BaseJsCallHandler(WebView webView) {
        this.webView = webView;
    }

    public void addHandler(BaseJsCallHandler handler) {
        more.add(handler);
    }

    public void addHandlers(List<BaseJsCallHandler> handlers) {
        more.addAll(handlers);
    }

    /** Runs the call; false when no handler has a method of that name. */
    public boolean handle(String name, JSONObject message, JsBridge.JsCallback callback) {
        if (name != null) {
            try {
                Method m = getClass().getMethod(name, JSONObject.class, JsBridge.JsCallback.class);
                m.setAccessible(true);
                m.invoke(this, message, callback);
                return true;
            } catch (NoSuchMethodException e) {
                // try the added handlers
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        for (BaseJsCallHandler h : more) {
            if (h.handle(name, message, callback)) {
                return true;
            }
        }
        return false;
    }

    /** The activity the web view is in; null when there is none. */
    public Activity getActivity() {
        Context c = webView == null ? null : webView.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public boolean isActivityAlive() {
        Activity a = getActivity();
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }
}
