/*
 * Bridges FIDO UAF requests from the app SDK to a UAF client. The client is either an external
 * client app, reached through an AIDL service or through intents, or a client bundled in the same
 * process. For a remote client, init picks the client once per process and keeps the choice in a
 * static pair, asking the user through a dialog when several are installed. On the service path,
 * init blocks until the AIDL layer posts a message to the handler, then also initializes the
 * intent layer. process checks the request, rewrites the UAF JSON, picks a transport for that
 * request, sends it and waits for the reply. checkAuthPossible and autoSetSignature are built on
 * process and look for registrations under each signing certificate.
 */
package com.dorrotro.android.client.appsdk.uaf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.FidoIn;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.commlib.UafAidlCommClient;
import com.dorrotro.android.client.appsdk.commlib.UafIntentCommClient;
import com.dorrotro.android.client.appsdk.commlib.UafLocalCommClient;
import com.dorrotro.android.client.appsdk.common.AppSdkBase;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.AppUtils;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.SelectFromDialogActivity;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkAidl;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkIntent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.braderix.intent.api.UAFIntentType;
import org.braderix.uaf.client.UAFMessage;

public class UafAppSDKProxy extends AppSdkBase
{
    private final String               tag                  = "UafAppSDKProxy";

    /**
     * Metrics timer; process times its whole run under the key tag + ":uafProxy.process".
     */
    private final Tabulator tabulator = Tabulator.getInstance();

    /**
     * Handler callback for the AIDL init: any message delivered on the main looper releases one
     * permit, so the acquire in init can return; returning false lets the handler run its own
     * handleMessage as well.
     */
    private boolean onInitMessage(Message msg) {
        initSemaphore.release();
        return false;
    }

    /**
     * Starts with zero permits, so acquire in init blocks until onInitMessage releases one; the
     * fairness flag serves waiters in arrival order.
     */
    private final Semaphore initSemaphore = new Semaphore(0, true);
    private final Handler handler = new Handler(Looper.getMainLooper(), this::onInitMessage);

    public enum IpcType {
        Intent,
        Service,
    }
    /**
     * Shared by every instance in the process: first holds an IpcType and second the client
     * package name; null means not chosen yet, reset, or cleared after a failed AIDL init.
     */
    static private Pair selectedClient; //<Intent | Service, String>

    /**
     * Clears the cached choice so the next REMOTE_CLIENT init runs the selection, and possibly the
     * dialog, again.
     */
    public static void resetSelectedMfac()
    {
        selectedClient = null;
    }

    /**
     * Candidates come from the intent client's list; packages with no installed ApplicationInfo
     * are dropped, and the AIDL list is used only to decide the transport of the chosen package.
     * Returns null when no candidate is left.
     */
    private Pair selectClientIpc() {
        ActivityProxy activityProxy = ActivityProxy.createFromAppContext(mContext, false);
        ICommunicationClient aidlClient = new UafAidlCommClient(mContext);
        ICommunicationClient intentClient = new UafIntentCommClient(mContext, null);
        // Stays empty unless the config enables the AIDL service; in that case every selected
        // client is paired with Intent.
        String[] fidoClientsAidl = new String[0];
        if (AppSDKConfig.getInstance(mContext).get(AppSDKConfig.Key.useAidlService).getAsBoolean()) {
            fidoClientsAidl = aidlClient.getServiceModuleList(null);
        }
        String[] fidoClientsIntent = intentClient.getServiceModuleList(null);
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size and
        // the loop below removes entries through the iterator.
        ArrayList<String> mfacNames = new ArrayList<>(Arrays.asList(fidoClientsIntent));
        ArrayList<String> labels = new ArrayList<>();

        PackageManager pm = mContext.getPackageManager();
        // mfacNames and labels stay index-aligned: each kept package adds exactly one label, so an
        // index chosen in the dialog maps back to its package.
        for (Iterator<String> it = mfacNames.iterator(); it.hasNext(); ) {
            String packageName = null;
            try {
                packageName = it.next();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                if (appInfo == null) {
                    it.remove();
                } else {
                    labels.add((String) pm.getApplicationLabel(appInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                it.remove();
                Logger.e(tag, "No application with " + packageName + " found", e);
            }
        }

        if (mfacNames.isEmpty()) {
            return null;
        }

        String selectedMfac;
        // A single client is used without showing the dialog.
        if (mfacNames.size() == 1) {
            selectedMfac = mfacNames.get(0);
        } else {
            Intent intent = new Intent(mContext, SelectFromDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putStringArrayListExtra("DIALOGLIST", labels);
            intent.putExtra("DIALOGTITLEID",
                    UiConfig.getText(mContext, UIConfigTags.LEVELS_SELECT_FIDO_CLIENT_VIEW, "select_fido_client_title",
                            R.string.nnl_appsdk_select_fido_client));
            // The dialog shows the labels, and the returned Integer is read as an index into
            // mfacNames; a null or negative result falls back to the first client.
            Integer choice = (Integer) activityProxy.startActivityForResult(intent, null);
            if (choice != null && choice >= 0) {
                selectedMfac = mfacNames.get(choice);
            } else {
                // No valid choice made: fall back to the first client
                selectedMfac = mfacNames.get(0);
            }
        }
        // Example: intent list [a, b] and AIDL list [b]; choosing index 1 gives (Service, "b"),
        // and choosing index 0 gives (Intent, "a").
        return Arrays.asList(fidoClientsAidl).contains(selectedMfac) ?
                new Pair(IpcType.Service, selectedMfac) :
                new Pair(IpcType.Intent, selectedMfac);
    }

    /**
     * Only records where the client lives; no IPC or client selection happens until init.
     */
    public UafAppSDKProxy(IAppSDK.ClientLocation clientLocation) throws ClassNotFoundException
    {
        mClientLocation = clientLocation;
        if (clientLocation == IAppSDK.ClientLocation.LOCAL_CLIENT) {
            Logger.i("UafAppSDKProxy", "Using Local client");
        }
    }

    @Override
    public ProtocolType getProtocolType()
    {
        return ProtocolType.UAF;
    }

    @Override
    public boolean hasPlatformAuthenticator(ActivityProxy activityProxy)
    {
        return true;
    }

    @Override
    public ResultType init(Context appContext)
    {
        // Base init runs first; ALREADY_INITIALIZED and any error are returned unchanged, so
        // client selection runs only after the base init succeeds.
        ResultType result = super.init(appContext);
        if (result == ResultType.ALREADY_INITIALIZED) {
            Logger.i(tag, "UafAppSDKProxy init: " + result);
            return result;
        } else if (result != ResultType.SUCCESS) {
            Logger.e(tag, "UafAppSDKProxy AppSDKBase init failed with an error: " + result.toString());
            return result;
        }

        switch (mClientLocation) {
            case REMOTE_CLIENT: {
                // Double-checked lock on the class, so that concurrent inits in the process select
                // a client, and show the dialog, once.
                if (selectedClient == null) {
                    synchronized (UafAppSDKProxy.class) {
                        if (selectedClient == null) {
                            selectedClient = selectClientIpc();
                        }
                    }
                }
                // A local copy keeps the value used below fixed even if resetSelectedMfac clears
                // the static field meanwhile.
                Pair client = selectedClient;
                if (client == null) {
                    return ResultType.NOT_INSTALLED;
                }

                Logger.i("ConfigReporter", "Client: " + ((IpcType) client.first).name() + "/" + (String) client.second);

                result = ResultType.SUCCESS;
                // Service path: AIDL init, then a wait for the handler message. Any failure clears
                // the cached choice, so the next init selects again, and the method reports
                // NOT_COMPATIBLE. The intent layer is initialized afterwards for both IPC types.
                if (client.first.equals(IpcType.Service)) {
                    Logger.i(tag, "Trying initialize appsdk with AIDL");
                    result = UafAppSdkAidl.Instance().init(appContext.getApplicationContext(), handler, (String) client.second);
                    try {
                        initSemaphore.acquire();
                    } catch (InterruptedException e) {
                        Logger.w(tag, "Error while initializing App SDK with AIDL", e);
                        result = ResultType.FAILURE;
                    }
                    if (result != ResultType.SUCCESS) {
                        selectedClient = null;
                        return ResultType.NOT_COMPATIBLE;
                    }
                }
                if (result == ResultType.SUCCESS) {
                    Logger.i(tag, "Trying initialize appsdk with Intents");
                    // The intent layer's outcome is mapped to a ResultType and becomes the result
                    // of a remote init.
                    result = ResultType.fromOutcome(UafAppSdkIntent.instance().init(appContext, null, (String) client.second));
                }
                break;
            }
            case LOCAL_CLIENT: {
                Logger.i(tag, "Init done, returning SUCCESS");
                result = ResultType.SUCCESS;
                break;
            }
            default:
                Logger.e(tag, "Invalid client location parameter");
                throw new IllegalArgumentException("Invalid client location parameter");
        }
        // Only a SUCCESS result marks the proxy initialized; any other result leaves the flag
        // untouched.
        if (result == ResultType.SUCCESS) {
            isInitialized = true;
        }
        return result;
    }

    /**
     * Result of buildAugmentedMessage: the rewritten request JSON (null when FidoIn had no
     * request) and whether every header op seen was Dereg.
     */
    static public class AugmentedMessage {
        String uafRequest = null;
        /**
         * Starts true and can only turn false, so a null request, or one whose headers carry no
         * op, counts as deregistration only.
         */
        boolean deregOnly = true;

        private AugmentedMessage() {}
    }

    /**
     * Parses fidoRequest as a JSON array of UAF messages, edits each one in place and serializes
     * the array again. Example: [{"header":{"op":"Reg"},"username":"x"}] with userName "ann" gives
     * username "ann" and deregOnly false.
     */
    private static AugmentedMessage buildAugmentedMessage(FidoIn fidoIn)
    {
        AugmentedMessage augmentedMessage = new AugmentedMessage();
        String fidoRequest = fidoIn.fidoRequest;
        if (fidoRequest == null) {
            return augmentedMessage;
        }

        // Malformed JSON or a non-array top level throws here, and the exception leaves process
        // uncaught.
        JsonArray uafRequestJsonArray = JsonParser.parseString(fidoRequest).getAsJsonArray();

        for (JsonElement request : uafRequestJsonArray)
        {
            JsonObject requestObject = request.getAsJsonObject();

            // Only an existing username field is overwritten; userName wins over userDisplayName,
            // and the original value stays when both are null or empty.
            if (requestObject.has("username")) {
                if (fidoIn.userName != null &&
                        !fidoIn.userName.isEmpty()) {
                    requestObject.addProperty("username", fidoIn.userName);
                } else if (fidoIn.userDisplayName != null &&
                        !fidoIn.userDisplayName.isEmpty()) {
                    requestObject.addProperty("username", fidoIn.userDisplayName);
                }
            }

            if (request.getAsJsonObject().has("header")) {
                JsonObject requestHeader = request.getAsJsonObject().get("header").getAsJsonObject();

                IExtensionList extensionList = fidoIn.extensions;
                // The caller's extensions are appended to the header's exts array, which is
                // created if absent; entries already present are kept.
                if (extensionList != null && extensionList.getExtensions() != null) {
                    if (requestHeader.get("exts") == null) {
                        requestHeader.add("exts", new JsonArray());
                    }
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<IExtension>>() {}.getType();
                    JsonArray jsonArray = gson.toJsonTree(extensionList.getExtensions(), listType).getAsJsonArray();
                    JsonArray originalExtensions = requestHeader.get("exts").getAsJsonArray();
                    originalExtensions.addAll(jsonArray);
                }

                // Once a non-Dereg op is seen the flag stays false. Example: ops [Dereg, Auth]
                // give false; [Dereg, Dereg] give true.
                if (augmentedMessage.deregOnly && requestHeader.has("op")) {
                    augmentedMessage.deregOnly = "Dereg".equals(requestHeader.get("op").getAsString());
                }
            }
        }

        augmentedMessage.uafRequest = uafRequestJsonArray.toString();
        return augmentedMessage;
    }

    /**
     * Picks the transport for each request. With a Service client, silent requests (CHECK_POLICY,
     * DISCOVER, or Dereg only) use AIDL and all others use intents bound to the caller's activity.
     * An Intent client always uses intents.
     */
    private ICommunicationClient selectCommClient(FidoIn fidoIn, AugmentedMessage augmentedMessage)
    {
        switch (mClientLocation) {
            case REMOTE_CLIENT: {
                Pair client = selectedClient;
                if (client != null && client.first.equals(IpcType.Service)) {
                    if (UAFIntentType.CHECK_POLICY.toString().equals(fidoIn.uafIntent)) {
                        Logger.i(tag, "The request is silent: CHECK_POLICY");
                        Logger.i(tag, "Use AIDL");
                    } else if (UAFIntentType.DISCOVER.toString().equals(fidoIn.uafIntent)) {
                        Logger.i(tag, "The request is silent: DISCOVER");
                        Logger.i(tag, "Use AIDL");
                    } else if (augmentedMessage.deregOnly) {
                        Logger.i(tag, "The request is silent: Dereg");
                        Logger.i(tag, "Use AIDL");
                    } else {
                        Logger.i(tag, "Fallback to Intent");
                        return new UafIntentCommClient(mContext, fidoIn.getCallerActivityProxy());
                    }

                    return new UafAidlCommClient(mContext);
                }
                return new UafIntentCommClient(mContext, fidoIn.getCallerActivityProxy());
            }
            case LOCAL_CLIENT: {
                try {
                    // Reflection checks that the in-process UAF processor class can be loaded and
                    // instantiated; on failure this returns null, which process reports as
                    // NOT_INSTALLED.
                    Class.forName("com.dorrotro.android.uaf.framework.service.UafIntentProcessor").newInstance();
                    return new UafLocalCommClient(mContext, fidoIn.getCallerActivityProxy());
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                    Logger.e(tag, "Error instantiating uaf local client", e);
                    return null;
                }
            }
            default:
                return null;
        }
    }

    @Override
    public FidoOut process(FidoIn fidoIn)
    {
        tabulator.startTimer(tag + ":uafProxy.process");
        try {
            FidoOut fidoOut;
            assertState();

            // Requests with shared passkeys enabled are not handled over UAF and get NO_MATCH
            // before any message is built.
            if (fidoIn.sharedPasskeyEnabled) {
                return new FidoOut().setStatus(ResultType.NO_MATCH);
            }

            if (fidoIn.uafIntent == null) {
                return new FidoOut().setStatus(ResultType.PROTOCOL_ERROR);
            }

            // Only DISCOVER, UAF_OPERATION and CHECK_POLICY are forwarded; any other intent type
            // gets FAILURE.
            if (!fidoIn.uafIntent.equals(UAFIntentType.DISCOVER.toString()) &&
                    !fidoIn.uafIntent.equals(UAFIntentType.UAF_OPERATION.toString()) &&
                    !fidoIn.uafIntent.equals(UAFIntentType.CHECK_POLICY.toString())) {

                return new FidoOut().setStatus(ResultType.FAILURE);
            }

            Gson gson = new GsonBuilder().create();

            // The intent carries the type, the UAFMessage as JSON, optional channel bindings as
            // JSON, and a remote extra whose presence alone marks the request as remote.
            Intent intent = new Intent();

            intent.putExtra("UAFIntentType", fidoIn.uafIntent);

            UAFMessage uafMessage = new UAFMessage();
            AugmentedMessage augmentedMessage = buildAugmentedMessage(fidoIn);
            uafMessage.uafProtocolMessage = augmentedMessage.uafRequest;

            intent.putExtra("message", gson.toJson(uafMessage));

            Map<String, String> channelBindings = fidoIn.channelBindings;

            if (channelBindings != null) {
                intent.putExtra("channelBindings", gson.toJson(channelBindings));
            }

            if (fidoIn.remote) {
                intent.putExtra("remote", "");
            }

            // The transport depends on deregOnly, so the augmented message has to be built before
            // this call.
            ICommunicationClient commClient = selectCommClient(fidoIn, augmentedMessage);
            if (commClient == null) {
                return new FidoOut().setStatus(ResultType.NOT_INSTALLED);
            }
            // The reply goes to a CommunicationResponse and is collected by waitForResponse below.
            commClient.sendRequest("MFAC:NNL", null, intent, new CommunicationResponse());

            fidoOut = waitForResponse();
            // Only the in-process client is reported as a platform authenticator.
            fidoOut.isPlatformAuthenticator = (mClientLocation == IAppSDK.ClientLocation.LOCAL_CLIENT);
            fidoOut.subSystem = AppSDKException.SubSystem.UAF;
            fidoOut.isQuickSupported = true;

            fidoIn.finishActivity();
            return fidoOut;
        } finally {
            // Runs on every return path, including the early status returns and exceptions, so
            // each started timer is ended.
            tabulator.endTimer(tag + ":uafProxy.process");
        }
    }

    @Override
    public ResultType checkAuthPossible(ActivityProxy activityProxy, String appID)
    {
        return checkAuthPossible(activityProxy, appID, null);
    }

    @Override
    public ResultType checkAuthPossible(ActivityProxy activityProxy, String appID, String policy)
    {
        // Probe request: a synthetic Auth message with a fixed challenge. The default policy
        // accepts UAFV1TLV with algorithms 1 to 9 unless a policy is given, and a null appID
        // becomes an empty string. The policy is spliced in raw, so it must be a JSON object. Sent
        // as CHECK_POLICY, and only the status is returned.
        FidoIn checkAuthPossible = new FidoIn();
        checkAuthPossible.fidoRequest = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Auth\",\"appID\":\"" +
                (appID != null ? appID : "") +
                "\",\"serverData\":\"any\"},\"challenge\":\"n_1rVKXiuEof6V9sjESwmMVmqXqEH7tWx2FWjAoZoMQ\",\"policy\":" +
                (policy != null ? policy : "{\"accepted\":[[{\"assertionSchemes\": [\"UAFV1TLV\"], \"authenticationAlgorithms\":[1, 2, 3, 4, 5, 6, 7, 8, 9] }]]}") +
                "}]";
        checkAuthPossible.checkPolicyOnly = true;
        checkAuthPossible.uafIntent = "CHECK_POLICY";
        checkAuthPossible.setCallerActivityProxy(activityProxy);
        return process(checkAuthPossible).fidoStatus;
    }

    @Override
    public void autoSetSignature(ActivityProxy activityProxy, String appID)
    {
        autoSetSignature(activityProxy, appID, null, null);
    }

    @Override
    public void autoSetSignature(ActivityProxy activityProxy, String appID, String defaultCert)
    {
        autoSetSignature(activityProxy, appID, defaultCert, null);
    }

    /**
     * Tries the app's signing certificates as the facet identity: first those listed in onlyTry,
     * in onlyTry order, then every signature in package order. The first one for which
     * checkAuthPossible succeeds is kept; otherwise defaultCert is used, or else the first
     * signature. Example: signatures [A, B] and onlyTry [B] are probed as B, A, B.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @Override
    public void autoSetSignature(ActivityProxy activityProxy, String appID, String defaultCert, String[] onlyTry)
    {
        String targetPackageName = activityProxy.getApplicationContext().getPackageName();
        PackageInfo packageInfo;
        try
        {
            packageInfo = activityProxy.getApplicationContext().getPackageManager().getPackageInfo(targetPackageName,
                    PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.e(tag, "Failed to get signature for " + targetPackageName, e);
            return;
        }

        Signature[] signatures = packageInfo.signatures;
        if (onlyTry != null)
        {
            for (String nextHexPriorSignature : onlyTry)
            {
                for (Signature nextSignature : signatures)
                {
                    // The hex string in onlyTry becomes a Signature so it can be compared with the
                    // package's certificates.
                    Signature nextPriorSignature = new Signature(nextHexPriorSignature);
                    if (nextSignature.equals(nextPriorSignature))
                    {
                        // setSignature changes the facet ID used by later requests, so it is set
                        // before each probe, and the last value set stays in effect.
                        AppUtils.setSignature(nextSignature);
                        if (checkAuthPossible(activityProxy, appID, null) == ResultType.SUCCESS)
                        {
                            Logger.i(tag, "Priority signature has registrations. Using facet ID: " +
                                    AppUtils.computeUafFacetId(activityProxy.getApplicationContext(), null));
                            return;
                        }
                    }
                }
            }
        }

        for (Signature nextSignature : signatures)
        {
            AppUtils.setSignature(nextSignature);
            if (checkAuthPossible(activityProxy, appID, null) == ResultType.SUCCESS)
            {
                Logger.i(tag, "Nonpriority signature has registrations. Using facet ID: " +
                        AppUtils.computeUafFacetId(activityProxy.getApplicationContext(), null));
                return;
            }
        }

        if (defaultCert != null) {
            AppUtils.setSignature(defaultCert);
            Logger.i(tag, "No registrations found. Using default facet ID: " +
                    AppUtils.computeUafFacetId(activityProxy.getApplicationContext(), null));
        } else {
            // Used only when no probe succeeded and no default certificate was given.
            AppUtils.setSignature(signatures[0]);
            Logger.i(tag, "No registrations found. Using first facet ID: " +
                    AppUtils.computeUafFacetId(activityProxy.getApplicationContext(), null));
        }
    }

}
