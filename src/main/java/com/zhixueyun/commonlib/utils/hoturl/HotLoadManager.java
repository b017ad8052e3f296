package com.zhixueyun.commonlib.utils.hoturl;

import android.app.Activity;

import java.io.File;

public class HotLoadManager {
    private static final HotLoadManager INSTANCE = new HotLoadManager();

    public interface OnLoad {
        void load(String url);
    }

    public static HotLoadManager getInstance() {
        return INSTANCE;
    }

    /** Loads the unpacked hot-update bundle (files/hotupdate/www/index.html) when there is one, else launchUrl. */
    public void load(Activity activity, OnLoad onLoad, String launchUrl) {
        File index = new File(activity.getFilesDir(), "hotupdate/www/index.html");
        onLoad.load(index.isFile() ? "file://" + index : launchUrl);
    }
}
