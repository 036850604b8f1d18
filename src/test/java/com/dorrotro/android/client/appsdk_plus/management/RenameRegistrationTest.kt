package com.dorrotro.android.client.appsdk_plus.management

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Renaming a registration on the registrations-management page: the row's rename button opens the
 * dialog, the confirmed name goes to the FIDO server (at the setting's base URL, here a local
 * server) for the row's handle, and the list is read again and shows the new name.
 */
@RunWith(RobolectricTestRunner::class)
class RenameRegistrationTest {

    private val requests: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
    @Volatile private var name = "Key"

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
            requests += request
            if (request.get("operation").asString == "RENAME_REG") {
                name = request.getAsJsonObject("regData").get("authenticatorName").asString
            }
            val body = """{"statusCode":4000,"registrations":[{"device":{"name":"Pixel"},
                "authenticators":[{"handle":"h1","authenticatorName":"$name","protocolFamily":"fido2"}]}]}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [list] shows [expected] in its first row (the server answers on the SDK's thread). */
    private fun awaitFirstRow(list: RecyclerView, expected: String): TextView {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = list.getChildAt(0)?.findViewById<TextView>(R.id.list_item_name)
            if (row?.text?.toString() == expected) return row
            Thread.sleep(10)
        }
        throw AssertionError("the list never showed $expected")
    }

    @Test
    fun confirmedNameIsSentForTheRowsHandleAndTheListShowsIt() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        val url = "http://${server.address.address.hostAddress}:${server.address.port}/fido/"
        val manage = ManageRegistrationController(AppSdkPlusConfig(url, url, "JSON", true), SessionData().put("token", "t1"), hashMapOf())
            .setApplicationContext(activity)
        val fragment = TokenDeregistrationFragment(manage)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ll_tokens)!!

        awaitFirstRow(list, "Key")
        list.getChildAt(0).findViewById<android.view.View>(R.id.list_item_rename_button)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        dialog.findViewById<EditText>(R.id.et_rename_reg)!!.setText("Work phone ")
        dialog.findViewById<android.view.View>(R.id.btn_confirm)!!.performClick()

        awaitFirstRow(list, "Work phone")
        val rename = requests.single { it.get("operation").asString == "RENAME_REG" }
        assertEquals("h1", rename.get("handle").asString)
        assertEquals("t1", rename.getAsJsonObject("sessionData").get("token").asString)
        assertTrue(!dialog.isShowing)

        controller.pause().stop().destroy()
    }
}
