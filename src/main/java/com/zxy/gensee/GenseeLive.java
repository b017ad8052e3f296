package com.zxy.gensee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gensee.room.RoomActivity;

/** Opens the Gensee room to watch or publish a live from the app. */
public class GenseeLive {
    /** The Gensee stand-in takes no configuration. */
    public static void initConfiguration(Context context) {
    }

    public static void startLive(Activity activity, Bundle params, boolean publish) {
        activity.startActivity(new Intent(activity, RoomActivity.class).putExtras(params).putExtra("publish", publish));
    }
}
