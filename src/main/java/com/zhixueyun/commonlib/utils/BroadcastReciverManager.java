package com.zhixueyun.commonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class BroadcastReciverManager {
    private static final BroadcastReciverManager INSTANCE = new BroadcastReciverManager();
    private final List<Object[]> registered = new ArrayList<>();

    public interface OnReceive {
        void onReceive(Context context, Intent intent);
    }

    public static BroadcastReciverManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String action, Context context, OnReceive onReceive) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceive.onReceive(context, intent);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(receiver, new IntentFilter(action));
        registered.add(new Object[]{context, receiver});
    }

    public synchronized void unregisterAll(Context context) {
        for (Object[] pair : new ArrayList<>(registered)) {
            if (pair[0] != context) continue;
            context.unregisterReceiver((BroadcastReceiver) pair[1]);
            registered.remove(pair);
        }
    }
}
