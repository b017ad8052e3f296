package com.zxy.studentapp

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.zhixueyun.commonlib.RequestCodeConstants.INSTALL_CODE
import com.zxy.studentapp.business.db.dao.WaterMaskCacheDao
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun await(done: () -> Boolean) {
    for (i in 0..250) if (done()) return else Thread.sleep(20).also { idle() }
    fail()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun MainActivity.url() = shadowOf(findViewById<WebView>(R.id.webview_id)).lastLoadedUrl
    private fun cached(key: String) = app.getSharedPreferences("light_cache", 0).getString(key, null)

    @Test
    fun startsOnLaunchPageOrHotUpdateAndEncryptsDownloads() {
        val download = File(app.getExternalFilesDir("download"), "a.mp4").apply { writeText("video") }
        assertEquals("https://localhost/index.html", start().url())
        assertEquals("false", cached("root"))
        await { File("$download.enc").length() == 32L && !download.exists() }
        val index = File(app.filesDir, "hotupdate/www/index.html").apply { parentFile!!.mkdirs(); createNewFile() }
        assertEquals("file://$index", start().url())
    }

    @Test
    fun drawsCachedWaterMaskOnlyWhenOneIsStored() {
        assertNull(WaterMaskCacheDao().get())
        app.openOrCreateDatabase("zxy.db", 0, null).execSQL("INSERT INTO water_mask VALUES ('Ann 1001', 'h')")
        val views = ArrayList<View>()
        val activity = start()
        await { activity.window.decorView.findViewsWithText(views, "Ann 1001", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); views.size > 0 }
    }

    @Test
    fun jsCallbackAndCallVolumeBroadcasts() {
        val activity = start()
        app.sendBroadcast(Intent("com.js.callback").putExtra("js_func", "f").putExtra("js_msg", "{\"a\":1}"))
        idle()
        assertEquals("javascript:window.f({\"a\":1})", activity.url())
        val audio = activity.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0)
        val up = { activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(0, KeyEvent.KEYCODE_VOLUME_UP)) }
        up()
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
        app.sendBroadcast(Intent("com.qnrtc.publish").putExtra("qnrtc", true))
        idle()
        up()
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
    }

    @Test
    fun installsDownloadedApkAskingPermissionFirst() {
        val activity = start()
        File(app.externalCacheDir, "update.apk").createNewFile()
        activity.onActivityResult(INSTALL_CODE, 0, null)
        assertEquals(INSTALL_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        activity.onActivityResult(INSTALL_CODE, 0, null)
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)
    }

    @Test
    fun lowMemoryAndPortraitRestoresHeight() {
        val activity = start()
        activity.onLowMemory()
        assertEquals("onLowMemory", cached("memory"))
        val web = activity.findViewById<View>(R.id.webview_id)
        web.layoutParams.height = 300
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(-1, web.layoutParams.height)
    }
}
