/*
 * Installs update.apk from the external cache directory; without that file nothing happens.
 * Lacking install permission, it only opens this app's unknown-sources settings page with
 * INSTALL_CODE, so the call must be repeated afterwards.
 */
package com.zhixueyun.commonlib.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.zhixueyun.commonlib.RequestCodeConstants
import java.io.File

object ApkDownloader {
    @JvmStatic fun getInstance() = this

    /** Installs the downloaded update.apk. */
    fun startSetup(activity: Activity) {
        val apk = File(activity.externalCacheDir, "update.apk")
        if (!apk.isFile) return
        if (!activity.packageManager.canRequestPackageInstalls()) {
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName)), RequestCodeConstants.INSTALL_CODE)
        } else {
            // The authority must match the app's declared FileProvider, and the read grant lets
            // the installer open the URI.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apk)
            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
    }

    fun release() {}
}
