/*
 * Robolectric tests for MainActivity and for LivePlugin reached through it. Top-level helpers
 * build an activity through setup, drain the main looper and poll for work done on other threads.
 * LivePluginTest answers the plugin's HTTP calls from a local server and checks rooms, dialogs,
 * page messages and the player panel.
 */
package com.zxy.studentapp

import android.app.AlertDialog.*
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Looper
import android.view.*
import android.webkit.WebView
import android.widget.*
import com.cordova.utils.LivePlugin
import com.sun.net.httpserver.HttpServer
import com.zhixueyun.commonlib.RequestCodeConstants.INSTALL_CODE
import com.zhixueyun.commonlib.utils.BroadcastReciverManager
import com.zxy.studentapp.business.db.dao.WaterMaskCacheDao
import org.apache.cordova.CordovaWebViewImpl
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.getField
import java.io.File
import java.net.InetSocketAddress

fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun await(done: () -> Boolean) {
    // Checks up to 251 times, 20 ms apart, draining the looper between checks, so it fails after
    // about 5 s.
    for (i in 0..250) if (done()) return else Thread.sleep(20).also { idle() }
    fail()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun MainActivity.url() = shadowOf(findViewById<WebView>(R.id.webview_id)).lastLoadedUrl

    @Test
    fun startsOnLaunchPageWithWaterMaskOrOnHotUpdate() {
        // Besides checking that the table is empty, this creates zxy.db and water_mask so the
        // insert below works.
        assertNull(WaterMaskCacheDao().get())
        app.openOrCreateDatabase("zxy.db", 0, null).execSQL("INSERT INTO water_mask VALUES ('Ann 1001', 'h')")
        val download = File(app.getExternalFilesDir("download"), "a").apply { writeText("video") }
        val activity = start()
        assertEquals("https://localhost/index.html", activity.url())
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The watermark must end up as the last content child, and the 5-byte file as 32 bytes: 16
        // IV bytes plus one block.
        await { content.getChildAt(content.childCount - 1).contentDescription == "Ann 1001" && File("$download.enc").length() == 32L }
        val index = File(app.filesDir, "hotupdate/www/index.html").apply { parentFile!!.mkdirs(); createNewFile() }
        // Once a hot-update index exists, a new activity loads it instead of the launch page.
        assertEquals("file://$index", start().url())
    }

    @Test
    fun jsCallbackAndCallVolume() {
        val activity = start()
        // This broadcast is expected to make the WebView call window.f with js_msg as its
        // argument.
        app.sendBroadcast(Intent("com.js.callback").putExtra("js_func", "f").putExtra("js_msg", "{\"a\":1}"))
        idle()
        assertEquals("javascript:window.f({\"a\":1})", activity.url())
        val audio = activity.getSystemService(AudioManager::class.java).apply { setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0) }
        // After the publish broadcast, volume up is expected to raise the voice-call stream from 3
        // to 4.
        app.sendBroadcast(Intent("com.qnrtc.publish").putExtra("qnrtc", true))
        idle()
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null)
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
    }

    @Test
    fun installsApkAskingPermissionFirst() {
        val activity = start()
        File(app.externalCacheDir, "update.apk").createNewFile()
        // Without install permission the result starts the settings request again; once permission
        // is granted, it starts the installer view intent.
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
        assertEquals("onLowMemory", app.getSharedPreferences("light_cache", 0).getString("memory", null))
        val web = activity.findViewById<View>(R.id.webview_id).apply { layoutParams.height = 300 }
        // A portrait change is expected to set the WebView back to MATCH_PARENT (-1).
        activity.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(-1, web.layoutParams.height)
    }
}

@RunWith(RobolectricTestRunner::class)
class LivePluginTest {
    /**
     * A Vector, since the server thread appends while the test thread reads.
     */
    private val calls = java.util.Vector<String>()
    private val messages = ArrayList<String>()
    private var detail = ""
    private var lecturer = false
    /**
     * Local server on a free port. It logs each request as path, body and Cookie header, and
     * answers /detail with detail and every other path with lecturer as true or false.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") {
            calls += "${it.requestURI} ${it.requestBody.reader().readText()} ${it.requestHeaders.getFirst("Cookie")}"
            val body = (if ("${it.requestURI}" == "/detail") detail else "$lecturer").toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        start()
    }
    private val activity = start()
    /**
     * Reflection reaches the plugin that Cordova created and, lazily, the player container of its
     * controller's PcPlayerView.
     */
    private val plugin = getField<CordovaWebViewImpl>(activity, "appView").pluginManager.getPlugin("LivePlugin") as LivePlugin
    private val player by lazy { getField<ViewGroup>(getField(getField(plugin, "controller"), "pcPlayerView"), "player") }

    init {
        BroadcastReciverManager.register("com.js.callback", activity) { _, intent -> messages += intent.getStringExtra("js_msg")!! }
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Sets the detail and lecturer replies, fires startLive with URLs on the local server and
     * cookie c=1, then expects the first new message to be type 1 carrying detail.
     */
    private fun startLive(status: Int, terminal: Int, mobilePublish: Boolean, lecturer: Boolean = false, liveType: Int = 0) {
        detail = "{\"status\":$status,\"playTerminal\":$terminal,\"liveType\":$liveType,\"number\":\"3\"}"
        this.lecturer = lecturer
        val url = "http://127.0.0.1:${server.address.port}"
        val sent = messages.size
        execute("startLive", "$url/detail", "", "", "", "c=1", "Ann", "", "", "", "", mobilePublish, "$url/status", "", "$url/lecture", 9, "$url/enter")
        await { messages.size > sent }
        assertEquals("{\"type\":\"1\",\"data\":$detail}", messages[sent])
    }

    /**
     * CordovaPlugin's JSONArray overload wraps the arguments as CordovaArgs and calls
     * LivePlugin.execute; true means the action matched.
     */
    private fun execute(action: String, vararg args: Any) = assertTrue(plugin.execute(action, JSONArray(args), null))

    /**
     * Waits for a started activity, consumes it and returns its extras, the join Bundle.
     */
    private fun room() = await { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity.extras!! }

    /**
     * Text of the container's first child, or "null" when the container is empty.
     */
    private fun shown() = idle().let { (player.getChildAt(0) as TextView?)?.text.toString() }

    @Test
    fun appPublishCrowdedTipOrAppWatch() {
        // Status 1, terminal 1, publishing: the room publishes, and status 1 and the enter call
        // reach the server with the cookie. Resuming then sends status 0.
        startLive(1, 1, true)
        assertTrue(room().getBoolean("publish"))
        await { calls.containsAll(listOf("/status status=1 c=1", "/enter  c=1")) }
        plugin.onResume(false)
        await { "/status status=0 c=1" in calls }
        // Status 2 with publishing shows a dialog. After one answer each way, the room opened does
        // not publish and the last message is type 5.
        for (button in listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE)) {
            startLive(2, 1, true)
            await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            idle()
        }
        assertFalse(room().getBoolean("publish"))
        assertEquals("{\"type\":\"5\",\"data\":\"\"}", messages.last())
        startLive(2, 1, false)
        assertFalse(room().getBoolean("publish"))
    }

    @Test
    fun pcLiveViewerOrLecturerInRoom() {
        // A lecturer reply with liveType 2 leaves the container empty.
        startLive(2, 0, false, true, 2)
        assertEquals("null", shown())
        startLive(2, 0, false)
        await { shown() == "Watching room 3 as Ann" }
        execute("leaveLive")
        idle()
        assertEquals("{\"type\":\"7\",\"data\":\"\"}", messages.last())
        startLive(2, 0, false, true)
        await { shown() == "Lecturing room 3 as Ann" }
        // The shown text then gathers the chat, the question and the pause. The landscape panel is
        // -1 high, and the document line is GONE (8) although hideDoc was false, since optionDoc
        // also hides it without documents. The collect line reads Collected.
        execute("chatLive", "hi", "m1")
        execute("qaLive", "why?")
        execute("toast", "note")
        execute("hideDoc", false)
        execute("getCollect", true)
        plugin.onPause(false)
        activity.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals("Lecturing room 3 as Ann\nChat: hi\nQ: why?\n(paused)", shown())
        assertEquals("note", ShadowToast.getTextOfLatestToast())
        (player.parent as ViewGroup).run { assertEquals("[-1, 8, Collected]", "[${layoutParams.height}, ${getChildAt(1).visibility}, ${(getChildAt(2) as TextView).text}]") }
    }

    @Test
    fun vodPlaysRecording() {
        // The other actions, run with no arguments, must still be accepted and leave the VideoView
        // with this URL.
        execute("vod", "", "http://127.0.0.1/r.mp4", "Lesson 1")
        listOf("hideDoc", "chatLive", "qaLive").forEach(::execute)
        idle()
        assertEquals("http://127.0.0.1/r.mp4", shadowOf(player.getChildAt(0) as VideoView).videoURIString)
    }
}
