package com.zxy.studentapp

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Looper
import android.view.*
import android.webkit.WebView
import com.zhixueyun.commonlib.RequestCodeConstants.INSTALL_CODE
import com.zxy.studentapp.business.db.dao.WaterMaskCacheDao
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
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
        val download = File(app.getExternalFilesDir("download"), "a").apply { writeText("video") }
        assertEquals("https://localhost/index.html", start().url())
        assertEquals("false", cached("root"))
        await { File("$download.enc").length() == 32L && !download.exists() }
        val index = File(app.filesDir, "hotupdate/www/index.html").apply { parentFile!!.mkdirs(); createNewFile() }
        assertEquals("file://$index", start().url())
    }

    @Test
    fun drawsCachedWaterMask() {
        assertNull(WaterMaskCacheDao().get())
        app.openOrCreateDatabase("zxy.db", 0, null).execSQL("INSERT INTO water_mask VALUES ('Ann 1001', 'h')")
        val content = start().findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1).contentDescription == "Ann 1001" }
    }

    @Test
    fun jsCallbackAndCallVolume() {
        val activity = start()
        app.sendBroadcast(Intent("com.js.callback").putExtra("js_func", "f").putExtra("js_msg", "{\"a\":1}"))
        idle()
        assertEquals("javascript:window.f({\"a\":1})", activity.url())
        val audio = activity.getSystemService(AudioManager::class.java).apply { setStreamVolume(0, 3, 0) }
        for (qnrtc in listOf(false, true)) {
            app.sendBroadcast(Intent("com.qnrtc.publish").putExtra("qnrtc", qnrtc))
            idle()
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null)
        }
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
    }

    @Test
    fun installsApkAskingPermissionFirst() {
        val activity = start()
        File(app.externalCacheDir, "update.apk").createNewFile()
        activity.onActivityResult(INSTALL_CODE, 0, null)
        assertEquals(INSTALL_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        activity.onActivityResult(INSTALL_CODE, 0, null)
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)
    }

    @Test
    fun lowMemoryAndPortraitHeight() {
        val activity = start()
        activity.onLowMemory()
        assertEquals("onLowMemory", cached("memory"))
        val web = activity.findViewById<View>(R.id.webview_id).apply { layoutParams.height = 300 }
        activity.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(-1, web.layoutParams.height)
    }
}
