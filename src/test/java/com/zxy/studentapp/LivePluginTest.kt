package com.zxy.studentapp

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.cordova.utils.LivePlugin
import com.sun.net.httpserver.HttpServer
import com.zhixueyun.commonlib.utils.BroadcastReciverManager
import org.apache.cordova.CordovaWebViewImpl
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers.getField
import java.net.InetSocketAddress
import java.util.Vector

@RunWith(RobolectricTestRunner::class)
class LivePluginTest {
    private val calls = Vector<String>()
    private val messages = ArrayList<String>()
    private var detail = ""
    private var lecturer = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") {
            calls += "${it.requestMethod} ${it.requestURI.path} ${it.requestBody.reader().readText()} ${it.requestHeaders.getFirst("Cookie")}"
            val body = (if (it.requestURI.path == "/detail") detail else lecturer).toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        start()
    }
    private val activity = start().apply {
        BroadcastReciverManager.instance.register("com.js.callback", this) { _, intent -> messages += intent.getStringExtra("js_msg")!! }
    }
    private val plugin = (getField<CordovaWebViewImpl>(activity, "appView")).pluginManager.getPlugin("LivePlugin") as LivePlugin

    @After
    fun stop() = server.stop(0)

    /** Calls startLive as the page does, with this server's URLs; waits for message "1" with the detail. */
    private fun startLive(detail: String, lecturer: Boolean, mobilePublish: Boolean) {
        this.detail = detail
        this.lecturer = lecturer.toString()
        val url = "http://127.0.0.1:${server.address.port}"
        val sent = messages.size
        execute("startLive", "$url/detail", "", "0", "7", "c=1", "Ann", "", "", "", "", mobilePublish, "$url/status", "u1", "$url/lecture", 9, "$url/enter")
        await { messages.size > sent }
        assertEquals("{\"type\":\"1\",\"data\":$detail}", messages[sent])
    }

    private fun execute(action: String, vararg args: Any) = assertTrue(plugin.execute(action, JSONArray(args), null))

    private fun room(): Intent {
        await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun <T> view(name: String): T = getField(getField<Any>(getField<Any>(plugin, "controller"), "pcPlayerView"), name)

    private fun player() = idle().let { view<ViewGroup>("player").getChildAt(0)?.let { (it as TextView).text.toString() } }

    private fun tip(button: Int) {
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        ShadowAlertDialog.reset()
        idle()
    }

    @Test
    fun appPublishThenResumePutsStatusZero() {
        startLive("{\"status\":1,\"playTerminal\":1,\"liveType\":0,\"number\":\"1001\",\"organizerToken\":\"o\"}", true, true)
        assertEquals("o", room().getStringExtra("joinPwd"))
        await { calls.containsAll(listOf("PUT /status status=1 c=1", "POST /enter  c=1")) }
        assertEquals("{\"type\":\"5\",\"data\":\"\"}", messages.last())
        plugin.onResume(false)
        await { "PUT /status status=0 c=1" in calls }
    }

    @Test
    fun crowdedTipConfirmWatchesCancelTellsPage() {
        val crowded = "{\"status\":2,\"playTerminal\":1,\"liveType\":0}"
        startLive(crowded, false, true)
        tip(AlertDialog.BUTTON_POSITIVE)
        assertFalse(room().getBooleanExtra("publish", true))
        startLive(crowded, false, true)
        tip(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("{\"type\":\"5\",\"data\":\"\"}", messages.last())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun appWatch() {
        startLive("{\"status\":2,\"playTerminal\":1,\"liveType\":0,\"studentToken\":\"s\"}", false, false)
        assertEquals("s", room().getStringExtra("joinPwd"))
    }

    @Test
    fun pcLiveViewerButNotLiveTypeTwo() {
        startLive("{\"status\":2,\"playTerminal\":0,\"liveType\":2}", true, false)
        assertNull(player())
        startLive("{\"status\":2,\"playTerminal\":0,\"liveType\":0,\"number\":\"3\"}", false, false)
        await { player() == "Watching room 3 as Ann" }
    }

    @Test
    fun pcLecturerInRoomActionsLifecycleAndLeave() {
        startLive("{\"status\":2,\"playTerminal\":0,\"liveType\":0,\"number\":\"3\"}", true, false)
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
        execute("leaveLive")
        assertNull(player())
        assertEquals(View.GONE, view<View>("root").visibility)
        assertEquals("{\"type\":\"7\",\"data\":\"\"}", messages.last())
    }

    @Test
    fun vodPlaysRecording() {
        execute("vod", "", "http://127.0.0.1/r.mp4", "Lesson 1")
        idle()
        assertEquals("http://127.0.0.1/r.mp4", shadowOf(view<ViewGroup>("player").getChildAt(0) as VideoView).videoURIString)
    }
}
