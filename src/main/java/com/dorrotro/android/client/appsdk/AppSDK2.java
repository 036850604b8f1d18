package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.android.client.appsdk.common.DeviceIDUtil;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk.jsonapi.App;
import com.dorrotro.android.client.appsdk.jsonapi.Device;
import com.dorrotro.android.client.appsdk.jsonapi.DiscoveryInfo;
import com.dorrotro.android.client.appsdk.jsonapi.Message;
import com.dorrotro.android.client.appsdk.jsonapi.Notify;
import com.dorrotro.android.client.appsdk.jsonapi.Protocol;
import com.dorrotro.android.client.appsdk.jsonapi.ProtocolMessage;
import com.dorrotro.android.client.appsdk.jsonapi.QuickAuthData;
import com.dorrotro.android.client.appsdk.jsonapi.QuickData;
import com.dorrotro.android.client.appsdk.jsonapi.Sdk;
import com.dorrotro.android.client.extension.ExtensionLoader;
import com.dorrotro.android.client.extension.ExtensionManager;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.MobileServicesAvailabilityChecker;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the entry point class for integrating with FIDO functionality client software.
 *
 * The AppSDK2 class has 2 constructors. Please use {@link #AppSDK2(Context, ProtocolType)} constructor.
 * Use protocolType parameter to specify a FIDO protocol to work with:
 * <ul>
 *     <li>UAF -- to only use the UAF FIDO protocol</li>
 *     <li>FIDO2 -- to only use the FIDO2 protocol</li>
 *     <li>NEITHER -- to use no FIDO protocol</li>
 * </ul>
 *
 * Usage consists of 4 segments in the following order:
 * <ol>
 *     <li>Set up -- create and set up of required objects</li>
 *     <li>Initiation -- client initiates operation and generate and sends message to the server</li>
 *     <li>Process -- client process server response</li>
 *     <li>Cleanup -- finish any activities, fragments, cleanup</li>
 * </ol>
 *
 * Usage Example for Registration:
 * <pre><code>
 * // Set up activity proxy to the currently running activity (by using self-reference or fragment)
 * ActivityProxy activityProxy = ActivityProxy.createFromFragment(this);
 *
 * // Create data object
 * AppSDK2.RPData data = new AppSDK2.RPData () // create AppSDK2.RPData object
 *          .setCheckPolicy(false) // indicate that it's not a CheckPolicy operation
 *          .setCallerActivityProxy(activityProxy); // set activity proxy to the running activity
 *
 * // start operation (in this case registration operation) and receive a request that needs to be
 * // sent to the server
 * AppSDK2.ResponseData rd = sdk2.initOperation(AppSDK2.Operation.REG, data);
 * String reg_request = rd.message; // store it as reg_request
 *
 * // Send the request to the server, receive response and store it in reg_response
 * // The below line is pseudo code only
 * String reg_response = myHttpSendReceive(reg_request, myServerEndPoint)
 *
 * // Process the response from the server
 * rd = sdk2.process(data, reg_response);
 *
 * if (rd.status == ResultType.SUCCESS)
 *      ; // operation was successful
 * else
 *      ; // operation was not successful. Inspect rd.status
 *
 * // finish any activities
 * data.finishActivity();
 *
 * // nothing to clean up in this case
 * </code></pre>
 */
public class AppSDK2 {

    /**
     * This class contains the data and the information passed to the server
     */
    public static class RPData {

        @Expose
        public String OOBData;
        @Expose
        public Map<String, String> channelBindings;
        @Expose
        public boolean checkPolicy;
        @Expose
        public String origin;

        public IExtensionList extensions;
        public QuickData quickData;
        public boolean remote;
        public boolean qrSupported;
        public boolean sendDiscoveryInfo = false;
        public boolean sharedPasskeyEnabled;
        public boolean preferImmediatelyAvailableCredentials = false;
        public boolean fallbackToOlderFido2APIs = true;
        public String userDisplayName;
        public String userName;

        private Activity callerActivity;
        private ActivityProxy callerActivityProxy;
        /**
         * Starts true so that finishActivity does nothing until getCallerActivityProxy has created
         * a proxy itself. A proxy handed in through setCallerActivityProxy stays owned by the
         * caller.
         */
        private boolean proxyReleased = true;

        public RPData() {
            initQrSupport();
            initChannelBindings();
        }

        /**
         * QR scanning is reported as supported when either scanner class is on the classpath. The
         * second class is checked only when the first is missing.
         */
        private void initQrSupport() {
            qrSupported = true;
            try {
                Class.forName("com.dorrotro.android.client.appsdk.hmsscan.ScanQRFragment");
            } catch (ClassNotFoundException e1) {
                try {
                    Class.forName("com.dorrotro.android.client.oobsdk.vision.ScanQRFragment");
                } catch (ClassNotFoundException e2) {
                    qrSupported = false; // Mark that no Scan QR functionality is available
                }
            }
        }

        // Init the channelBindings dictionary
        private void initChannelBindings() {
            // All four keys are present with null values; the caller fills in the ones it knows.
            // clearLocalRegistrations rebuilds the same map.
            channelBindings = new HashMap<>();
            channelBindings.put("serverEndPoint", null);
            channelBindings.put("tlsServerCertificate", null);
            channelBindings.put("cid_pubkey", null);
            channelBindings.put("tlsUnique", null);
        }

        /**
         * Finish the activity proxy that was created by {@link #getCallerActivityProxy(Context)}
         */
        public void finishActivity() {
            // Safe to call more than once. Only a proxy created by getCallerActivityProxy is
            // finished, and only the first time.
            if (proxyReleased) {
                return;
            }

            callerActivityProxy.finish();
            callerActivityProxy = null;
            proxyReleased = true;
        }

        @NonNull
        public ActivityProxy getCallerActivityProxy(@NonNull Context appContext) {
            // Created lazily and reused until finishActivity. A deprecated caller Activity is used
            // when set; otherwise the application context is used.
            if (callerActivityProxy == null) {
                proxyReleased = false;
                callerActivityProxy = (callerActivity != null)? ActivityProxy.createFromActivity(callerActivity)
                        : ActivityProxy.createFromAppContext(appContext, false);
            }
            return callerActivityProxy;
        }

        /**
         * Caller activity.
         * Actually to be used its value is wrapped into {@link ActivityProxy}
         * @param callerActivity is a FIDO2-API caller Activity
         * @deprecated Use {@link #setCallerActivityProxy} instead
         */
        @Deprecated
        public RPData setCallerActivity(Activity callerActivity) {
            this.callerActivity = callerActivity;
            return this;
        }

        /**
         * Sets caller Activity proxy
         * @param activity is a FIDO2-API caller Activity / Fragment proxy
         */
        public RPData setCallerActivityProxy(ActivityProxy activity) {
            // This does not mark the proxy as created here, so finishActivity leaves it alone
            // unless getCallerActivityProxy created one earlier.
            this.callerActivityProxy = activity;
            return this;
        }

        /**
         * Indicates to the SDK that an operation is happening in a 'check policy' context.
         *
         * Set this to false (default) for actual operations
         */
        public RPData setCheckPolicy(final boolean checkPolicy) {
            this.checkPolicy = checkPolicy;
            return this;
        }

        /**
         * Sets to enable or disable old FIDO APIs fallback
         *
         * @param fallbackOlderFido if true, the old FIDO APIs are enabled (default is true)
         */
        public RPData setFallbackOlderFido(final boolean fallbackOlderFido) {
            this.fallbackToOlderFido2APIs = fallbackOlderFido;
            return this;
        }

        /**
         * Sets the preference for FIDO API to prefer to use immediately available credentials
         *
         * @param canUsePreviousCredential if true, immediately available credentials are preferred
         *
         * <p>
         * <br>
         * <b>Note:</b> default is set to false
         * </p>
         */
        public RPData setPreferImmediatelyAvailableCredential(final boolean canUsePreviousCredential) {
            this.preferImmediatelyAvailableCredentials = canUsePreviousCredential;
            return this;
        }

        /**
         * Indicates the mode of operation from caller's perspective
         *
         * @param remote defaults to false (local operation). When set to true, the app information
         *               is computed for the calling app instead of this app
         */
        public RPData setRemote(boolean remote) {
            this.remote = remote;
            return this;
        }

        /**
         * If true, the UAF protocol entry of the message built by
         * {@link AppSDK2#initOperation(Operation, RPData)} contains the discovery info.
         *
         * @param sendDiscoveryInfo sets whether to include the discovery info to the output message
         *                     sent to the server
         */
        public RPData setSendDiscoveryInfo(boolean sendDiscoveryInfo) {
            this.sendDiscoveryInfo = sendDiscoveryInfo;
            return this;
        }

        public RPData setSharedPasskeyEnabled(boolean sharedPasskeyEnabled) {
            this.sharedPasskeyEnabled = sharedPasskeyEnabled;
            return this;
        }
    }

    /**
     * This class contains the data and information returned by the
     * {@link #initOperation(Operation, RPData)} and {@link #process(RPData, String)} operations
     */
    public static class ResponseData {

        @Expose
        public ResultType status;           //Result code of the operation

        @Expose
        public JsonObject additionalData;   //Optional additional data

        /**
         * The encoded message that needs to be sent to the server, produced by
         * {@link #initOperation(Operation, RPData)} or {@link #process(RPData, String)} operations.
         */
        @Expose
        public String message;

        /**
         * subSystem related to the error
         */
        public AppSDKException.SubSystem subSystem;

        public ProtocolType protocolFamily;

        /**
         * Device object is a part of the response from the {@link #process(RPData, String)} operation
         */
        @Expose
        public Device device;

        /**
         * Contains boolean that specifies whether authenticator is a platform authenticator
         */
        @Expose
        public boolean isPlatformAuthenticator;

        /**
         * Contains boolean that specifies whether created credential is shared passkey
         */
        @Expose
        public boolean isSharedPasskey;

        /**
         * Contains boolean that specifies whether created credential is hybrid credential
         */
        @Expose
        public boolean isHybrid;

        /**
         * Generate a name for the new registration.
         *
         * @param needDetails Used to write details to the name
         * @param context     Used to get the name from the R string
         * @return The name to use for the registration
         */
        public String generateRegName(@Nullable JsonObject needDetails, @NonNull Context context) {
            // A platform authenticator named by the authenticator info extension returns early as
            // device info plus a space plus its "title". That early return skips the '|' trimming
            // below.
            String regName = "";

            if (isPlatformAuthenticator) {
                if (needDetails != null && needDetails.has("exts")) {
                    for (final JsonElement extElem : needDetails.getAsJsonArray("exts")) {
                        JsonObject elem = extElem.getAsJsonObject();
                        if (elem.get("id").getAsString().equals("dorrotro.AuthenticatorInfo")) {
                            // The extension's "data" is itself a JSON string, so it is parsed a
                            // second time. It must hold a "title" member.
                            return device.info + " " + new Gson().fromJson(elem.get("data").getAsString(), JsonObject.class).get("title").getAsString();
                        }
                    }
                }
                if (isSharedPasskey) {
                    if (isHybrid) {
                        regName += UiConfig.getText(context, UIConfigTags.LEVELS_FIDO_VIEW, "hybrid_key_name", R.string.nnl_hybrid_key_name);
                    } else {
                        regName += UiConfig.getText(context, UIConfigTags.LEVELS_FIDO_VIEW, "passkey_name_on_google_password_manager", R.string.nnl_passkey_name_on_google_password_manager);
                    }
                } else {
                    regName += UiConfig.getText(context, UIConfigTags.LEVELS_FIDO_VIEW, "passkey_name_on_local_android", R.string.nnl_passkey_name_on_local_android);
                }
            } else {
                regName += UiConfig.getText(context, UIConfigTags.LEVELS_FIDO_VIEW, "security_key_name", R.string.nnl_security_key_name);
            }

            // With server naming off, a "prefix|name" label keeps only the second piece. "A|B"
            // becomes "B", "A|B|C" becomes "B", and a label without '|' is kept unchanged.
            if (!AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.serverNamingEnabled).getAsBoolean()) {
                String[] parts = regName.split("\\|");
                if (parts.length > 1) {
                    regName = parts[1];
                }
            }

            return regName;
        }
    }

    /**
     * Operations consist of the following:
     * <ul><li>REG</li>
     * <li>AUTH</li>
     * <li>OOB_REG</li>
     * <li>OOB_AUTH</li>
     * <li>DELETE_REG</li>
     * <li>UPDATE_REG</li>
     * <li>TRANSACT</li>
     * <li>CHECK_REG</li>
     * <li>CHECK_AUTH</li>
     * <li>CHECK_TRANSACT</li></ul>
     */
    public enum Operation {
        REG,
        AUTH,
        OOB_REG,
        OOB_AUTH,
        DELETE_REG,
        UPDATE_REG,
        TRANSACT,
        CHECK_REG,
        CHECK_AUTH,
        CHECK_TRANSACT,
        UNKNOWN
    }

    /**
     * Shared by every AppSDK2 instance. Only non-check-policy REG/AUTH in initOperation and
     * INIT_REG/INIT_AUTH in process count here. Each increment is paired with one decrement in a
     * finally block. Overlap is only logged and never blocks an operation.
     */
    private static final AtomicInteger activeOperations = new AtomicInteger(0);

    /**
     * Static, so it applies to all instances. process turns it off for the length of an INIT_REG
     * or INIT_AUTH step and, once no such step is left, restores the value it had before.
     */
    private static boolean oobAutoStart = true;

    private static int oobAutoStartPauseCount = 0;
    private static boolean oobAutoStartBeforePause = true;

    private ProtocolType protocolType = ProtocolType.UAF;
    private final Context appContext;
    private final Tabulator tabulator = Tabulator.getInstance();
    public static final String CLIENT_PROCESS_TIME = "clientProcessTime";

    public static final String INVALID_CLIENT_PROCESS = "invalidClientProcess";

    public static final String CREDENTIAL_AVAILABILITY_ON_THIS_DEVICE = "OnThisDevice";
    public static final String CREDENTIAL_AVAILABILITY_MAYBE_ON_THIS_DEVICE = "MaybeOnThisDevice";
    public static final String CREDENTIAL_AVAILABILITY_HYBRID = "Hybrid";
    public static final String CREDENTIAL_AVAILABILITY_SECURITY_KEY = "SecurityKey";

    /**
     * AppSDK2 constructor.
     *
     * @param context      Android context
     * @param protocolType A FIDO protocol to work with
     */
    public AppSDK2(@NonNull Context context, ProtocolType protocolType) {
        // Only the application context is kept, so the SDK holds no reference to an Activity.
        this.appContext = context.getApplicationContext();
        this.protocolType = protocolType;
    }

    /**
     * AppSDK2 constructor.
     *
     * Prepare to work with passed {@link Context}.<br>
     * The protocol to work with will be set to UAF.
     * This is kept for backwards compatibility only, please switch to use the {@link #AppSDK2(Context, ProtocolType)} c-tor
     *
     * @param context      Android context
     */
    @Deprecated
    public AppSDK2(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    // builds a FIDO message
    private Message buildMessage(Operation operation, RPData data) {

        Message message = new Message();
        message.version = "1.0";
        message.sdk = new Sdk();
        message.sdk.version = "9.2.0.697";
        // getCallerActivityProxy may create a proxy here. Every return path below calls
        // finishActivity to release it.
        message.device = new Device(data.getCallerActivityProxy(appContext));

        message.app = new App().setQrSupported(data.qrSupported);
        if (data.remote) {
            message.app.computeForCallingApp(data.getCallerActivityProxy(appContext));
        } else {
            message.app.computeForThisApp(appContext);
        }

        // Init extensions are skipped for check-policy runs and DELETE_REG, so those messages
        // carry no extension output.
        if (!data.checkPolicy && !operation.equals(Operation.DELETE_REG)) {
            //Calling extensions
            runExtensions(new ExtensionList(), message, IExtensionProcessor.ExtensionOpType.init, data.getCallerActivityProxy(appContext));
        }

        message.oobData = data.OOBData;

        // NEITHER deliberately advertises no protocols. initOperation accepts the empty list only
        // in this case.
        if (protocolType == ProtocolType.NEITHER) {
            message.sdk.protocols = new ArrayList<>();
            data.finishActivity();
            return message;
        }

        message.sdk.protocols = new ArrayList<>();

        // A protocol whose SDK fails to initialize is skipped rather than failing the whole
        // message.
        for (ProtocolType protocol : protocolType.getList()) {
            IAppSDK sdk;

            try {
                sdk = createSdk(protocol);
            } catch (AppSDKException e) {
                continue;
            }

            Protocol protocolMessage;

            switch (protocol) {
                case UAF:
                    FidoIn in = new FidoIn();
                    in.uafIntent = "DISCOVER";
                    in.setCallerActivityProxy(data.getCallerActivityProxy(appContext));
                    in.remote = data.remote;

                    // UAF is advertised only when discovery succeeds and reports at least one UAF
                    // version.
                    FidoOut out = sdk.process(in);
                    if (out.fidoStatus != ResultType.SUCCESS) {
                        continue;
                    }

                    DiscoveryInfo di = new Gson().fromJson(out.discoveryData, DiscoveryInfo.class);
                    if (di.supportedUAFVersions.isEmpty()) {
                        continue;
                    }

                    // With multi-protocol support on, all discovered UAF versions are sent;
                    // otherwise only "1.0".
                    boolean multiProtocolSupport = AppSDKConfig.getInstance(appContext)
                            .get(AppSDKConfig.Key.multiProtocolSupport).getAsBoolean();
                    if (multiProtocolSupport) {
                        protocolMessage = new Protocol(ProtocolType.UAF, di.supportedUAFVersions);
                    } else {
                        protocolMessage = new Protocol(ProtocolType.UAF, "1.0");
                    }

                    if (data.sendDiscoveryInfo) {
                        protocolMessage.setDiscoveryInfo(di);
                    }
                    data.finishActivity();
                    break;
                case FIDO2:
                    protocolMessage = new Protocol(ProtocolType.FIDO2, "1.0");
                    break;
                case NEITHER:
                    protocolMessage = new Protocol(ProtocolType.NEITHER, "");
                    break;

                default:
                    continue;
            }

            message.sdk.protocols.add(protocolMessage);
        }

        data.finishActivity();
        return message;
    }

    @NonNull
    private IAppSDK createSdk(ProtocolType type) {
        IAppSDK sdk = AppSDKFactory.createInstance(type, appContext);

        ResultType res = sdk.init(appContext);

        // ALREADY_INITIALIZED counts as success. Any other non-success result is thrown and
        // carries that result type.
        if (res != ResultType.SUCCESS && res != ResultType.ALREADY_INITIALIZED) {
            throw new AppSDKException(res);
        }

        return sdk;
    }

    /**
     * Indicate that most of the AppSDK data should be filled by the SDK.
     *
     * @param activity Caller activity
     * @param operationUrl Origin of the caller or this app
     */
    @Deprecated
    public void autoSetSignature(@NonNull Activity activity, @NonNull String operationUrl) {
        // Each deprecated Activity overload wraps the Activity in a temporary proxy and finishes
        // it in finally, so the proxy never outlives the call.
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            autoSetSignature(proxy, operationUrl);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Indicate that most of the AppSDK data should be filled by the SDK.
     *
     * @param activityProxy Caller activity or fragment proxy
     * @param operationUrl Origin of the caller or this app
     */
    public void autoSetSignature(@NonNull ActivityProxy activityProxy, @NonNull String operationUrl) {

        autoSetSignature(activityProxy, operationUrl, null, null);
    }

    /**
     * Indicate that most if the AppSDK data should be filled by the SDK.
     *
     * @param activity Caller activity
     * @param operationUrl Origin of the caller or this app
     * @param rpId - WebAuthn RPID
     */
    @Deprecated
    public void autoSetSignature(@NonNull Activity activity, @NonNull String operationUrl, String rpId) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            autoSetSignature(proxy, operationUrl, rpId);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Indicate that most if the AppSDK data should be filled by the SDK.
     *
     * @param activityProxy Caller activity or fragment proxy
     * @param operationUrl Origin of the caller or this app
     * @param rpId - WebAuthn RPID
     */
    public void autoSetSignature(@NonNull ActivityProxy activityProxy, @NonNull String operationUrl, String rpId) {
        autoSetSignature(activityProxy, operationUrl, rpId, null);
    }

    /**
     * Indicate that most if the AppSDK data should be filled by the SDK.
     *
     * @param activity Caller activity
     * @param operationUrl Origin of the caller or this app
     * @param rpId - WebAuthn RPID
     * @param trustedFacets - WebAuthn trusted facets (origins)
     */
    @Deprecated
    public void autoSetSignature(@NonNull Activity activity, @NonNull String operationUrl, String rpId, String[] trustedFacets) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            autoSetSignature(proxy, operationUrl, rpId, trustedFacets);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Indicate that most if the AppSDK data should be filled by the SDK.
     *
     * @param activityProxy Caller activity or fragment proxy
     * @param operationUrl Origin of the caller or this app
     * @param rpId - WebAuthn RPID
     * @param trustedFacets - WebAuthn trusted facets (origins)
     */
    public void autoSetSignature(@NonNull ActivityProxy activityProxy, @NonNull String operationUrl, String rpId, String[] trustedFacets) {
        // Initialization failure is only logged, so the caller gets no signal.
        try {
            createSdk(protocolType).autoSetSignature(activityProxy, operationUrl, rpId, trustedFacets);
        } catch (AppSDKException e) {
            Logger.e("AppSDK2", "Error initializing Proxy", e);
        }
    }

    /**
     * Checks if a transaction is possible for the passed {@code appId}.
     *
     * @param activity from which the AppSDK API has been called
     * @param appId for which a transaction needs to be checked
     * @return the {@link ResultType} of the check
     */
    @Deprecated
    public ResultType checkAuthPossible(@NonNull Activity activity, @NonNull String appId) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return checkAuthPossible(proxy, appId);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Checks if a transaction is possible for the passed {@code appId}.
     *
     * @param activityProxy from which the AppSDK API has been called
     * @param appId for which a transaction needs to be checked
     * @return the {@link ResultType} of the check
     */
    public ResultType checkAuthPossible(@NonNull ActivityProxy activityProxy, @NonNull String appId) {

        return checkAuthPossible(activityProxy, appId, null);
    }

    /**
     * Checks if a transaction is possible for the passed {@code appId}.
     *
     * @param activity      from which the AppSDK API has been called.
     * @param appId         for which a transaction needs to be checked.
     * @param appName       The name passed on to the protocol SDK.
     * @return the {@link ResultType} of the check
     * @deprecated Use {@link #checkAuthPossible(ActivityProxy, String, String)} instead
     */
    @Deprecated
    public ResultType checkAuthPossible(@NonNull Activity activity, @NonNull String appId, String appName) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return checkAuthPossible(proxy, appId, appName);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Checks if a transaction is possible for the passed {@code appId}.
     *
     * @param activityProxy from which the AppSDK API has been called.
     * @param appId         for which a transaction needs to be checked.
     * @param appName       The name passed on to the protocol SDK.
     * @return the {@link ResultType} of the check, or the error of the SDK initialization
     */
    public ResultType checkAuthPossible(@NonNull ActivityProxy activityProxy, @NonNull String appId, String appName) {
        // Initialization failure is returned as its result type instead of being thrown.
        try {
            IAppSDK sdk = createSdk(protocolType);
            return sdk.checkAuthPossible(activityProxy, appId, appName);
        } catch (AppSDKException e) {
            Logger.e("AppSDK2", "Error initializing Proxy", e);
            return e.getResultType();
        }
    }

    /**
     * Initiates a local operation.
     *
     * @param operation to perform
     * @param data      RPData object that has to be filled out for the operation type to be performed
     */
    public ResponseData initOperation(Operation operation, RPData data) {
        boolean isActiveOperation = false;
        ResponseData responseData = new ResponseData();

        try {
            Logger.i("AppSDK2", "Init called for operation: " + operation.name());

            // The flag is set before the increment so that the finally block decrements exactly
            // once, even if validation below throws.
            if (!data.checkPolicy && (operation.equals(Operation.REG) || operation.equals(Operation.AUTH))) {
                isActiveOperation = true;
                int gotActiveOpsCount = activeOperations.incrementAndGet();
                if (gotActiveOpsCount > 1) {
                    Logger.w("AppSDK2", "Overlapping Init. Ongoing operations: " + gotActiveOpsCount);
                }
            }

            // OOB operations need OOB data whose op code matches the requested operation. All
            // other operations must not carry any. These IllegalArgumentExceptions are not caught
            // here and reach the caller.
            if (operation.equals(Operation.OOB_AUTH) || operation.equals(Operation.OOB_REG)) {
                if (data.OOBData == null || data.OOBData.isEmpty()) {
                    throw new IllegalArgumentException("OOB data not provided for OOB operation");
                }
                // parseOobOperation reports malformed data as AppSDKException, which the catch
                // below turns into SERVER_ERROR.
                if (!operation.equals(parseOobOperation(data.OOBData))) {
                    throw new IllegalArgumentException("OOB data operation code does not match requested operation type");
                }
            } else {
                if (data.OOBData != null && !data.OOBData.isEmpty()) {
                    throw new IllegalArgumentException("OOB data should not be provided for non OOB operation");
                }
            }

            Message msg = buildMessage(operation, data);
            Logger.i("ConfigReporter", "DeviceInfo : " + msg.device.info);

            // An empty list means no protocol SDK initialized or discovered anything. That list is
            // expected only for NEITHER.
            if (msg.sdk.protocols.isEmpty() && protocolType != ProtocolType.NEITHER) {
                if (operation != Operation.DELETE_REG) {
                    responseData.status = ResultType.NOT_INSTALLED;
                    return responseData;
                } else {
                    // DELETE_REG proceeds with UAF even when no protocol is available
                    msg.sdk.protocols.add(new Protocol(ProtocolType.UAF, "1.0"));
                }
            }

            // Only @Expose fields are written to the outgoing init message. process serializes its
            // reply with a plain Gson, which writes every field.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String message = gson.toJson(msg, Message.class);

            // URL-safe Base64 of the UTF-8 JSON on a single line, with '=' padding kept. For
            // example "{}" encodes to "e30=". process decodes with the same URL_SAFE flag.
            message = new String(Base64.encode(message.getBytes(Charsets.utf8Charset), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8Charset);

            responseData.status = ResultType.SUCCESS;
            responseData.message = message;

        } catch (AppSDKException ex) {
            Logger.e("AppSDK2", ex.getMessage());
            responseData.status = ex.getResultType();

            if (ex.getAdditionalData() != null) {
                if (responseData.additionalData == null) {
                    responseData.additionalData = ex.getAdditionalData();
                } else {
                    responseData.additionalData.entrySet().addAll(ex.getAdditionalData().entrySet());
                }
            }
        } finally {
            if (isActiveOperation) {
                activeOperations.decrementAndGet();
            }
        }

        return responseData;
    }

    /**
     * Op code position depends on the piece count. "a|x" uses the first piece, "v|r|x" uses the
     * second, and fewer than two pieces throws. split drops trailing empties, so "a|" counts as
     * one piece.
     */
    private static Operation parseOobOperation(String oobData) {
        String[] parts = oobData.split("\\|");
        String opCode;

        if (parts.length == 2) {
            opCode = parts[0];
        } else if (parts.length > 2) {
            opCode = parts[1];
        } else {
            throw new AppSDKException(ResultType.SERVER_ERROR, "Invalid OOB data structure");
        }

        // Only lowercase "a" (OOB_AUTH) and "r" (OOB_REG) are accepted. Any other code throws
        // SERVER_ERROR.
        switch (opCode) {
            case "a":
                return Operation.OOB_AUTH;
            case "r":
                return Operation.OOB_REG;
        }

        throw new AppSDKException(ResultType.SERVER_ERROR, "Not supported operation code in OOB data");
    }

    /**
     * Process the server message.
     *
     * @param data          RPData object that has to be filled out for the operation type to be performed
     * @param serverMessage server response to be processed
     */
    public ResponseData process(RPData data, String serverMessage) {

        if (!data.checkPolicy) {
            tabulator.startTimer(CLIENT_PROCESS_TIME);
        }

        ResponseData resp = new ResponseData();

        boolean isActiveOperation = false;

        try {
            // A null, empty or literal "undefined" server message counts as absent. With quickData
            // set, a local INIT_AUTH request is built instead. Without it, the result is
            // INVALID_SERVER_RESPONSE.
            if (serverMessage == null || serverMessage.isEmpty() || serverMessage.equals("undefined")) {
                if (data.quickData != null) {
                    serverMessage = buildQuickAuthMessage(data);
                } else {
                    resp.status = ResultType.INVALID_SERVER_RESPONSE;
                    return resp;
                }
            }

            Message msg = new Message();
            Message msgOut = new Message();
            FidoIn fidoMessageIn = new FidoIn();

            // Server messages must be URL-safe Base64 of UTF-8 JSON, the same form initOperation
            // produces.
            serverMessage = new String(Base64.decode(serverMessage.getBytes(Charsets.utf8Charset), Base64.URL_SAFE), Charsets.utf8Charset);
            msg.copy(new Gson().fromJson(serverMessage, Message.class));

            // This local shadows the field. The server's protocol name, not the constructor's
            // type, picks the SDK that handles the reply.
            ProtocolType protocolType = ProtocolType.getByName(msg.protocol);

            resp.protocolFamily = protocolType;

            IAppSDK sdk = createSdk(protocolType);

            String operation = msg.operation;
            // valueOf throws IllegalArgumentException for an unknown operation name. That
            // exception is not an AppSDKException and reaches the caller.
            Message.OperationID opId = Message.OperationID.valueOf(operation);

            // Finish-type extensions run first, with their output collected into msgOut. They are
            // skipped for check-policy runs and DELETE_REG.
            if (!data.checkPolicy && !opId.equals(Message.OperationID.DELETE_REG)) {
                List<Extension> respExtensions = msg.extensions;
                ExtensionList extensionsToProcess = respExtensions == null ? new ExtensionList() : new ExtensionList(respExtensions);
                runExtensions(extensionsToProcess, msgOut, IExtensionProcessor.ExtensionOpType.finish, data.getCallerActivityProxy(appContext));
            }

            // Only INIT_REG and INIT_AUTH count as active and pause OOB autostart. OOB inits do
            // not.
            if (!data.checkPolicy && (opId.equals(Message.OperationID.INIT_REG) || opId.equals(Message.OperationID.INIT_AUTH))) {
                isActiveOperation = true;
                int gotActiveOpsCount = activeOperations.incrementAndGet();
                if (gotActiveOpsCount > 1) {
                    Logger.w("AppSDK2", "Overlapping process. Ongoing operations: " + gotActiveOpsCount);
                }
                pauseOobAutoStart();
            }

            // Preset to SUCCESS because fillFidoRequest signals a version mismatch by setting
            // NOT_COMPATIBLE rather than throwing.
            resp.status = ResultType.SUCCESS;
            fillFidoRequest(data, msg, msgOut, fidoMessageIn, resp);

            if (resp.status != ResultType.SUCCESS) {
                return resp;
            }

            Logger.i("AppSDK2", "Processing " + opId);
            switch (opId) {
                case INIT_REG:
                case INIT_AUTH:
                case INIT_OOB_REG:
                case INIT_OOB_AUTH: {
                    addPushToken(msg, msgOut);

                    fidoMessageIn.fidoRequest = msg.protocolMessage;

                    msgOut.server = msg.server;

                    FidoOut fidoMessageOut = sdk.process(fidoMessageIn);

                    // Quick auth data is attached only when the caller supplied quickData and the
                    // authenticator reported quick support.
                    if (data.quickData != null && fidoMessageOut.isQuickSupported) {
                        msgOut.quickAuthData = pickQuickAuthData(opId, data);
                    }

                    resp.status = fidoMessageOut.fidoStatus;
                    resp.isPlatformAuthenticator = fidoMessageOut.isPlatformAuthenticator;
                    resp.isSharedPasskey = fidoMessageOut.isSharedPasskey;
                    resp.isHybrid = fidoMessageOut.isHybrid;
                    resp.subSystem = fidoMessageOut.subSystem;
                    String fidoMessageOutResponseParams = fidoMessageOut.responseParams;
                    if (null != fidoMessageOutResponseParams) {
                        resp.additionalData = JsonParser.parseString(fidoMessageOutResponseParams).getAsJsonObject();
                    }

                    // The reply message and device are filled only on success. On failure
                    // resp.message stays null, but status, flags and additionalData are still
                    // returned.
                    if (ResultType.SUCCESS.equals(fidoMessageOut.fidoStatus)) {
                        resp.device = new Device(data.getCallerActivityProxy(appContext));
                        msgOut.protocolMessage = fidoMessageOut.fidoResponse;
                        String response = new Gson().toJson(msgOut, Message.class);
                        resp.message = new String(Base64.encode(response.getBytes(Charsets.utf8Charset), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8Charset);
                    }

                    break;
                }

                case FINISH_REG:
                case FINISH_AUTH:
                case FINISH_OOB_REG:
                case FINISH_OOB_AUTH:
                    // The server can chain a DELETE_REG onto a finish step. It runs only when
                    // newOperation is DELETE_REG and a protocol message is present; otherwise the
                    // finish step needs no client work.
                    if (msg.server != null) {
                        String newOperation = msg.server.newOperation;
                        if (newOperation != null && newOperation.equals(Message.OperationID.DELETE_REG.name()) &&
                                msg.server.protocolMessage != null) {

                            Logger.i("AppSDK2", "Processing new operation DELETE_REG");
                            fidoMessageIn.fidoRequest = msg.server.protocolMessage;
                            FidoOut fidoMessageOut = sdk.process(fidoMessageIn);

                            resp.status = fidoMessageOut.fidoStatus;
                            resp.subSystem = fidoMessageOut.subSystem;
                        } else {
                            resp.status = ResultType.SUCCESS;
                        }
                    } else {
                        resp.status = ResultType.SUCCESS;
                    }
                    break;

                case DELETE_REG:
                    // Each entry is processed in turn and status is reset per entry, so the result
                    // reflects only the last entry. An empty or missing list leaves the SUCCESS
                    // set earlier.
                    if (msg.protocolMessages != null && !msg.protocolMessages.isEmpty()) {
                        for (ProtocolMessage protocolMessage : msg.protocolMessages) {

                            // fillFidoRequest returns before setting an intent for DELETE_REG, so
                            // it is chosen here. Other protocol types keep an unset intent.
                            if (sdk.getProtocolType() == ProtocolType.UAF) {
                                fidoMessageIn.uafIntent = "UAF_OPERATION";
                            } else if (sdk.getProtocolType() == ProtocolType.FIDO2) {
                                fidoMessageIn.uafIntent = Message.OperationID.DELETE_REG.name();
                            }

                            fidoMessageIn.fidoRequest = protocolMessage.protocolMessage;
                            FidoOut fidoMessageOut = sdk.process(fidoMessageIn);

                            resp.status = ResultType.SUCCESS;
                            resp.subSystem = fidoMessageOut.subSystem;

                            if (!fidoMessageOut.fidoStatus.equals(ResultType.SUCCESS)) {
                                resp.status = fidoMessageOut.fidoStatus;
                            }
                        }
                    }
                    break;

                default:

                    throw new IllegalArgumentException("Operation id " + opId + " is not supported");
            }

            // Client process time is recorded only for auth inits outside check-policy mode.
            if (!data.checkPolicy && (opId.equals(Message.OperationID.INIT_AUTH) || opId.equals(Message.OperationID.INIT_OOB_AUTH))) {
                tabulator.updateMetricTime(appContext, CLIENT_PROCESS_TIME);
            }

            data.finishActivity();
        } catch (AppSDKException e) {
            Logger.e("AppSDK2", e.getMessage());
            tabulator.updateMetric(appContext, INVALID_CLIENT_PROCESS);
            resp.status = e.getResultType();

            if (e.getAdditionalData() != null) {
                if (resp.additionalData == null) {
                    resp.additionalData = e.getAdditionalData();
                } else {
                    resp.additionalData.entrySet().addAll(e.getAdditionalData().entrySet());
                }
            }

            data.finishActivity();
        } finally {
            // Runs on every exit path, including the early returns above. Decrement and autostart
            // restore happen only if this call incremented.
            tabulator.endTimer(CLIENT_PROCESS_TIME);
            if (isActiveOperation) {
                activeOperations.decrementAndGet();
                resumeOobAutoStart();
            }
        }
        return resp;
    }

    @Deprecated
    public JSONObject discover(Activity activity) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            return discover(proxy);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Returns null when the SDK cannot initialize, when the protocol is not UAF, or when discovery
     * fails.
     */
    public JSONObject discover(@NonNull ActivityProxy activityProxy) {
        IAppSDK sdk;
        try {
            sdk = createSdk(protocolType);
        } catch (AppSDKException e) {
            return null;
        }

        switch (sdk.getProtocolType()) {
            case UAF:
                FidoIn fidoIn = new FidoIn();
                fidoIn.uafIntent = "DISCOVER";
                fidoIn.setCallerActivityProxy(activityProxy);
                FidoOut fidoOut = sdk.process(fidoIn);
                if (fidoOut.fidoStatus == ResultType.SUCCESS) {
                    try {
                        return new JSONObject(fidoOut.discoveryData);
                    } catch (JSONException e) {
                        // Discovery data that is not valid JSON is thrown as FAILURE and is not
                        // caught here.
                        throw new AppSDKException(ResultType.FAILURE, "Invalid Discovery Data", e);
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Only auth inits with non-empty quick data send the caller's data. Everything else sends an
     * empty QuickAuthData object.
     */
    private static QuickAuthData pickQuickAuthData(Message.OperationID opId, RPData data) {
        if ((opId == Message.OperationID.INIT_AUTH || opId == Message.OperationID.INIT_OOB_AUTH) && data.quickData.quickAuthData.isNotEmpty()) {
            return data.quickData.quickAuthData;
        }

        return new QuickAuthData();
    }

    private void fillFidoRequest(RPData data, Message msg, Message msgOut, FidoIn fidoMessageIn, ResponseData resp) {

        String supportedMessageVersion = "1.0";

        // Only message version "1.0" is accepted. A mismatch is reported through resp.status, not
        // by throwing.
        if (!msg.version.equals(supportedMessageVersion)) {
            resp.status = ResultType.NOT_COMPATIBLE;
            return;
        }

        String operation = msg.operation;
        // Protocol may be null only for DELETE_REG. A null operation is always a protocol error.
        if (operation == null || (msg.protocol == null && !operation.equals(Operation.DELETE_REG.name()))) {
            throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Operation or protocol is null");
        }

        msgOut.version = supportedMessageVersion;
        msgOut.sdk = new Sdk();
        msgOut.sdk.version = "9.2.0.697";

        msgOut.device = new Device(data.getCallerActivityProxy(appContext));

        if (data.remote) {
            msgOut.app = new App()
                    .computeForCallingApp(data.getCallerActivityProxy(appContext))
                    .setQrSupported(data.qrSupported);
        } else {
            msgOut.app = new App()
                    .computeForThisApp(appContext)
                    .setQrSupported(data.qrSupported);
        }

        fidoMessageIn.channelBindings = data.channelBindings;
        fidoMessageIn.checkPolicyOnly = data.checkPolicy;
        fidoMessageIn.origin = data.origin;
        fidoMessageIn.setCallerActivityProxy(data.getCallerActivityProxy(appContext));
        fidoMessageIn.remote = data.remote;
        fidoMessageIn.fallbackToOlderFido2APIs = data.fallbackToOlderFido2APIs;
        fidoMessageIn.extensions = new ExtensionList();
        fidoMessageIn.sharedPasskeyEnabled = data.sharedPasskeyEnabled;
        fidoMessageIn.preferImmediatelyAvailableCredentials = data.preferImmediatelyAvailableCredentials;

        // With shared passkeys enabled, user name and display name are never passed on.
        if (!data.sharedPasskeyEnabled) {
            fidoMessageIn.userDisplayName = data.userDisplayName;
            fidoMessageIn.userName = data.userName;
        } else {
            Logger.i("AppSDK2", "User sharedPasskeyEnabled set true no username will be provided to FIDO API");
        }

        // An empty or missing availability list falls back to regUsedOnThisDevice. true gives
        // ["OnThisDevice"], false gives ["MaybeOnThisDevice"], null gives an empty list. The
        // List.of result is immutable.
        Boolean regUsedOnThisDevice = msg.regUsedOnThisDevice;
        List<String> credentialAvailability = msg.credentialAvailability;
        if (credentialAvailability == null || credentialAvailability.isEmpty()) {
            if (regUsedOnThisDevice == null) {
                credentialAvailability = new ArrayList<>();
            } else {
                credentialAvailability = List.of(regUsedOnThisDevice ? CREDENTIAL_AVAILABILITY_ON_THIS_DEVICE : CREDENTIAL_AVAILABILITY_MAYBE_ON_THIS_DEVICE);
            }
        }
        fidoMessageIn.credentialAvailability = credentialAvailability;

        // Configured default extensions are added before the caller's. Every entry must have "id",
        // "data" and "fail_if_unknown", or the get calls fail.
        JsonElement defExts = AppSDKConfig.getInstance(appContext).get(AppSDKConfig.Key.defaultExtensions);
        if (defExts != null) {
            JsonArray defaultExts = defExts.getAsJsonArray();
            if (!defaultExts.isEmpty()) {
                IExtensionList extensions = fidoMessageIn.extensions;
                for (int i = 0; i < defaultExts.size(); i++) {
                    JsonObject defExt = defaultExts.get(i).getAsJsonObject();
                    extensions.addExtension(defExt.get("id").getAsString(),
                            defExt.get("data").getAsString(), defExt.get("fail_if_unknown").getAsBoolean());
                }
            }
        }

        if (data.extensions != null) {
            // Caller extensions pass through a Gson round trip, so only their id, data and
            // fail_if_unknown fields are carried over.
            final JsonArray extensions = new Gson().toJsonTree(data.extensions.getExtensions(), new TypeToken<ArrayList<IExtension>>() {
            }.getType()).getAsJsonArray();

            IExtensionList extensionList = fidoMessageIn.extensions;
            for (int i = 0; i < extensions.size(); i++) {
                JsonObject defExt = extensions.get(i).getAsJsonObject();
                extensionList.addExtension(defExt.get("id").getAsString(),
                        defExt.get("data").getAsString(), defExt.get("fail_if_unknown").getAsBoolean());
            }
        }

        // DELETE_REG leaves msgOut.protocol and the intent unset. process sets the intent itself
        // for each delete entry.
        if (msg.operation.equals(Operation.DELETE_REG.name())) {
            return;
        }

        msgOut.protocol = msg.protocol;
        ProtocolType desiredFamily = ProtocolType.getByName(msgOut.protocol);

        // UAF sends CHECK_POLICY or UAF_OPERATION depending on check-policy mode. FIDO2 passes the
        // operation name through as the intent.
        switch (desiredFamily) {
            case UAF:
                fidoMessageIn.uafIntent = fidoMessageIn.checkPolicyOnly ? "CHECK_POLICY" : "UAF_OPERATION";
                break;
            case FIDO2:
                fidoMessageIn.uafIntent = msg.operation;
                break;
            default:
                break;
        }
    }

    private static String buildQuickAuthMessage(RPData data) {
        QuickData quickData = data.quickData;
        // A fresh challenge is generated before it is written into the request.
        quickData.generateChallenge();

        Message qaMessage = new Message();
        qaMessage.operation = Message.OperationID.INIT_AUTH.toString();
        qaMessage.version = "1.0";

        try {
            // With no AAID the request is a FIDO2 assertion: a 300000 ms (five minute) timeout,
            // the appID as rpId, the key ID as the only allowed credential, and preferred user
            // verification. With an AAID it is a UAF Auth request whose policy accepts only that
            // AAID and key ID.
            if (quickData.aaid == null) {
                qaMessage.protocol = new Protocol(ProtocolType.FIDO2, "1.0").protocolVersion;
                qaMessage.protocolMessage = "{" +
                        "\"options\":{" +
                        "\"challenge\":" + "\"" + quickData.quickAuthData.challenge + "\"" +
                        ",\"timeout\":" + 300000 +
                        ",\"rpId\":" + "\"" + quickData.appID + "\"" +
                        ",\"allowCredentials\":[" +
                        "{\"type\":\"public-key\"" +
                        ",\"id\":" + "\"" + quickData.keyID + "\"}]" +
                        ",\"userVerification\":\"preferred\"}}";
            } else {
                qaMessage.protocol = new Protocol(ProtocolType.UAF, "1.0").protocolVersion;
                qaMessage.protocolMessage = "[{" +
                        "\"header\":{" +
                        "\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Auth\",\"appID\":\"" + quickData.appID + "\"}" +
                        ",\"challenge\":\"" + quickData.quickAuthData.challenge + "\"" +
                        ",\"policy\":{\"accepted\":[[{\"aaid\":[\"" + quickData.aaid + "\"],\"keyIDs\":[\"" + quickData.keyID + "\"]}]]}}]";
            }
        } catch (IllegalArgumentException e) {
            throw new AppSDKException(ResultType.FAILURE, "Problem occurred during server message generation", e);
        }

        String message = new Gson().toJson(qaMessage);
        // Encoded the same way as server messages, since process() decodes it as URL-safe Base64
        return Base64.encodeToString(message.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private void addPushToken(Message msg, Message msgOut) {
        String senderID = null;
        // Google mobile services are checked before Huawei mobile services. Only one push token
        // source is used.
        if (MobileServicesAvailabilityChecker.isGMSAvailable(appContext)) {
            // On this path a token is requested only when the server sent a non-empty sender ID.
            if (msg.notify != null && msg.notify.gcm != null) {
                senderID = msg.notify.gcm.senderID;
            }

            if (senderID != null && !senderID.isEmpty()) {
                Class<?> clazz;
                // The push library is loaded by reflection, so it is optional. When it is absent,
                // a warning is logged and no token is sent.
                try {
                    clazz = Class.forName("com.dorrotro.android.client.appsdk.fcmpush.PushNotificationProcessor");
                } catch (ClassNotFoundException e) {
                    Logger.w("AppSDK2", "appsdk_fcm_push library is not added Firebase push notifications will not work", e);
                    return;
                }

                String regId;
                try {
                    Constructor<?> ctor = clazz.getConstructor(Context.class);
                    Object pushNotificationProcessor = ctor.newInstance(appContext);
                    Method m = clazz.getMethod("getRegId", String.class);
                    regId = (String) m.invoke(pushNotificationProcessor, senderID);
                } catch (NoSuchMethodException | InstantiationException |
                         IllegalAccessException | InvocationTargetException e) {
                    // Reflection failures are rethrown unchecked. process does not catch them, so
                    // they reach the caller.
                    throw new RuntimeException("Failed to get PN registration ID", e);
                }

                // Notify is set only for a non-empty token. Otherwise msgOut.notify stays unset.
                if (regId != null && !regId.isEmpty()) {
                    msgOut.notify = new Notify();
                    msgOut.notify.gcm = new Notify.NotificationID();
                    msgOut.notify.gcm.id = regId;
                }
            }
        } else if (MobileServicesAvailabilityChecker.isHMSAvailable(appContext)) {
            Class<?> clazz;
            try {
                clazz = Class.forName("com.dorrotro.android.client.appsdk.hmspush.PushNotificationProcessor");
            } catch (ClassNotFoundException e) {
                Logger.w("AppSDK2", "appsdk_hms_push library is not added Firebase push notifications will not work", e);
                return;
            }

            String regId;
            try {
                Constructor<?> ctor = clazz.getConstructor(Context.class);
                Object pushNotificationProcessor = ctor.newInstance(appContext);
                Method m = clazz.getMethod("getRegId");
                regId = (String) m.invoke(pushNotificationProcessor);
            } catch (NoSuchMethodException | InstantiationException |
                     IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Failed to get PN registration ID", e);
            }

            if (regId != null && !regId.isEmpty()) {
                msgOut.notify = new Notify();
                msgOut.notify.hms = new Notify.NotificationID();
                msgOut.notify.hms.id = regId;
            }
        }
    }

    private void runExtensions(ExtensionList extensionList, Message msgOut, IExtensionProcessor.ExtensionOpType type, @NonNull ActivityProxy activityProxy) {
        HashMap<IExtensionProcessor.ExtProcParamKey, String> params = new HashMap<>();
        params.put(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE, type.name());

        ExtensionLoader extensionLoader = ExtensionLoader.getInstance(appContext);
        ExtensionManager extensionManager = new ExtensionManager(extensionLoader.loadExtensions());

        // start and finish run back to back on the same list and params.
        extensionManager.start(extensionList, params, activityProxy);
        extensionManager.finish(extensionList, params);

        // Only extensions with data are copied into the message. The list is created lazily, so it
        // stays null when no extension produced data.
        for (Extension extension : extensionList.getExtensions()) {
            if (extension.getData() != null) {
                if (msgOut.extensions == null) {
                    msgOut.extensions = new ArrayList<>();
                }
                msgOut.extensions.add(extension);
            }
        }
    }

    /**
     * Call this in case you want to disable or enable OOB autostart.
     *
     * @param supported  Set true for enabling the OOB autostart feature. Set false do disable it.
     */
    public static synchronized void enableOobAutoStart(boolean supported) {
        // During an INIT step the choice is kept for the restore at its end.
        if (oobAutoStartPauseCount > 0) oobAutoStartBeforePause = supported;
        else oobAutoStart = supported;
    }

    private static synchronized void pauseOobAutoStart() {
        if (oobAutoStartPauseCount++ == 0) {
            oobAutoStartBeforePause = oobAutoStart;
            oobAutoStart = false;
        }
    }

    private static synchronized void resumeOobAutoStart() {
        if (--oobAutoStartPauseCount == 0) {
            oobAutoStart = oobAutoStartBeforePause;
        }
    }

    /**
     * Check if the OOB_AUTOSTART option is enabled
     *
     * @return true in case is enabled, false otherwise
     */
    public static boolean isOobAutoStartEnabled() {
        return oobAutoStart;
    }

    /**
     * @param appSDK SDK whose protocol type is used from now on
     * @return Reference to this so the API can be used fluently
     * @deprecated Use {@link #AppSDK2(Context, ProtocolType)} c-tor instead
     */
    @Deprecated
    public AppSDK2 addAppSDK(@NonNull IAppSDK appSDK) {
        // Only the protocol type is taken. The passed instance is not used; createSdk builds a new
        // one for each call.
        this.protocolType = appSDK.getProtocolType();

        return this;
    }

    public String getDeviceId() {
        DeviceIDUtil deviceUtil = new DeviceIDUtil(appContext);
        return deviceUtil.getDeviceId();
    }

    public void setDeviceId(String deviceId) {
        DeviceIDUtil.setCustomDeviceID(deviceId);
    }

    /**
     * @param activity caller's activity
     * @return True if the device has platform authenticators
     */
    @Deprecated
    public boolean hasPlatformAuthenticator(@NonNull Activity activity) {

        ActivityProxy activityProxy = ActivityProxy.createFromActivity(activity);
        try {
            return hasPlatformAuthenticator(activityProxy);
        }
        finally {
            activityProxy.finish();
        }
    }

    /**
     * @param activityProxy caller's activityProxy
     * @return True if the device has platform authenticators, false also when the SDK cannot be initialized
     */
    public boolean hasPlatformAuthenticator(@NonNull ActivityProxy activityProxy) {
        // Initialization failure is reported as false, the same as having no platform
        // authenticator.
        try {
            IAppSDK sdk = createSdk(protocolType);
            return sdk.hasPlatformAuthenticator(activityProxy);
        } catch (AppSDKException e) {
            return false;
        }
    }

    /**
     * Please use {@link #clearLocalRegistrations(ActivityProxy, String, String)} instead.
     *
     * Removes the local registrations for the given AppId.
     *
     * @param activity      caller's activity
     * @param appId         AppId for which to clean registrations
     * @param aaid          AAID to remove. Null sends an empty AAID
     */
    @Deprecated
    public void clearLocalRegistrations(Activity activity, String appId, String aaid) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        try {
            clearLocalRegistrations(proxy, appId, aaid);
        }
        finally {
            proxy.finish();
        }
    }

    /**
     * Removes the local registrations for the given AppId by processing a locally built
     * UAF deregistration message.
     *
     * @param activityProxy      caller's activityProxy
     * @param appId         AppId for which to clean registrations
     * @param aaid          AAID to remove. Null sends an empty AAID
     */
    public void clearLocalRegistrations(final ActivityProxy activityProxy, final String appId, final String aaid) {
        // A null appId is only logged, and no message is processed.
        if (appId == null) {
            Logger.e("AppSDK2", "AppId is set null");
            return;
        }

        RPData rpData = new RPData();
        rpData.setCallerActivityProxy(activityProxy).setCheckPolicy(false);
        rpData.channelBindings = new HashMap<>();
        rpData.channelBindings.put("serverEndPoint", null);
        rpData.channelBindings.put("tlsServerCertificate", null);
        rpData.channelBindings.put("cid_pubkey", null);
        rpData.channelBindings.put("tlsUnique", null);
        // The initOperation result is not used here.
        initOperation(Operation.DELETE_REG, rpData);

        // A fixed UAF Dereg request for the given appId. A null AAID is sent as an empty string,
        // and the key ID is always empty.
        String msg = "{" +
                "\"protocolMessages\":[{" +
                "\"protocol\":\"uaf_1.0\"," +
                "\"protocolMessage\":\"[{" +
                "\\\"header\\\":{\\\"upv\\\":{\\\"major\\\":1,\\\"minor\\\":0},\\\"op\\\":\\\"Dereg\\\",\\\"appID\\\":\\\"" + appId + "\\\"}," +
                "\\\"authenticators\\\":[{\\\"aaid\\\":\\\"" + (aaid == null ? "" : aaid) + "\\\",\\\"keyID\\\":\\\"\\\"}]" +
                "}]" +
                "\"}],\"version\":\"1.0\",\"operation\":\"DELETE_REG\",\"protocol\":\"uaf_1.0\"}";
        msg = new String(Base64.encode(msg.getBytes(Charsets.utf8Charset), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8Charset);
        // The result of process is discarded, so the caller gets no status.
        process(rpData, msg);
    }

    @Deprecated
    public void cancel() {
    }
}
