package com.dorrotro.android.passportsdksvc

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import com.dorrotro.android.client.utils.ActivityProxy
import com.dorrotro.android.client.utils.ActivityTracker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A passport request that names no method is answered PROTOCOL_ERROR on the requesting activity's channel. */
@RunWith(RobolectricTestRunner::class)
class PassportSDKIntentActivityTest {

    @Test
    fun requestWithoutMethodAnswersProtocolError() {
        val id = ActivityTracker.getInstance().onCreateActivity()
        val intent = Intent().putExtra(PassportSDKIntentActivity.PASSPORT_SDK_PARAMS, "{}")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()

        PassportSDKIntentActivity.PassportAPIProcessorTask(id).executeOnThisThread(ActivityProxy.createFromActivity(activity))
        shadowOf(Looper.getMainLooper()).idle()

        val answer = JSONObject(ActivityTracker.getInstance().getLiveData(id)!!.value as String)
        assertEquals("PROTOCOL_ERROR", JSONObject(answer.getString(PassportSDKIntentActivity.UAF_PROTOCOL_MESSAGE)).getString("ResultType"))

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
