package com.zxy.studentapp.business.live.controller;

import android.app.Activity;
import android.content.Intent;

import com.cordova.utils.LivePlugin;
import com.zhixueyun.commonlib.utils.GsonInstance;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands the page window.liveMessage({type, data}) through the app's "com.js.callback" bridge. */
public class PcLiveMessageHandler {
    private static final PcLiveMessageHandler INSTANCE = new PcLiveMessageHandler();
    private LivePlugin livePlugin;

    public static PcLiveMessageHandler getInstance() {
        return INSTANCE;
    }

    public void setLivePlugin(LivePlugin livePlugin) {
        this.livePlugin = livePlugin;
    }

    public void sendMsgToJs(String type, Object data) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", type);
        msg.put("data", data);
        Activity activity = livePlugin.cordova.getActivity();
        activity.sendBroadcast(new Intent("com.js.callback").setPackage(activity.getPackageName())
                .putExtra("js_func", "liveMessage").putExtra("js_msg", GsonInstance.getIntance().toJson(msg)));
    }
}
