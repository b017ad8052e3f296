package com.zhixueyun.commonlib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;

public class PhoneUtils {
    /** Stores in LightCache "root" whether an su binary is on the device. */
    public static void getRootStatus(Activity activity) {
        boolean root = false;
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) root |= new File(dir + "su").exists();
        LightCache.getInstance(activity).set("root", String.valueOf(root));
    }

    public static void immersive(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The volume keys set the call volume. */
    public static void keyVolumeOption(Activity activity, int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return;
        ((AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
