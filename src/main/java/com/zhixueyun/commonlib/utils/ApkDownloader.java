package com.zhixueyun.commonlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.zhixueyun.commonlib.RequestCodeConstants;

import java.io.File;

public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();
    private Activity activity;

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    /** Installs the downloaded apk (external cache/update.apk), first asking for the install permission when it is missing. */
    public void startSetup(Activity activity) {
        this.activity = activity;
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        if (!apk.isFile()) return;
        String pkg = activity.getPackageName();
        if (Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + pkg)), RequestCodeConstants.INSTALL_CODE);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(activity, pkg + ".fileprovider", apk),
                    "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

    public void release() {
        activity = null;
    }
}
