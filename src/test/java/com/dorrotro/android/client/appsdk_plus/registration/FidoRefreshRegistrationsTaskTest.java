package com.dorrotro.android.client.appsdk_plus.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.IAppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The list of FIDO methods the registration screen shows, read from the server's answer: a platform
 * passkey this device already holds can no longer be registered (and is the one to delete), and a
 * server error without data still leaves the screen with an empty list, reported with its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FidoRefreshRegistrationsTaskTest {

    private Context context;
    private ActivityProxy activityProxy;
    private final RecordingLiveData liveData = new RecordingLiveData();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        activityProxy = ActivityProxy.createFromAppContext(context, false);
        AppSDKPlus.setActiveUser("user-1");
    }

    @Test
    public void cachedPlatformPasskeyIsMarkedRegisteredAndUafMethodKeepsItsRule() {
        String handle = Base64.encodeToString("[\"x\",\"y\",\"cred-1\"]".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        IOperationResultListener.OperationData reg = new IOperationResultListener.OperationData();
        reg.username = "user-1";
        reg.handle = handle;
        reg.protocolFamily = ProtocolType.FIDO2.protocolName();
        reg.authenticatorAttachment = "platform";
        UserDataCache.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.REG, reg, null);

        AuthenticationData data = new AuthenticationData();
        data.additionalInfo = JsonParser.parseString("{\"authenticators\":["
                + "{\"description\":\"This device\",\"icon\":\"i\",\"authenticatorAttachment\":\"platform\",\"credentialIds\":[\"cred-9\",\"cred-1\"]},"
                + "{\"title\":\"Fingerprint\",\"aaid\":\"4e4e#4005\",\"icon\":\"f\",\"isAllowed\":false}]}").getAsJsonObject();

        new FidoRefreshRegistrationsTask(new SessionData(), new FakeSdk(data, null), liveData, null).executeOnThisThread(activityProxy);

        assertEquals(ResultType.SUCCESS, liveData.resultType);
        assertEquals(2, liveData.methods.size());
        FidoMethod passkey = liveData.methods.get(0);
        assertTrue(passkey.isFido2());
        assertEquals("This device", passkey.mTitle);
        assertFalse(passkey.mIsRegPossible);
        assertEquals(handle, passkey.mFido2CredentialId);
        FidoMethod uaf = liveData.methods.get(1);
        assertFalse(uaf.isFido2());
        assertEquals("4e4e#4005", uaf.mAaid);
        assertFalse(uaf.mIsRegPossible);
        // the server still holds the credential, so the cache keeps it
        assertEquals(1, UserDataCache.getInstance(context).getUserData("user-1").fido2CredentialIds.size());
    }

    @Test
    public void serverErrorWithoutDataGivesAnEmptyListWithTheError() {
        new FidoRefreshRegistrationsTask(new SessionData(), new FakeSdk(null, new AppSDKException(ResultType.SERVER_ERROR)), liveData, null)
                .executeOnThisThread(activityProxy);

        assertEquals(ResultType.SERVER_ERROR, liveData.resultType);
        assertTrue(liveData.methods.isEmpty());
        assertEquals(ResultType.SERVER_ERROR.getErrorMessage(context), liveData.details);
    }

    private static final class RecordingLiveData implements IFidoRegistrationLiveData {
        List<FidoMethod> methods;
        ResultType resultType;
        String details;

        @Override
        public void askCredentialName(String regId, String currentName) {}

        @Override
        public void setMethods(List<FidoMethod> fidoMethods, ResultType resultType, String resultDetails) {
            this.methods = fidoMethods;
            this.resultType = resultType;
            this.details = resultDetails;
        }

        @Override
        public void onOperationCompleted(ResultType resultType, String message) {}
    }

    private static final class FakeSdk implements IAppSDKPlus {
        private final AuthenticationData data;
        private final AppSDKException error;

        FakeSdk(AuthenticationData data, AppSDKException error) {
            this.data = data;
            this.error = error;
        }

        @Override
        public AuthenticationData checkRegPossible(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
            if (error != null) throw error;
            return data;
        }

        @Override
        public AuthenticationData register(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
            throw new UnsupportedOperationException();
        }

        @Override
        public JSONArray getRegistrations(SessionData sessionData, HashMap extras) {
            return new JSONArray();
        }

        @Override
        public void updateRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, RegData regData, HashMap extras) {}

        @Override
        public void deleteRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, HashMap extras) {}
    }
}
