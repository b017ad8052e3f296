package com.zxy.studentapp

import android.app.AlertDialog.*
import android.content.res.Configuration
import android.view.*
import android.widget.*
import com.cordova.utils.LivePlugin
import com.sun.net.httpserver.HttpServer
import com.zhixueyun.commonlib.utils.BroadcastReciverManager
import org.apache.cordova.CordovaWebViewImpl
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.getField
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LivePluginTest {
    private val calls = java.util.Vector<String>()
    private val messages = ArrayList<String>()
    private var detail = ""
    private var lecturer = false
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
    private val plugin = getField<CordovaWebViewImpl>(activity, "appView").pluginManager.getPlugin("LivePlugin") as LivePlugin

    init {
        BroadcastReciverManager.instance.register("com.js.callback", activity) { _, intent -> messages += intent.getStringExtra("js_msg")!! }
    }

    @After
    fun stop() = server.stop(0)

    /** Calls startLive as the page does; message "1" brings the detail. */
    private fun startLive(status: Int, terminal: Int, mobilePublish: Boolean, lecturer: Boolean = false, liveType: Int = 0) {
        detail = "{\"status\":$status,\"playTerminal\":$terminal,\"liveType\":$liveType,\"number\":\"3\",\"organizerToken\":\"o\"}"
        this.lecturer = lecturer
        val url = "http://127.0.0.1:${server.address.port}"
        val sent = messages.size
        execute("startLive", "$url/detail", "", "", "", "c=1", "Ann", "", "", "", "", mobilePublish, "$url/status", "", "$url/lecture", 9, "$url/enter")
        await { messages.size > sent }
        assertEquals("{\"type\":\"1\",\"data\":$detail}", messages[sent])
    }

    private fun execute(action: String, vararg args: Any) = assertTrue(plugin.execute(action, JSONArray(args), null))

    private fun room() = await { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity.extras!! }

    private fun <T> view(name: String): T = getField(getField<Any>(getField<Any>(plugin, "controller"), "pcPlayerView"), name)

    private fun player() = idle().let { (view<ViewGroup>("player").getChildAt(0) as TextView?)?.text?.toString() }

    @Test
    fun appPublishThenResumePutsStatusZero() {
        startLive(1, 1, true)
        assertEquals("o", room().getString("joinPwd"))
        await { calls.containsAll(listOf("/status status=1 c=1", "/enter  c=1")) }
        plugin.onResume(false)
        await { "/status status=0 c=1" in calls }
    }

    @Test
    fun crowdedTipAndAppWatch() {
        for (button in listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE)) {
            startLive(2, 1, true)
            await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            idle()
        }
        assertFalse(room().getBoolean("publish"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("{\"type\":\"5\",\"data\":\"\"}", messages[3])
        startLive(2, 1, false)
        assertFalse(room().getBoolean("publish"))
    }

    @Test
    fun pcLiveViewerOrLecturerInRoom() {
        startLive(2, 0, false, true, 2)
        assertNull(player())
        startLive(2, 0, false)
        await { player() == "Watching room 3 as Ann" }
        execute("leaveLive")
        assertNull(player())
        assertEquals("{\"type\":\"7\",\"data\":\"\"}", messages.last())
        startLive(2, 0, false, true)
        await { player() == "Lecturing room 3 as Ann" }
        execute("chatLive", "hi", "m1")
        execute("qaLive", "why?")
        execute("toast", "note")
        execute("hideDoc", false)
        execute("getCollect", true)
        plugin.onPause(false)
        activity.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals("Lecturing room 3 as Ann\nChat: hi\nQ: why?\n(paused)", player())
        assertEquals("note", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view<View>("docView").visibility)
        assertEquals("Collected", view<TextView>("collectView").text)
        assertEquals(-1, view<View>("root").layoutParams.height)
    }

    @Test
    fun vodPlaysRecording() {
        execute("vod", "", "http://127.0.0.1/r.mp4", "Lesson 1")
        idle()
        assertEquals("http://127.0.0.1/r.mp4", shadowOf(view<ViewGroup>("player").getChildAt(0) as VideoView).videoURIString)
    }
}
