/*
 * Bridges JavaScript in a WebView to two SDK entry points: an IAppSDK for FIDO requests and an
 * optional AppSDK2 for operation and process requests. One of the init methods must run first. It
 * stores the activity or proxy and context, points three LiveData observers at the reply methods,
 * and binds this object to JavaScript. JavaScript calls process or initOperation with a JSON
 * request and a callback name. A BaseTask parses the request, stamps it with the origin recorded
 * by onPageFinished and calls the SDK. The task posts the result to a LiveData, whose observer
 * turns it into a javascript: URL that calls the named function in the page.
 */
package com.dorrotro.android.client.appsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dorrotro.android.client.appsdk.common.WebRequestParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

/**
 * Connects a WebView to the AppSDK. The instance is bound to JavaScript as NNLAppSdk
 * once one of the init methods has been called.
 */
public class WebAppSDK {

    /**
     * Loaded from the raw resource on the first onPageFinished that can read it, then reused for
     * every later page.
     */
    private String injectedScript; // JS that will be injected into the HTML in each page
    /**
     * Written by each task from its callback argument and read by all three reply methods, so a
     * reply goes to the name stored by the most recent request.
     */
    private String callbackName = null;
    /**
     * The three LiveData carry task results to their observers: initOperation JSON to
     * invokeCallback, processV2 JSON to invokeCallbackNullSafe, and FidoOut objects to
     * notifyFidoResult.
     */
    private final MutableLiveData initOperationLiveData = new MutableLiveData();
    private final MutableLiveData processV2LiveData = new MutableLiveData();
    private final MutableLiveData processLiveData = new MutableLiveData();
    /**
     * Created by init(WebView); its origin is overwritten on each finished page and copied into
     * every request.
     */
    private WebRequestParams requestParams = null;
    private final IAppSDK appSDK;
    private final AppSDK2 appSDK2;
    /**
     * Only one of activity or activityProxy is set by the init methods; the tasks use the proxy
     * when it is present.
     */
    private Activity activity = null;
    private ActivityProxy activityProxy = null;
    private Context context = null;
    private WebView webView;

    /**
     * Logs a debug line for true and a warning for false.
     */
    public static void logCookieRemoval(Boolean status){
        logCookieResult(status);
    }
    // binded via JS
    @JavascriptInterface
    public void deleteSession(){         // clear cookies
        // Passing null means no completion callback, so JavaScript gets no report of whether
        // removal succeeded.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @JavascriptInterface
    public String getResultType(int resultTypeInt){
        // Maps an ordinal back to its enum constant, for example 1 to the second ResultType
        // constant; an ordinal with no match, such as -1, falls back to FAILURE.
        ResultType rt = null;
        for(ResultType item: ResultType.values()) {
            if (item.ordinal() == resultTypeInt) {
                rt = item;

                break;
            }
        }

        if (rt == null)
            rt = ResultType.FAILURE;

        // The message comes from the stored context, so an init method must have run.
        return rt.getMessage(context);
    }

    @Deprecated
    @SuppressLint({"SetJavaScriptEnabled","AddJavascriptInterface"})
    public void init(Activity activity,WebView webView){
        // Requires a non-null activity; the application context is kept for SDK and resource
        // calls.
        if (activity==null) throw new IllegalArgumentException();
        this.activity = activity;
        context = activity.getApplicationContext();
        // observeForever ties these observers to no lifecycle, so they stay registered for the
        // life of this instance.
        initOperationLiveData.observeForever(result -> invokeCallback((String)result));
        processV2LiveData.observeForever(result -> invokeCallbackNullSafe((String)result));
        processLiveData.observeForever(result -> notifyFidoResult((FidoOut)result));
        init(webView);
    }

    /**
     * Runs a FIDO request through IAppSDK; args are the request JSON and the callback name.
     */
    public class processAsync extends BaseTask<Object> {
        private final MutableLiveData liveData;
        private processAsync(MutableLiveData liveData){
            this.liveData = liveData;
        }
        @Override
        protected void doInBackground(Object... args) {
            String json = (String)args[0];
            // Stored before any work so that the reply, including a failure, goes to this
            // callback.
            callbackName = (String)args[1];
            FidoIn req = JsonObjectAdapter.GsonBuilder().create().fromJson(json, FidoIn.class);
            // The origin is whatever URL onPageFinished last recorded, not a value the page
            // supplies.
            req.origin = requestParams.getOrigin();
            // When the request has no channel bindings, a map with the four standard keys, all
            // null, is supplied in their place.
            if (req.channelBindings == null){
                HashMap<String,String> bindings = new HashMap<>();
                bindings.put("serverEndPoint", null);
                bindings.put("tlsServerCertificate",null);
                bindings.put("cid_pubkey",null);
                bindings.put("tlsUnique",null);
                req.channelBindings = bindings;
            }
            // IAppSDK is initialized on every request; ALREADY_INITIALIZED is accepted as success
            // below.
            ResultType rc = appSDK.init(context);

            if (activityProxy != null)
                req.setCallerActivityProxy(activityProxy);
            else
                req.setCallerActivity(activity);

            FidoOut fidoOut;

            // Any other init result skips processing and replies with a FidoOut whose status is
            // FAILURE and whose response is unset.
            if (rc == ResultType.SUCCESS || rc == ResultType.ALREADY_INITIALIZED)
                fidoOut = appSDK.process(req);
            else {
                Logger.e("WebAppSDK", "Failed to initialize IAppSDK. Error " + rc);

                fidoOut = new FidoOut();

                fidoOut.fidoStatus = ResultType.FAILURE;
            }

            // postValue hands the result to the observer on the main thread, where loadUrl can be
            // called.
            liveData.postValue(fidoOut);
        }

        @Override
        protected void handleException(RuntimeException e, Object... args) {
            Logger.e("WebAppSDK", e.getMessage());
            FidoOut failure = new FidoOut();
            failure.fidoStatus = ResultType.FAILURE;
            liveData.postValue(failure);
        }
    }

    /**
     * Runs an AppSDK2 operation; args are the operation name, the RP data JSON and the callback
     * name.
     */
    public class initOperationTask extends BaseTask<Object> {
        private final MutableLiveData liveData;
        private initOperationTask(MutableLiveData liveData){
            this.liveData = liveData;
        }

        @Override
        protected void doInBackground(Object... args) {
            // Without an AppSDK2 nothing is posted and the page callback is never called.
            if (appSDK2 == null)
                return;

            String operation = (String)args[0];
            String rpDataJson = (String)args[1];
            callbackName = (String)args[2];
            // valueOf needs the exact constant name; any other string throws
            // IllegalArgumentException.
            AppSDK2.Operation op = AppSDK2.Operation.valueOf(operation);
            AppSDK2.RPData rpData = JsonObjectAdapter.GsonBuilder().create().fromJson(rpDataJson, AppSDK2.RPData.class);
            rpData.origin = requestParams.getOrigin();

            if (activityProxy != null)
                rpData.setCallerActivityProxy(activityProxy);
            else
                rpData.setCallerActivity(activity);

            AppSDK2.ResponseData responseData = appSDK2.initOperation(op, rpData);
            // The response is serialized to JSON and parsed again by invokeCallback on the
            // observer side.
            String responseDataJson = JsonObjectAdapter.GsonBuilder().create().toJson(responseData);
            liveData.postValue(responseDataJson);
        }

        @Override
        protected void handleException(RuntimeException e, Object... args) {
            Logger.e("WebAppSDK", e.getMessage());
            AppSDK2.ResponseData failure = new AppSDK2.ResponseData();
            failure.status = ResultType.FAILURE;
            liveData.postValue(JsonObjectAdapter.GsonBuilder().create().toJson(failure));
        }
    }

    @JavascriptInterface
    public void process(final String req, String callback) {
        // Init has run only once activity or activityProxy is set; otherwise the call throws back
        // into JavaScript.
        if (activity == null && activityProxy == null)
            throw new IllegalArgumentException("Init not called");
        new processAsync(processLiveData).execute(req,callback);
    }

    @JavascriptInterface
    public void initOperation(String operation,String rpDataStr, String callback) {
        if (activity == null && activityProxy == null) {
            throw new IllegalArgumentException("Init not called");
        }

        new initOperationTask(initOperationLiveData).execute(operation, rpDataStr, callback);
    }

    /**
     * Same flow as initOperationTask, but it calls AppSDK2.process with the RP data and a URL;
     * args are JSON, URL and callback name.
     */
    public class processV2Async extends BaseTask<Object> {
        private final MutableLiveData liveData;
        private processV2Async(MutableLiveData liveData){
            this.liveData = liveData;
        }
        @Override
        protected void doInBackground(Object... args) {
            if (appSDK2 == null)
                return;

            String rpDataJson = (String)args[0];
            // Passed unchanged as the second argument of appSDK2.process.
            String srtUrl = (String)args[1];
            callbackName = (String)args[2];
            AppSDK2.RPData rpData = JsonObjectAdapter.GsonBuilder().create().fromJson(rpDataJson, AppSDK2.RPData.class);

            rpData.origin = requestParams.getOrigin();

            if (activityProxy != null)
                rpData.setCallerActivityProxy(activityProxy);
            else
                rpData.setCallerActivity(activity);

            AppSDK2.ResponseData responseData = appSDK2.process(rpData,srtUrl);

            String res = JsonObjectAdapter.GsonBuilder().create().toJson(responseData);
            liveData.postValue(res);
        }

        @Override
        protected void handleException(RuntimeException e, Object... args) {
            Logger.e("WebAppSDK", e.getMessage());
            AppSDK2.ResponseData failure = new AppSDK2.ResponseData();
            failure.status = ResultType.FAILURE;
            liveData.postValue(JsonObjectAdapter.GsonBuilder().create().toJson(failure));
        }
    }

    /**
     * Three-argument overload of process, routed to the AppSDK2 path rather than IAppSDK.
     */
    @JavascriptInterface
    public void process(final String reqJson, String url, String callback) {
        if (activity == null && activityProxy == null)
            throw new IllegalArgumentException("Init not called");

        new processV2Async(processV2LiveData).execute(reqJson,url,callback);
    }

    /**
     * appSDK2 may be null; the two AppSDK2 tasks then return without replying.
     */
    public WebAppSDK(IAppSDK appSDK, AppSDK2 appSDK2) {
        this.appSDK = appSDK;
        this.appSDK2 = appSDK2;
    }

    /**
     * The overridden version of init provides additional support for proxied activities.
     *
     * @param proxy the proxy activity to be used in WebAuthN/FIDO operations
     * @param webView
     * @param lifecycleOwner
     */
    @SuppressLint({"SetJavaScriptEnabled","AddJavascriptInterface"})
    public void init(ActivityProxy proxy, WebView webView, LifecycleOwner lifecycleOwner) {
        // Requires a non-null proxy, which supplies both the context and the caller for SDK
        // requests.
        if (proxy == null) {
            throw new IllegalArgumentException();
        }

        activityProxy = proxy;

        context = proxy.getApplicationContext();

        // Observers bound to lifecycleOwner receive results only while it is active and are
        // removed when it is destroyed.
        initOperationLiveData.observe(lifecycleOwner, result -> {
            invokeCallback((String)result);
        });
        processV2LiveData.observe(lifecycleOwner, result -> {
            invokeCallbackNullSafe((String)result);
        });

        processLiveData.observe(lifecycleOwner, result -> {
            notifyFidoResult((FidoOut)result);
        });

        init(webView);
    }

    // Escapes a value so that it stays inside a single-quoted JavaScript string literal
    private static String escapeForJsString(String value) {
        // Null passes through unchanged. Backslashes are doubled before quotes are escaped so the
        // added backslashes are not doubled again: a'b\c becomes a\'b\\c.
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // Builds a javascript: URL that looks up the named callback function and calls it with the given arguments
    private static String callbackCommand(String name, String args) {
        // Beyond quote escaping, % becomes \x25 so loadUrl does not read it as a URL escape, and
        // line breaks become \n and \r so the literal stays on one line.
        String literal = escapeForJsString(name).replace("%", "\\x25").replace("\n", "\\n").replace("\r", "\\r");
        // The name is walked as a dotted path from window. For "app.cb", o ends as window.app and
        // f as window.app.cb, so the function runs with its owner as this.
        return "javascript:(function(){var o=window,f=window;'" + literal
                + "'.split('.').forEach(function(k){o=f;f=f[k];});f.call(o," + args + ");})()";
    }

    private void notifyFidoResult(FidoOut fidoOut) {
        String command;

        // With no stored callback name the result is dropped.
        if (callbackName != null) {
            // Both values are passed as quoted strings: status FAILURE with a null response gives
            // the arguments 'FAILURE','null'.
            command = callbackCommand(callbackName, "'" + fidoOut.fidoStatus + "','" + escapeForJsString(fidoOut.fidoResponse) + "'");
            // Every double quote in the finished command, not only those in the response, gets a
            // backslash.
            command = command.replace("\"", "\\\"");
            webView.loadUrl(command);
        }
    }

    /**
     * Turns an initOperation result JSON into a call of the stored callback with a numeric status
     * and a message string.
     */
    private void invokeCallback(String respDataJson){
        if (callbackName != null) {
            AppSDK2.ResponseData responseData = JsonObjectAdapter.GsonBuilder().create().fromJson(respDataJson, AppSDK2.ResponseData.class);
            // Newlines are removed and a null message becomes empty: ordinal 3 with "a\nb" gives
            // the arguments 3,'ab'.
            if (responseData.message != null)
                responseData.message = responseData.message.replace("\n", "");
            else
                responseData.message = "";
            String command = callbackCommand(callbackName, responseData.status.ordinal() + ",'" + escapeForJsString(responseData.message) + "'");
            webView.loadUrl(command);
        }
    }

    /**
     * Same conversion as invokeCallback, applied to results of the three-argument process call.
     */
    private void invokeCallbackNullSafe(String respDataJson) {
        if (callbackName != null) {
            AppSDK2.ResponseData responseData = JsonObjectAdapter.GsonBuilder().create().fromJson(respDataJson, AppSDK2.ResponseData.class);

            if (responseData.message != null)
                responseData.message = responseData.message.replace("\n", "");
            else
                responseData.message = "";

            String command = callbackCommand(callbackName, responseData.status.ordinal() + ",'" + escapeForJsString(responseData.message) + "'");
            webView.loadUrl(command);
        }
    }

    private static void logCookieResult(Boolean status){
        if (status)
            Logger.d("Cookie", "All cookies removed");
        else
            Logger.w("Cookie", "Failed to remove cookies");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(WebView view) {
        // Each call makes a new WebRequestParams, so any origin recorded earlier is discarded.
        requestParams = new WebRequestParams();

        webView = view;

        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the page to reach the bound NNLAppSdk object and for the
        // javascript: reply URLs to run.
        webView.addJavascriptInterface(this,"NNLAppSdk"); // WebAppSDK.this is binded to JS as NNLAppSdk

        // Activate webview storage (cookies) capabilities
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);

        // Third-party cookies are accepted for this WebView, and file-scheme cookies for every
        // WebView in the process.
        cm.setAcceptThirdPartyCookies(webView, true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    /**
     * Callback for evaluateJavascript; the script's result is ignored.
     */
    private static void onEvaluated(String value)
    {

    }

    /**
     * Not registered by init, so the host must call it when each page finishes; init(WebView) must
     * have run, because requestParams is created there.
     */
    public void onPageFinished(WebView webView, String url)
    {
        // Records the page URL as the origin attached to later requests.
        requestParams.setOrigin(url);

        // A failed read leaves the field null, so the load is retried on the next page.
        if (injectedScript == null)
            injectedScript = WebRequestParams.readRawFile(context, "injectedappsdk");

        if (injectedScript != null) {
            Logger.i("WebAppSDK","onPageFinished (" + url + ")" + ": Inject injectedappsdk.js");

            webView.evaluateJavascript(injectedScript, WebAppSDK::onEvaluated);
        }
    }
}
