/*
 * Hosts a web app in a WebView and acts as the native bridge between that page, the device and the
 * host app. The page asks for native work by navigating to nativetrigger: URLs.
 * shouldOverrideUrlLoading splits each one into an action, a JSON options object and a JavaScript
 * handler name, and the result goes back by running that handler through loadUrl or
 * evaluateJavascript. The host app is reached through local broadcasts: PARENT_DIRECTIVE intents
 * go out and SDK_MESSAGE intents come back to sellerelReciever. The page URL comes from the
 * app-config callbacks onResponse and onFailure, and the last good URL is cached in shared
 * preferences.
 */
package com.sellerel.mscriptslibrary.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.sellerel.mscriptslibrary.R;
import com.sellerel.mscriptslibrary.data.AppConfigDataProvider;
import com.sellerel.mscriptslibrary.data.Global;
import com.sellerel.mscriptslibrary.data.ServiceCallbackListener;
import com.sellerel.mscriptslibrary.receiver.NetworkChangeReceiver;
import com.sellerel.mscriptslibrary.utils.CustomWebChromeClient;
import com.sellerel.mscriptslibrary.utils.NetworkConnection;
import com.sellerel.mscriptslibrary.utils.SimpleLocationProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as the listener for three things: the app-config request (onResponse and onFailure), the
 * retry button on the error view (onClick), and connectivity changes (onReceive). Many fields are
 * static, so launch options, handler names and deep-link state are shared by every instance and by
 * the static entry points.
 */
public class SellerelActivity extends AppCompatActivity implements ServiceCallbackListener, View.OnClickListener, NetworkChangeReceiver.OnReceiveListener {

    /**
     * Log tag used by the page-lifecycle logging in the WebViewClient.
     */
    public static final String TAG = "SellerelActivity";
    /**
     * Request code for the barcode scan. onActivityResult hands results with this code to
     * IntentIntegrator.parseActivityResult.
     */
    protected static final int REQUEST_CODE_BARCODE = 49374;
    /**
     * Request code for the page's camera trigger (getPhoto). The picture is written to
     * img_tentative.jpg and read back from that same path in onActivityResult.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Request code for a camera capture started by showCamera. The captured file is reported
     * through mUMA instead of a JavaScript handler.
     */
    protected static final int REQUEST_CODE_THUMBNAIL = 3;
    /**
     * Request code for the gallery chooser started by showGallery. The chosen image Uri is also
     * reported through mUMA.
     */
    protected static final int REQUEST_CODE_GALLERY = 4;

    private Context context;
    /**
     * Permission request codes let onRequestPermissionsResult resume the flow that asked for them:
     * gallery, camera capture, page camera trigger or location.
     */
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 77;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 88;
    /**
     * Kept apart from MY_PERMISSIONS_REQUEST_CAMERA because the page's camera trigger asks only
     * for CAMERA and must rerun getPhoto with the stored compression settings, not open
     * showCamera.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA_PLUGIN = 89;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Absolute path of the last file made by createImageFile. The REQUEST_CODE_THUMBNAIL branch
     * reads it to register or delete the capture, so it must be set before that result arrives.
     */
    public static String filePath;
    private ImageView img;
    LinearLayout errorView;
    /**
     * Main page view. Every handler callback is delivered into it as a javascript: URL. cleanupSdk
     * sets it to null, and many callbacks catch the exception that follows from that.
     */
    WebView webViewContainer;
    /**
     * Empty until onResponse reads a URL from the config. checkNetwork and onClick treat a value
     * containing "http" as proof a page was configured; otherwise they request the config again.
     */
    String webUrl = "";

    /**
     * Receives SDK_MESSAGE broadcasts from the host app. It is registered at the end of onCreate
     * and unregistered in finish.
     */
    private BroadcastReceiver sellerelReciever;
    /**
     * Action of the broadcasts the host app sends into this screen: webviewInvoke, authentication,
     * storelocator or request_navigation replies.
     */
    public static final String SDK_MESSAGE = "com.sellerel.sdk.SDK_MESSAGE";
    /**
     * Action of every broadcast this screen sends to the host app. The extra key names the
     * request, for example metric, storelocator, authentication, parentappwebview or urlRequested.
     */
    public static final String PARENT_DIRECTIVE = "com.sellerel.sdk.PARENT_DIRECTIVE";
    public static final String SIMPLE_WEBVIEW_DIRECTIVE = "com.sellerel.sdk.SIMPLE_WEBVIEW_DIRECTIVE";
    public static ValueCallback<Uri> mUM;
    /**
     * Pending file-chooser callback. Each result or permission branch that answers it sets it back
     * to null, so every callback is answered once with either a Uri or an empty array.
     */
    public static ValueCallback<Uri[]> mUMA;
    public static String mCM;
    /**
     * Options of the page's camera trigger, as strings. decodeCameraFile reads an empty
     * compressionFactor as quality 100 and an empty maximumDimension as no size limit. They are
     * static so the permission callback can rerun getPhoto with the same values.
     */
    public static String compressionFactor;
    public static String maximumDimension;
    public final static int FCR = 1;

    /**
     * Names of the JavaScript functions the page supplied after "handler=" in its trigger URLs.
     * Each kind of request keeps its own name, so an answer that arrives later still reaches the
     * right function.
     */
    public String storeHandler;
    public String locationHandler;
    public String languageHandler;
    public String cameraHandler;
    public String pushNotificationHandler;
    /**
     * Set from the text after "&handler=" on a barcode trigger and used in onActivityResult when
     * the scan returns.
     */
    public String barcodeHandler;
    public String authenticationHandler;
    /**
     * Set by the parentappwebview and parentopenurl triggers. The host's webviewInvoke replies
     * answer through it, and STORE_LOCATOR also copies it into storeHandler.
     */
    public String parentAppWebviewHandler;
    /**
     * True when the page asked for the store locator with operation "getstore". callStore passes
     * it to the store activity, and the STORE_LOCATOR reply resets it to false.
     */
    private boolean isGetStore = false;

    private static SharedPreferences eSharedPreferences;

    /**
     * Request code for callStore. onActivityResult ignores results with this code.
     */
    public static final int CALL_STORE = 5;

    /**
     * Host-supplied listener told, after each page load, whether back navigation inside the page
     * makes sense.
     */
    private static msCallback msMessage;

    /**
     * Connectivity receiver. It reports through onReceive, which forwards to checkNetwork.
     */
    private NetworkChangeReceiver mReceiver;

    /**
     * Latest created instance. It lets the static requestNavigation reach errorView and
     * doNavigation; the cast there assumes onCreate has run at least once.
     */
    static Context staticContextReference;
    /**
     * Pending deep-link target. requestNavigation sets it, and doNavigation consumes it and resets
     * it to null.
     */
    static String navigationDirective;
    static boolean navigationRequested;
    /**
     * False from the start of onCreate until the first onPageFinished. While false,
     * requestNavigation only stores the directive and onPageFinished runs it later.
     */
    static boolean hasLoaded;
    /**
     * Stylesheet URL for printed pages, set by the getappversion trigger's cssUrl. A value without
     * "http" is replaced by a default when printing.
     */
    static String cssFile = "";
    /**
     * Target of the HELP and CONTACT dialogs, set by the getappversion trigger's helpUrl. A value
     * without "http" is replaced by a default when the dialog button is pressed.
     */
    static String helpUrl = "";

    /**
     * Splash overlay. It shows an asset image when a splash file was passed at launch and is set
     * to GONE otherwise; callAppConfig shows the loading dialog only when it is GONE.
     */
    WebView loaderWebview = null;

    /**
     * Wall-clock time of the last onPause, in milliseconds. Zero means never paused, which
     * onResume treats as nothing to check.
     */
    public static long lastPausedTimestamp = 0;

    /**
     * Launch options copied from the intent extras in onCreate. Bundle.getString returns null for
     * a missing key, so a launch that has extras overwrites every field below, even with null.
     */
    public static String passedPushToken;
    public static String passedEnvironment;
    public static String passedAppHanderEnvironment;
    public static String passedVersionIdentifier;
    /**
     * Selects the "ophurl" config key in place of "weburl" in onResponse. It can also be switched
     * on by the urlconfigparam string resource.
     */
    public static Boolean passedUseOph = false;
    /**
     * When true, onCreate hides the action bar or collapses the toolbar instead of showing it.
     */
    public static Boolean passedHidesToolbar = false;
    /**
     * Asset file name of the splash image. Null turns the splash overlay off.
     */
    public static String passedUsesSplashscreen = null;
    /**
     * Text overrides for the external-link dialogs. Null means the matching string resource is
     * used.
     */
    public static String passedExternalLinkMessage = null;
    public static String passedExternalLinkTitle = null;

    public static String passedExternalLinkContinue = null;
    /**
     * Title of the loading dialog and the action bar. It stays "default" only when the launch
     * intent has no extras at all.
     */
    public static String passedAppPharmacyTitle = "default";
    /**
     * App bar supplied by the host before the screen starts. onCreate moves it out of its current
     * parent and into the toolbar.
     */
    public static AppBarLayout optionalAppBar;
    /**
     * Fragment of JSON text built in the broadcast receiver and read later by the posted Runnable.
     * It is static so the anonymous classes share the same value.
     */
    static String optionalParams = "";


    /**
     * Callback for the host app. The default no-op method lets implementers ignore it.
     */
    public interface msCallback {
        default public void backButtonUpdate(boolean canGoBack) {}
    }

    /**
     * Shared loading dialog. onPageStarted shows it again, while onPageFinished, onReceivedError,
     * checkNetwork and cleanupSdk dismiss it.
     */
    public static AlertDialog progressBarDialog;
    /**
     * Builds a fresh indeterminate-progress dialog with a loading message, shows it right away,
     * and stores it in progressBarDialog, replacing any earlier one.
     */
    private void buildProgressBarDialog() {
        LinearLayout NewParentLayout = new LinearLayout(context);
        NewParentLayout.setOrientation(LinearLayout.HORIZONTAL);
        NewParentLayout.setPadding(30, 30, 30, 30);
        NewParentLayout.setGravity(Gravity.LEFT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.LEFT;
        NewParentLayout.setLayoutParams(params);

        // Add ProgressBar
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(30, 30, 30, 30);
        progressBar.setLayoutParams(params);

        // Add text view
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        TextView textView = new TextView(context);
        textView.setText("Loading.. Please wait.");
        textView.setPadding(30, 60, 30, 0);
        textView.setLayoutParams(params2);

        // Add params
        NewParentLayout.addView(progressBar);
        NewParentLayout.addView(textView);

        // Add view in Dialog
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // The later setCancelable(false) overrides this one, so the user cannot dismiss the
        // dialog; only code does.
        dialog.setCancelable(true);
        dialog.setView(NewParentLayout);
        dialog.setCancelable(false);
        dialog.setTitle(passedAppPharmacyTitle);

        // The window size is changed after show() because the dialog's window attributes are
        // filled in by then. WRAP_CONTENT shrinks it to the progress bar and text.
        progressBarDialog = dialog.create();
        progressBarDialog.show();
        if(progressBarDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(progressBarDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            progressBarDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Starts the config request. The dialog is shown only when no splash is covering the screen,
     * and AppConfigDataProvider answers through onResponse or onFailure on this instance.
     */
    private void callAppConfig() {
        if (loaderWebview.getVisibility() == View.GONE) {
            buildProgressBarDialog();
        }
        AppConfigDataProvider appConfigData = new AppConfigDataProvider(this);
        appConfigData.appConfig(this);
    }

    /**
     * Runs on each connectivity change. The loading dialog is dismissed first so it never sits
     * over the error view.
     */
    private void checkNetwork(Boolean isConnected){
        try {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline: the page is swapped for the error view and the host is told "lostnetwork".
        if (!isConnected) {
            webViewContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent(PARENT_DIRECTIVE);
            intent.putExtra("metric", "lostnetwork");
            broadcaster.sendBroadcast(intent);
        } else {
            webViewContainer.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // Online with a configured page: it is reloaded only if the view is still on the start
            // URL, so a user deeper in the app keeps their place. Without a configured URL, the
            // config is fetched again.
            if (webUrl.contains("http")) {
                if (webViewContainer.getUrl().equals(webUrl)) {
                    webViewContainer.reload();
                }
            }
            else {
                callAppConfig();
            }
        }
    }

    /**
     * Prints a WebView through the system print dialog. The document name is "expenseReport"
     * followed by the current local time as yyyy-MM-dd HH:mm:ss, and the job name is the app name
     * plus " Print Test".
     */
    @SuppressLint("LogNotTimber")
    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        //create object of print adapter
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getDefault());
        String now = dateFormat.format(new Date());
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("expenseReport" + now);

        //provide name to your newly generated pdf file
        String jobName = getString(R.string.app_name) + " Print Test";

        //open print dialog
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }
    /**
     * Opens the host's store activity and expects a result with CALL_STORE. The class is looked up
     * by name at run time; when it does not exist, only a stack trace is printed and nothing
     * opens.
     */
    public void callStore() {
        try {
            Intent intent = new Intent(this, Class.forName("com.sellerel.mscriptssampleapp.StoreActivity"));
            intent.putExtra("isGetStore", isGetStore);
            startActivityForResult(intent, CALL_STORE);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it starts a permission request
     * and returns false, and the flow continues in onRequestPermissionsResult. Plugin calls ask
     * for CAMERA alone; other calls also ask for WRITE_EXTERNAL_STORAGE under
     * MY_PERMISSIONS_REQUEST_CAMERA.
     */
    public boolean checkCameraStorgePermission(boolean forPluginCall) {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (forPluginCall) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA_PLUGIN);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern for fine location: true means the caller can proceed now; false means the
     * answer arrives under MY_PERMISSIONS_REQUEST_LOCATION.
     */
    public boolean checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern for storage. A false return hands the gallery flow to the
     * MY_PERMISSIONS_REQUEST_STORAGE branch.
     */
    public boolean checkStorgePermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Tears down the dialog and both WebViews. Each step has its own try, so a failure in one does
     * not skip the others. After this the view fields are null, which the callbacks' catch blocks
     * expect.
     */
    protected void cleanupSdk() {
        try {
            if (progressBarDialog != null) {
                progressBarDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "some kinda issue dsimissing progressBarDialog loader but hey - we didn't crash!... :| ...");
        }
        // Loading about:blank and pausing before destroy stops page scripts and media. The field
        // is set to null so later code can test for teardown.
        try {
            if (webViewContainer != null) {
                webViewContainer.clearHistory();
                webViewContainer.clearCache(true);
                webViewContainer.loadUrl("about:blank");
                webViewContainer.onPause();
                webViewContainer.removeAllViews();
                webViewContainer.destroy();
                webViewContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "some kinda issue destroying the old webview but hey - we didn't crash!... :| ...");
        }
        try {
            if (loaderWebview != null) {
                loaderWebview.clearHistory();
                loaderWebview.clearCache(true);
                loaderWebview.loadUrl("about:blank");
                loaderWebview.onPause();
                loaderWebview.removeAllViews();
                loaderWebview.destroy();
                loaderWebview = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "some kinda issue destroying the loader webview but hey - we didn't crash!... :| ...");
        }
    }

    /**
     * createTempFile adds a random part between the prefix and ".jpg", so repeated captures within
     * one second get distinct names, for example JPEG_<yyyyMMdd_HHmmss>_<random>.jpg.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/!shouttag/");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for the camera result
        filePath = image.getAbsolutePath();
        return image;
    }


    /**
     * Unregistering the receiver before cleanupSdk keeps host broadcasts from reaching WebViews
     * that are about to be destroyed. The try covers a receiver that is already gone.
     */
    @Override
    public void finish() {

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sellerelReciever);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "some kinda issue unregistering the lbm receiver in finish()...");
        }
        sellerelReciever = null;

        cleanupSdk();

        // Call super, which will handle the finish() call
        super.finish();
    }

    /**
     * Called by the camera trigger and again after the camera permission is granted. It stores the
     * options statically, then asks the camera app to write to a fixed file shared through the
     * "<package>.fileprovider" authority.
     */
    public void getPhoto(String cFactor, String mDimension) {

        compressionFactor = cFactor;
        maximumDimension = mDimension;

        if (checkCameraStorgePermission(true)) {
            // Must match the path decodeCameraFile is given in onActivityResult; both use the
            // first app-specific Pictures directory and img_tentative.jpg.
            File imagePath = getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
            File newFile = new File(imagePath, "img_tentative.jpg");
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newFile);

            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(camera, REQUEST_CODE_CAMERA);
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    }

    public void intentCamera() {
        if (checkCameraStorgePermission(false)) {
            showCamera();
        }
    }

    public void intentGallery() {
        if (checkStorgePermission()) {
            showGallery();
        }
    }

    /**
     * Handles every startActivityForResult in this screen. Results are sent back to the page
     * handler or to the file-chooser callback, depending on the request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // The barcode result with null contents means the user backed out, and the page gets
            // status "cancelled".
            case REQUEST_CODE_BARCODE:
                final IntentResult barcodeResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (barcodeResult != null) {
                    if (barcodeResult.getContents() == null) {
                        webViewContainer.loadUrl("javascript:" + barcodeHandler + "('{\"status\":\"cancelled\"}')");
                    } else {
                        // JSONObject.quote turns the result JSON into a JavaScript string literal,
                        // so a scan of 123 calls the handler with the text
                        // {"status":"success","data":{"decoded":"123"}}.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    JSONObject data = new JSONObject();
                                    data.put("decoded", barcodeResult.getContents());
                                    JSONObject result = new JSONObject();
                                    result.put("status", "success");
                                    result.put("data", data);
                                    webViewContainer.evaluateJavascript(
                                            barcodeHandler + "(" + JSONObject.quote(result.toString()) + ")", null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case REQUEST_CODE_CAMERA:
                // A result code of 0 is RESULT_CANCELED. The page gets failure code 3. Any other
                // code decodes the picture file.
                if (resultCode == 0) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            webViewContainer.loadUrl("javascript:" + cameraHandler + "('{\"status\":\"failure\",\"data\":" +
                                    "{\"error_reason\": \"User cancelled the operation\", \"error_code\": " + "3" + "}}')");

                            // 3: User cancelled the operation
                        }
                    });

                } else {

                    File imagePath = getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
                    final File newFile = new File(imagePath, "img_tentative.jpg");
                    decodeCameraFile(newFile);
                }
                break;
            // Camera capture started by showCamera. On success the file path is inserted into
            // MediaStore to get a content Uri for the chooser; on cancel the empty temp file is
            // deleted and an empty array is returned.
            case REQUEST_CODE_THUMBNAIL:
                File file = new File(filePath);
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoURI;
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);

                    photoURI = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    mUMA.onReceiveValue(new Uri[]{photoURI});

                    mUMA = null;
                } else {
                    // Delete the temporary image file
                    if (file.exists()) {
                        file.delete();
                    }
                    mUMA.onReceiveValue(new Uri[]{});
                    mUMA = null;
                }
                break;
            // A picked image is sent to the media scanner and returned to the chooser. Any other
            // result returns an empty array.
            case REQUEST_CODE_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoURI = intent.getData();
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoURI);

                    sendBroadcast(mediaScanIntent);
                    mUMA.onReceiveValue(new Uri[]{photoURI});
                    mUMA = null;
                } else {
                    mUMA.onReceiveValue(new Uri[]{});
                    mUMA = null;
                }
                break;
            case CALL_STORE:
                break;
        }
    }

    /**
     * Decodes the captured JPEG in two passes, rotates it upright from EXIF, compresses it and
     * sends it to cameraHandler as Base64 inside the success JSON.
     */
    private Bitmap decodeCameraFile(final File f) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled in, so the sample size
        // can be chosen without loading all the pixels.
        o.inJustDecodeBounds = true;
        Bitmap bitmapPic = null;
        try {
            FileInputStream fi = new FileInputStream(f);
            BitmapFactory.decodeStream(fi, null, o);
            fi.close();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        int scale = 1;
        // Power-of-two sample size: max 1000 on a 4000x3000 image gives 1000/4000 = 0.25,
        // log(0.25)/log(0.5) = 2, and 2^2 = 4, so it decodes at 1000x750. On 3000x2000 the ratio
        // gives 1.58, ceil gives 2, and the scale is still 4. An empty limit means
        // Integer.MAX_VALUE, so there is no scaling.
        int MAX_IMAGE_SIZE = maximumDimension.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(maximumDimension);
        if (o.outHeight > MAX_IMAGE_SIZE || o.outWidth > MAX_IMAGE_SIZE) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(MAX_IMAGE_SIZE /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try {
            FileInputStream fi = new FileInputStream(f);
            bitmapPic = BitmapFactory.decodeStream(fi, null, o2);
            fi.close();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        try {
            ExifInterface ei = new ExifInterface(f.toString());
            String orientation = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            Log.d("EXIF value", String.valueOf(orientation));
            // EXIF orientation 6, 8 and 3 are turned by 90, 270 and 180 degrees. A missing tag
            // gives null, and equalsIgnoreCase(null) is false, so the bitmap stays as decoded.
            if ("6".equalsIgnoreCase(orientation)) {
                bitmapPic = rotate(bitmapPic, 90);
            } else if ("8".equalsIgnoreCase(orientation)) {
                bitmapPic = rotate(bitmapPic, 270);
            } else if ("3".equalsIgnoreCase(orientation)) {
                bitmapPic = rotate(bitmapPic, 180);
            }

        } catch (final IOException e) {
        }
        // compressionFactor is a 0–1 fraction: "0.8" rounds to quality 80. An empty value keeps
        // 100.
        int bitmapquality = compressionFactor.isEmpty() ? 100 : Math.round(Float.parseFloat(compressionFactor) * 100);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapPic.compress(Bitmap.CompressFormat.JPEG, bitmapquality, baos);
        final String base64EncodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

        // The Base64 text is placed inside the single-quoted JSON string handed to cameraHandler.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webViewContainer.loadUrl("javascript:" + cameraHandler + "('" + "{\"status\":\"success\",\"data\":{\"imageData\":\""
                        + base64EncodedImage + "\"}}')");
            }
        });

        return bitmapPic;
    }

    /**
     * Builds a new bitmap through a rotation matrix. For 90 or 270 degrees the output width and
     * height swap. Filtering is on for smoother edges.
     */
    public static Bitmap rotate(Bitmap source, int angle) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, w, h, mtx, true);
    }

    /**
     * Retry button on the error view. The host is told "networktryagain" on every press, and the
     * page is reloaded or the config fetched only when NetworkConnection reports a connection.
     */
    @Override

    public void onClick(View v) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(PARENT_DIRECTIVE);
        intent.putExtra("metric", "networktryagain");
        broadcaster.sendBroadcast(intent);
        if (NetworkConnection.getStatus(this)) {
            if (webUrl.contains("http")) {
                webViewContainer.loadUrl(webUrl);
            }
            else {
                callAppConfig();
            }
        }
    }

    /**
     * Sets up the whole screen: reads launch options, builds views and the back handling, creates
     * the host broadcast receiver and the WebViewClient bridge, then registers both receivers
     * last.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "savedInstanceState");

        // Reset before anything else so a deep link requested during startup is deferred until the
        // first onPageFinished.
        hasLoaded = false;

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        Log.i(TAG, String.valueOf(extras));

        if (extras != null) {
            passedPushToken = extras.getString("push_token");
            passedEnvironment = extras.getString("environment");
            passedAppHanderEnvironment = extras.getString("app_handler_environment");
            passedVersionIdentifier = extras.getString("version_identifier");
            passedUseOph = extras.getBoolean("legacy_option", false);
            passedHidesToolbar = extras.getBoolean("hide_toolbar", false);
            passedUsesSplashscreen = extras.getString("use_splashscreen");
            passedExternalLinkMessage = extras.getString("external_link_message");
            passedExternalLinkTitle = extras.getString("external_link_title");
            passedExternalLinkContinue = extras.getString("external_link_continue");
            passedAppPharmacyTitle = extras.getString("app_pharmacy_title");
        }

        // if they haven't explicitly set the oph option, fall back on res string var
        if (!passedUseOph && getResources().getString(R.string.urlconfigparam) != null && getResources().getString(R.string.urlconfigparam).equalsIgnoreCase("oph")) {
            passedUseOph = true;
        }

        // The layout must be set before findViewById, and the support action bar exists only after
        // it is set.
        setContentView(R.layout.activity_sellerel);

        // getSupportActionBar can be null when the theme has no action bar; the exception is
        // caught and only logged.
        try {
            getSupportActionBar().setTitle(passedAppPharmacyTitle); // default
        } catch (Exception e) {
            Log.d("", "caught exception attempting to set pharmacy title");
        }

        errorView = findViewById(R.id.lLayoutRequestError);
        webViewContainer = findViewById(R.id.the_webview);
        loaderWebview = findViewById(R.id.loader_view);

        // With a splash file, the loader shows that asset image centered in an HTML page. Without
        // one, the loader is hidden, so callAppConfig shows the progress dialog instead.
        if (!(passedUsesSplashscreen == null)) {
            loaderWebview.loadDataWithBaseURL("file:///android_res/drawable/app_icon.jpg", "<div style=\"display: flex; justify-content: center; align-items: center; height: 100%;\"><img src='file:///android_asset/" + passedUsesSplashscreen + "' /></div>", "text/html", "utf-8", null);
        } else {
            loaderWebview.setVisibility(View.GONE);
        }

        // Back handling: the insidehome route always closes the screen, other pages step back
        // through WebView history unless on the home route, and otherwise the screen closes.
        // setEnabled(false) comes before finish so the dispatcher stops sending back presses here.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (webViewContainer.getUrl().toString().contains("#/insidehome")) {
                        setEnabled(false);
                        finish();
                    } else if (webViewContainer.canGoBack() && !webViewContainer.getUrl().toString().contains("#/home")) {
                        webViewContainer.goBack();
                    } else {
                        setEnabled(false);
                        finish();
                    }
                } catch(Exception e) {
                    // Reached when getUrl() is null or the view is gone. Without a view the screen
                    // closes; otherwise it still tries to go back.
                    if (webViewContainer == null) {
                        setEnabled(false);
                        finish();
                    } else {
                        webViewContainer.goBack();
                    }
                }
            }
        };
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);
        Button errorBtnRetry = ((Button) errorView.findViewById(R.id.btnRetry));
        errorBtnRetry.setOnClickListener(this);

        // Both references are set here, before any callback that uses them can run.
        // requestNavigation casts staticContextReference back to this class.
        context = this;
        staticContextReference = this;

        try {
            // if the host app supplied an app bar, re-parent it into the toolbar
            // the host may use either a toolbar or an action bar

            final ActionBar actionBar = getSupportActionBar();
            final Toolbar toolbar = findViewById(R.id.toolbar);

            // A view can have only one parent, so the host app bar is removed from its current one
            // before being added. Zero content insets let it span the full toolbar width.
            if (optionalAppBar != null) {
                ((ViewGroup) optionalAppBar.getParent()).removeView(optionalAppBar);

                // if we're supplying the toolbar, tell it not to add insets
                toolbar.setContentInsetsAbsolute(0,0);

                toolbar.addView(optionalAppBar, new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ));
            }

            // With no action bar from the theme, the layout toolbar becomes the support action bar
            // unless hidden. With a theme action bar, the toolbar is collapsed and the action bar
            // shows an up arrow or is hidden.
            if (actionBar == null) {
                if (toolbar != null) {
                    if (!passedHidesToolbar) {
                        setSupportActionBar(toolbar);
                    } else {
                        toolbar.setMinimumHeight(0);
                    }
                }
            } else {
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE); // make as invisible as it can get
                    toolbar.setMinimumHeight(0);
                }
                if (!passedHidesToolbar) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    getSupportActionBar().hide();
                }
            }
        } catch (Exception e) {
            Log.d("", "caught exception attempting to evaluate action/tool bar support");
        }

        // initialise broadcast listener
        sellerelReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Dispatches on which extra the host sent, in order: webviewInvoke,
                // authentication, storelocator, request_navigation. Only the first one present is
                // handled.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.getString("webviewInvoke") != null) {
                        if (extras.getString("webviewInvoke").equals("STORE_LOCATOR")) {
                            // The page's parentAppWebview handler is reused as storeHandler, so
                            // the later STORELOCATOR_RESPONSE answers through it. The page is told
                            // to clear its pageDirective, and the host is asked to display the
                            // store locator in set mode.
                            storeHandler = parentAppWebviewHandler;
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        webViewContainer.loadUrl("javascript:" + parentAppWebviewHandler + "(" + "'{\"status\":\"success\",\"data\":{\"pageDirective\":\"\"}}'" + ")");
                                    } catch (Exception e) {
                                        Log.d("", "caught exception in webiewInvoke STORE_LOCATOR handler (likely WVC null) but hey - we didn't crash!... :| ...");
                                    }
                                }
                            });
                            try {
                                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                                Intent parentAppWebviewIntent = new Intent(PARENT_DIRECTIVE);
                                isGetStore = false; // setPharmacy
                                parentAppWebviewIntent.putExtra("storelocator", "DISPLAY");
                                broadcaster.sendBroadcast(parentAppWebviewIntent);
                            } catch (Exception e) {
                                Log.d("", "caught exception in lbm storelocator dispatch received from STORE_LOCATOR request in webviewInvoke");
                            }
                        } else if (extras.getString("webviewInvoke").equals("HELP")) {
                            // HELP tells the page to switch to the help directive, then asks the
                            // user to confirm leaving the app. Continue opens helpUrl in an
                            // external app. Missing launch texts fall back to string resources.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    webViewContainer.loadUrl("javascript:" + parentAppWebviewHandler + "(" + "'{\"status\":\"success\",\"data\":{\"pageDirective\":\"help\"}}'" + ")");
                                    webViewContainer.loadUrl("javascript:" + parentAppWebviewHandler + "(" + "'{\"status\":\"success\",\"data\":{\"pageDirective\":\"help\"}}'" + ")");
                                    AlertDialog alertDialog = new AlertDialog.Builder(SellerelActivity.this).create();
                                    if (passedExternalLinkMessage != null) {
                                        alertDialog.setMessage(passedExternalLinkMessage);
                                    } else {
                                        alertDialog.setMessage(getString(R.string.external_link_message));
                                    }
                                    if (passedExternalLinkTitle != null) {
                                        alertDialog.setTitle(passedExternalLinkTitle);
                                    } else {
                                        alertDialog.setTitle(getString(R.string.external_link_title));
                                    }
                                    String continueLabel;
                                    if (passedExternalLinkContinue != null) {
                                        continueLabel = passedExternalLinkContinue;
                                    } else {
                                        continueLabel = getString(R.string.external_link_continue);
                                    }
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, continueLabel,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    // The fallback is written into the static helpUrl,
                                                    // so it is used for later presses too.
                                                    if (!helpUrl.contains("http")) {
                                                        // fall back to the default help page if helpUrl wasn't set
                                                        helpUrl = "https://help.pharmacy.example/";
                                                    }
                                                    Intent intenit = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl));
                                                    startActivity(intenit);
                                                }
                                            });

                                    //noinspection deprecation
                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    alertDialog.show();
                                }
                            });
                        } else if (extras.getString("webviewInvoke").equals("EMPTY")){
                            // EMPTY only tells the page to clear its pageDirective.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        webViewContainer.loadUrl("javascript:" + parentAppWebviewHandler + "(" + "'{\"status\":\"success\",\"data\":{\"pageDirective\":\"\"}}'" + ")");
                                    } catch (Exception e) {
                                        Log.d("", "caught exception in parentAppWebviewHandler (likely WVC null)!  webviewInvoke was EMPTY... :| ...");
                                    }
                                }
                            });
                        } else if (extras.getString("webviewInvoke").equals("CONTACT")){
                            // CONTACT works like HELP but reports the contact directive and opens
                            // helpUrl with "#contactus" appended.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    webViewContainer.loadUrl("javascript:" + parentAppWebviewHandler + "(" + "'{\"status\":\"success\",\"data\":{\"pageDirective\":\"contact\"}}'" + ")");
                                    AlertDialog alertDialog = new AlertDialog.Builder(SellerelActivity.this).create();
                                    final String contentMessage = getString(R.string.external_link_continue);

                                    if (passedExternalLinkMessage != null) {
                                        alertDialog.setMessage(passedExternalLinkMessage);
                                    } else {
                                        alertDialog.setMessage(getString(R.string.external_link_message));
                                    }
                                    if (passedExternalLinkTitle != null) {
                                        alertDialog.setTitle(passedExternalLinkTitle);
                                    } else {
                                        alertDialog.setTitle(getString(R.string.external_link_title));
                                    }

                                    String coolContentMessageFromTheClient = passedExternalLinkContinue;
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, coolContentMessageFromTheClient != null ? coolContentMessageFromTheClient : contentMessage,

                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    if (!helpUrl.contains("http")) {
                                                        // fall back to the default help page if helpUrl wasn't set
                                                        helpUrl = "https://help.pharmacy.example/";
                                                    }
                                                    Intent intenit = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl + "#contactus"));
                                                    startActivity(intenit);
                                                }
                                            });

                                    //noinspection deprecation
                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    alertDialog.show();
                                }
                            });
                        }
                    } else if (extras.getString("authentication") != null) {
                        // The reply is built as raw JSON text with the last value left open; the
                        // "\"}}" added when the handler is called closes it. For userID u1 and
                        // authToken t1 the page gets
                        // {"status":"success","data":{"userID":"u1","authToken":"t1"}}.
                        if (extras.getString("authentication").equals("AUTHENTICATION_RESPONSE")) {
                            if (extras.getString("authToken") != null) {
                                optionalParams = "\"userID\":\"" + extras.getString("userID") + "\",\"authToken\":\"" + extras.getString("authToken");

                                if (extras.getString("password") != null) { optionalParams += "\",\"dob\":\"" + extras.getString("password"); }
                                if (extras.getString("dob") != null) { optionalParams += "\",\"dob\":\"" + extras.getString("dob"); }
                                if (extras.getString("email") != null) { optionalParams += "\",\"email\":\"" + extras.getString("email"); }
                                if (extras.getString("phoneNumber") != null) { optionalParams += "\",\"phoneNumber\":\"" + extras.getString("phoneNumber"); }
                                if (extras.getString("homeStoreNCPDID") != null) { optionalParams += "\",\"homeStoreNCPDID\":\"" + extras.getString("homeStoreNCPDID"); }

                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            webViewContainer.loadUrl("javascript:" + authenticationHandler + "(" + "'{\"status\":\"success\",\"data\":{" + optionalParams + "\"}}'" + ")");
                                        } catch (Exception e) {
                                            Log.d("", "caught exception in authentication handler (likely WVC null) but hey - we didn't crash!... :| ...");
                                        }
                                    }
                                });
                            }
                            else {
                                // Without an authToken the page gets a failure explaining that no
                                // token or password was provided.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            webViewContainer.loadUrl("javascript:" + authenticationHandler + "(" + "'{\"status\":\"failure\",\"data\":{\"error_reason\":" + "\"" + "token or password not provided" + "\"" + "}}'" + ")");
                                        } catch (Exception e) {
                                            Log.d("", "caught exception in authentication handler (likely WVC null) - didn't have AUTHENTICATION_RESPONSE!... :| ...");
                                        }
                                    }
                                });
                            }
                        } else if (extras.getString("authentication").equals("DEAUTHENTICATION")) {
                            // DEAUTHENTICATION answers the page with success and empty data.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webViewContainer.loadUrl("javascript:" + authenticationHandler + "(" + "'{\"status\":\"success\",\"data\":{}}'" + ")");
                                }
                            });
                        }
                    } else if (extras.getString("storelocator") != null) {
                        if (extras.getString("storelocator").equals("STORELOCATOR_RESPONSE")) {
                            // Nothing is sent unless selectedNCPDID is present. Optional fields
                            // are added with the same open-last-value pattern as the
                            // authentication reply.
                            if (extras.getString("selectedNCPDID") != null ) {
                                optionalParams = "";
                                try {
                                    if (extras.getString("selectedNCPDID") != null) { optionalParams += "\"selectedNCPDID\":\"" + extras.getString("selectedNCPDID"); }
                                    if (extras.getString("state") != null) { optionalParams += "\",\"state\":\"" + extras.getString("state"); }
                                    // City and address lines escape single quotes because the JSON
                                    // is placed inside a single-quoted JavaScript string in the
                                    // javascript: URL.
                                    if (extras.getString("city") != null) { optionalParams += "\",\"city\":\"" + extras.getString("city").replace("'","\\'"); }
                                    if (extras.getString("zip") != null) { optionalParams += "\",\"zip\":\"" + extras.getString("zip"); }
                                    if (extras.getString("addressLine1") != null) { optionalParams += "\",\"addressLine1\":\"" + extras.getString("addressLine1").replace("'", "\\'"); }
                                    if (extras.getString("addressLine2") != null) { optionalParams += "\",\"addressLine2\":\"" + extras.getString("addressLine2").replace("'", "\\'"); }
                                    if (extras.getString("homeStoreNCPDID") != null) { optionalParams += "\",\"homeStoreNCPDID\":\"" + extras.getString("homeStoreNCPDID"); }
                                    if (extras.getString("storelocator") != null) { optionalParams += "\",\"storelocator\":\"" + extras.getString("storelocator"); }
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            // Uses storeHandler, which the storelocator trigger or
                                            // the STORE_LOCATOR reply set earlier.
                                            webViewContainer.loadUrl("javascript:" + storeHandler + "(" + "'{\"status\":\"success\",\"data\":{" + optionalParams + "\"}}'" + ")");
                                        }
                                    });
                                } catch (Exception e) {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                webViewContainer.loadUrl("javascript:" + storeHandler + "(" + "'{\"status\":\"failure\",\"data\":{\"error_reason\": \"Something went wrong\", \"error_code\": " + "4" + "}}'" + ")");
                                            } catch (Exception f) {
                                                Log.d("", "caught exception in store locator handler (likely WVC null)!... :| ...");
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } else if (extras.getString("request_navigation") != null) {
                        // Deep-link request from the host. It runs now or waits for the first page
                        // load, depending on hasLoaded.
                        requestNavigation(extras.getString("request_navigation"));
                    }
                }
            }
        };

        // The connectivity filter is built here but registered only at the end of onCreate,
        // together with the host receiver.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new NetworkChangeReceiver();
        mReceiver.setOnReceiveListener(this);

        // Clearing all web storage on each create, together with LOAD_NO_CACHE below, starts the
        // page with no stored data from a previous session.
        WebStorage.getInstance().deleteAllData();
        webViewContainer.setAccessibilityDelegate(new View.AccessibilityDelegate());
        WebSettings webSettings = webViewContainer.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The "appinapp" suffix on the user agent lets the loaded page detect that it runs inside
        // this screen.
        String userAgent = webSettings.getUserAgentString() + " " + "appinapp";
        webSettings.setUserAgentString(userAgent);

        // Remote debugging of page contents is on only when the app handler environment is "dev",
        // ignoring case.
        if (passedAppHanderEnvironment != null && passedAppHanderEnvironment.equalsIgnoreCase("dev")) {
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webViewContainer.setWebChromeClient(new CustomWebChromeClient(this));


        // The bridge between page and native code: it filters navigations, runs nativetrigger
        // actions, and drives the loading dialog, splash fade and deferred deep links.
        webViewContainer.setWebViewClient(new WebViewClient() {

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                Log.d(TAG, "onScaleChanged");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Show dialog if page started loading
                Log.d(TAG, "onPageStarted: " + url);
                // Only an existing dialog is shown again; none is built here, so the very first
                // load relies on callAppConfig or onPageFinished having built one.
                try {
                    if (progressBarDialog != null && !progressBarDialog.isShowing()) {
                        progressBarDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning true stops the WebView from loading the URL. Only URLs containing
            // heimdall, accessToken or remscripts load. mailto: and tel: open the mail or dial app
            // and are then blocked like every other URL.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Decoded first, so percent-escaped characters in the options, such as braces and
                // quotes, are readable by the JSON parsing below.
                String urlStr = Uri.decode(request.getUrl().toString());
                if (urlStr.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(urlStr)));
                } else if (urlStr.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(urlStr)));
                }
                if (urlStr.startsWith("nativetrigger:")) {
                    // Splits off the scheme at the first colon and splits the rest on "|".
                    // payload[0] is "nativetrigger" and payload[1] is the first piece, the only
                    // one the branches read.
                    String[] result = urlStr.split(":", 2); // results come out as an object[] with [0] being nativetrigger: and all the rest of the goodies

                    String[] pass = urlStr.split(":", 2);
                    pass = pass[1].split("\\|");
                    String[] payload = Arrays.copyOf(result, pass.length + 1);
                    System.arraycopy(pass, 0, payload, 1, pass.length);
                    Log.d(TAG, "Split nativetrigger URL: " + payload.toString());

                    String actionDirective = payload[1];
                    Object types = null;
                    JSONObject strObj = null;
                    try {

                        // The options JSON runs from after "options=" to the "}" before the next
                        // "&". Without "}&" everything after "ptions=" is parsed. If the "types"
                        // key is missing, strObj stays set and types stays null.
                        if (payload[1].indexOf("}&") != -1) {
                            strObj = new JSONObject(payload[1].substring(payload[1].indexOf("options=") + 8, payload[1].indexOf("}&") + 1));
                        }else{
                            strObj = new JSONObject(payload[1].split("ptions=")[1]);
                        }
                        Object objval = new JSONTokener(strObj.getString("types")).nextValue();
                        types = objval;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Branches are tried in order and match by substring anywhere in payload[1],
                    // so the earliest matching keyword wins.
                    if (payload[1].contains("barcode")) {
                        // Handler names are the text after "&handler=" here and for camera (9
                        // characters skipped) and after "handler=" elsewhere (8 characters), up to
                        // the end of payload[1].
                        barcodeHandler = payload[1].substring(payload[1].indexOf("&handler=") + 9, payload[1].length());
                        IntentIntegrator integrator = new IntentIntegrator(SellerelActivity.this);
                        //noinspection deprecation
                        JSONArray jsonArray = new JSONArray();

                        try {
                            // "types" may be one string or an array. Either way it becomes the
                            // list of formats passed to initiateScan, and the result returns to
                            // onActivityResult with REQUEST_CODE_BARCODE.
                            if (types instanceof JSONArray) {
                                jsonArray = strObj.optJSONArray("types");
                            } else {
                                jsonArray.put(strObj.getString("types"));
                            }
                            integrator.initiateScan(Arrays.asList(jsonArray.join(",").split(",")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (payload[1].contains("disposepharmacy")) {
                        // Closes the screen through finish, which also unregisters receivers and
                        // destroys the WebViews.
                        finish();
                    } else if (payload[1].contains("refreshappinapp")) {
                        // recreate runs onCreate again, which clears web storage and fetches the
                        // config anew.
                        recreate();
                    } else if (payload[1].contains("storelocator")) {
                        storeHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                            Intent intent = new Intent(PARENT_DIRECTIVE);
                            try {
                                // operation "getstore" asks the host for a GETSTORE lookup and
                                // sets isGetStore. Missing options or any other operation ask it
                                // to DISPLAY the locator in set mode.
                                if (strObj != null && strObj.getString("operation").equals("getstore")) {
                                    isGetStore = true; // getPharmacy
                                    intent.putExtra("storelocator", "GETSTORE");
                                } else {
                                    isGetStore = false; // setPharmacy
                                    intent.putExtra("storelocator", "DISPLAY");
                                }
                                broadcaster.sendBroadcast(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    } else if (payload[1].contains("parentappwebview")) {
                        // Forwards the options' "specifier" to the host, or DISPLAY when there is
                        // none. The host replies through webviewInvoke.
                        parentAppWebviewHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                        Intent intent = new Intent(PARENT_DIRECTIVE);
                        try {
                            if (strObj != null && strObj.has("specifier")){
                                intent.putExtra("parentappwebview", strObj.getString("specifier"));
                            } else {
                                intent.putExtra("parentappwebview", "DISPLAY");
                            }
                            broadcaster.sendBroadcast(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (payload[1].contains("parentopenurl")) {
                        parentAppWebviewHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                        Intent intent = new Intent(PARENT_DIRECTIVE);

                        if (strObj != null) {
                            try {
                                // getString throws when "urlrequested" is missing, so the
                                // broadcast goes out only when the page supplied a URL.
                                if (strObj.getString("urlrequested") != null) {
                                    intent.putExtra("urlRequested", strObj.getString("urlrequested"));
                                    broadcaster.sendBroadcast(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (payload[1].contains("patientinfo")) {
                            // Tells the host that patient info navigation was requested; the page
                            // gets no reply here.
                            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                            Intent intent = new Intent(PARENT_DIRECTIVE);
                            intent.putExtra("patientinfo", "NAVIGATION_REQUESTED");
                            broadcaster.sendBroadcast(intent);
                    } else if (payload[1].contains("getappversion")) {
                        // Stores the page's helpUrl and cssUrl for later help, contact and print
                        // actions, then returns the version string. The launch's
                        // version_identifier overrides the appversion resource.
                        try {
                            if (strObj != null) {
                                if (strObj.has("helpUrl")) {
                                    helpUrl = strObj.getString("helpUrl");
                                }
                                if (strObj.has("cssUrl")) {
                                    cssFile = strObj.getString("cssUrl");
                                }
                            }

                            String versionIdentifier = getString(R.string.appversion);
                            if (passedVersionIdentifier != null) {
                                versionIdentifier = passedVersionIdentifier;
                            }
                            String currentVersionHanlder = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());

                            webViewContainer.loadUrl("javascript:" + currentVersionHanlder + "('" + versionIdentifier + "')");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (payload[1].contains("weblink")) {
                        // open the requested page in a simple webview activity
                        try {
                            // Opens the "page" option in SimpleWebviewActivity. Without a page
                            // option nothing happens.
                            if (strObj != null && strObj.has("page")) {
                                String page = strObj.getString("page");

                                //noinspection SpellCheckingInspection
                                Intent intentnew = new Intent(SellerelActivity.this, SimpleWebviewActivity.class);
                                intentnew.putExtra("pageToLoad", page);

                                try {
                                    startActivity(intentnew);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (payload[1].contains("camera")) {
                        // The local compressionFactor and maximumDimension hide the static fields
                        // of the same name; getPhoto copies them into the statics. Malformed
                        // options return before anything is sent to the page.
                        cameraHandler = payload[1].substring(payload[1].indexOf("&handler=") + 9, payload[1].length());

                        String compressionFactor = new String("");
                        String maximumDimension = new String("");
                        if (strObj != null) {
                            try {

                                if (strObj.has("compressionFactor")) {
                                    compressionFactor = strObj.getString("compressionFactor");
                                }

                                if (strObj.has("maxDimension")) {
                                    maximumDimension = strObj.getString("maxDimension");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                return true;
                            }
                        }
                        getPhoto(compressionFactor, maximumDimension);
                    } else if (payload[1].contains("openexternal")) {
                        // showConfirmation true actually skips the dialog and opens the link at
                        // once. That happens for one particular store-page address or when flag is
                        // "false"; every other link first shows a confirmation dialog.
                        String externalLink = new String("");
                        Boolean showConfirmation = false;
                        if (strObj != null) {
                            try {
                                if (strObj.has("externalUrl")) {
                                    externalLink = strObj.getString("externalUrl");
                                }
                                if (externalLink.contains("refill.pharmacy.example/csweb/#/store")) {
                                    showConfirmation = true;
                                }
                                if (strObj.has("flag")) {
                                    if (strObj.getString("flag").equalsIgnoreCase("false")) {
                                        showConfirmation = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return true;
                            }
                        }
                        try {
                            if (showConfirmation) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalLink));
                                startActivity(intent);
                            } else {
                                AlertDialog alertDialog = new AlertDialog.Builder(SellerelActivity.this).create();
                                final String contentMessage = getString(R.string.external_link_continue);

                                if (passedExternalLinkMessage != null) {
                                    alertDialog.setMessage(passedExternalLinkMessage);
                                } else {
                                    alertDialog.setMessage(getString(R.string.external_link_message));
                                }
                                if (passedExternalLinkTitle != null) {
                                    alertDialog.setTitle(passedExternalLinkTitle);
                                } else {
                                    alertDialog.setTitle(getString(R.string.external_link_title));
                                }

                                String coolContentMessageFromTheClient = passedExternalLinkContinue;
                                // A final copy is needed because the anonymous click listener
                                // captures it.
                                final String finalUrl = externalLink;
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, coolContentMessageFromTheClient != null ? coolContentMessageFromTheClient : contentMessage,

                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intenit = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                                                startActivity(intenit);
                                            }
                                        });

                                //noinspection deprecation
                                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            Log.d("", "caught exception in openexternal (likely activity was disposed before the dialog was displayed");
                        }
                    } else if (payload[1].contains("location")) {

                        // With permission, one location update is sent to the handler as JSON
                        // text. Without it, the request resumes in onRequestPermissionsResult,
                        // which reads the stored locationHandler.
                        locationHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                        if (checkLocationPermission()) {
                            SimpleLocationProvider provider = new SimpleLocationProvider();
                            provider.requestSingleUpdate(getApplicationContext(), SellerelActivity.this, new SimpleLocationProvider.LocationCallback() {
                                @Override
                                public void onNewLocationAvailable(Location location) {
                                    webViewContainer.loadUrl("javascript:" + locationHandler + "('{\"status\":\"success\",\"data\":{\"latitude\":\"" + location.getLatitude() + "\",\"longitude\":\"" + location.getLongitude() + "\"}}')");
                                }
                            });
                        }

                    } else if (payload[1].contains("language")) {

                        // Replies with Locale.getDefault().toString(), for example "en_US".
                        languageHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());

                        webViewContainer.loadUrl("javascript:" + languageHandler + "('{\"status\":\"success\",\"data\":{\"language\":\"" + Locale.getDefault().toString() + "\"}}')");

                    } else if (payload[1].contains("print")) {

                        // Reads the innerHTML of the element with id "content". evaluateJavascript
                        // returns it JSON-encoded, so it arrives wrapped in quotes with backslash
                        // escapes.
                        webViewContainer.evaluateJavascript("(function() { return (document.getElementById(\"content\").innerHTML); })();",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String html) {
                                        try {
                                            if(html.charAt(0) == '"' && html.charAt(html.length() - 1) == '"') {
                                                html = html.substring(1, html.length() - 1);
                                            }

                                            // The fallback stylesheet is written into the static
                                            // cssFile, so later prints reuse it.
                                            if(!cssFile.contains("http")) {
                                                cssFile = "https://assets.pharmacy.example/web7/V7.4.16.0/css/base/app.css";
                                            }

                                            String beg = "<html><head><link type='text/css' rel='stylesheet' href='https://maxcdn.bootstrapcdn.com/bootstrap/3.3.5/css/bootstrap.min.css'><link type='text/css' rel='stylesheet' href='"+ cssFile +"'></head><body>";
                                            String end = "</body></html>";
                                            Properties properties = new Properties();
                                            properties.load(new StringReader("key=" + html));
                                            System.out.println("Escaped value: " + properties.getProperty("key"));
                                            html =  beg + properties.getProperty("key") + end;
                                            // The HTML is printed from a separate WebView that is
                                            // never shown. The print job starts in its
                                            // onPageFinished, after the content has been laid out.
                                            WebView webView = new WebView(SellerelActivity.this);
                                            webView.setWebViewClient(new WebViewClient() {
                                                public void onPageFinished(WebView view, String url) {
                                                    createWebPrintJob(view);
                                                    Log.v("","insude the finished");
                                                }
                                            });
                                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                        } catch (Exception e) {
                                            Log.v("","______"+e);
                                        }
                                    }
                                });
                    } else if (payload[1].contains("externallink")) {
                        // Only a flag of "false" changes Global.isExternalLink; this branch never
                        // sets it back to true.
                        if (strObj != null && strObj.has("flag")) {
                                try {
                                    if (strObj.getString("flag").equalsIgnoreCase("false")) {
                                        Global.isExternalLink = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return true;
                                }
                            }

                    } else if (payload[1].contains("getsdkversion")) {

                        String currentVersionHanlder = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());

                    } else if (payload[1].contains("getappbuildinfo")) {
                        String currentVersionHanlder = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());

                        try {
                            // versionName from the installed package is returned as appversion in
                            // the success JSON.
                            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
                            String versionName = pInfo.versionName;

                            webViewContainer.loadUrl("javascript:" + currentVersionHanlder + "(" + "'{\"status\":\"success\",\"data\":{\"appversion\":\"" + versionName + "\"}}'" + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    } else if (payload[1].contains("authentication")) {
                        // "request" asks the host to authenticate; the page is answered later by
                        // the AUTHENTICATION_RESPONSE broadcast. "deauthenticate" and
                        // "validationfail" notify the host and answer success at once. Missing
                        // options raise an exception that ends the call.
                        try {
                            if (strObj.has("operation")) {
                                String operation = strObj.getString("operation");
                                if (operation.equals("request")) {
                                    authenticationHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                                    LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                                    Intent intent = new Intent(PARENT_DIRECTIVE);
                                    intent.putExtra("authentication", "AUTHENTICATION_REQUESTED");
                                    broadcaster.sendBroadcast(intent);
                                } else if (operation.equals("deauthenticate")) {
                                    authenticationHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                                    LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                                    Intent intent = new Intent(PARENT_DIRECTIVE);
                                    intent.putExtra("authentication", "DEAUTHENTICATE");
                                    broadcaster.sendBroadcast(intent);
                                    webViewContainer.loadUrl("javascript:" + authenticationHandler + "(" + "'{\"status\":\"success\",\"data\":{}}'" + ")");
                                } else if (operation.equals("validationfail")) {
                                    authenticationHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                                    LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                                    Intent intent = new Intent(PARENT_DIRECTIVE);
                                    intent.putExtra("authentication", "VALIDATION_FAILED");
                                    broadcaster.sendBroadcast(intent);
                                    webViewContainer.loadUrl("javascript:" + authenticationHandler + "(" + "'{\"status\":\"success\",\"data\":{}}'" + ")");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    } else if (payload[1].contains("pushnotification")) {
                        pushNotificationHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                        String peachDeviceToken = passedPushToken;
                        // When notifications are disabled, the page gets failure code 2. Otherwise
                        // an empty launch token falls back to "registration_id" in the app's
                        // preferences.
                        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {

                            if(peachDeviceToken == null || peachDeviceToken.length() == 0){
                                peachDeviceToken = context.getSharedPreferences(
                                        context.getPackageName() + "_preferences",
                                        MODE_PRIVATE)
                                        .getString("registration_id", null);
                            }
                            Log.v("", "device token retrieved");

                            webViewContainer.loadUrl(
                                    "javascript:" + pushNotificationHandler + "('"
                                    + "{\"status\":\"success\",\"data\":{\"token\":\""
                                    + peachDeviceToken + "\",\"deviceType\":\""
                                    + getString(R.string.platform) + "\"}}')");
                        } else {
                            webViewContainer.loadUrl("javascript:" + pushNotificationHandler + "('{" + "\"status\":\"failure\",\"data\":{\"error_reason\": \"Permission Denied\", \"error_code\": " + "2" + "}}')");
                        }

                    } else if (payload[1].contains("prompt")) { // alert box

                        // Shows a native alert built from the options. The handler gets the
                        // zero-based index of the tapped button as buttonIndex.
                        final String promptHandler = payload[1].substring(payload[1].indexOf("handler=") + 8, payload[1].length());
                        String[] buttonList;

                        try {
                            // buttonList is one comma-separated string. Without it no dialog is
                            // shown.
                            buttonList = strObj.getString("buttonList").split(",");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                        String titleOfPrompt = new String("");
                        String msgOfPrompt = new String("");
                        // -1 matches no loop index, so a missing cancel or destructive index puts
                        // every button in the neutral or positive slot.
                        Integer cancelBtnIndex = Integer.parseInt("-1");
                        Integer destructiveBtnIndex = Integer.parseInt("-1");

                        try {
                            if (strObj.has("title")) {
                                titleOfPrompt = strObj.getString("title");
                            }
                            if (strObj.has("message")) {
                                msgOfPrompt = strObj.getString("message");
                            }
                            if (strObj.has("cancelButtonIndex")) {
                                cancelBtnIndex = strObj.getInt("cancelButtonIndex");
                            }
                            if (strObj.has("destructiveButtonIndex")) {
                                destructiveBtnIndex = strObj.getInt("destructiveButtonIndex");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

                        // More than two buttons become a list with the message as title, and
                        // "which" is the list position.
                        if (buttonList.length > 2) {
                            builder.setTitle(msgOfPrompt);

                            builder.setItems(buttonList, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    webViewContainer.loadUrl(
                                            "javascript:" + promptHandler + "('"
                                            + "{\"status\":\"success\",\"data\":{\"buttonIndex\":"
                                            + String.valueOf(which) + "}}')");
                                }
                            });

                        } else {
                            builder.setTitle(titleOfPrompt);
                            builder.setMessage(msgOfPrompt);

                            // Up to two buttons: the button at the cancel or destructive index
                            // goes in the negative slot, the first other button takes neutral and
                            // the next takes positive. With "OK,Cancel" and cancelButtonIndex 1,
                            // OK is neutral and Cancel is negative, and tapping Cancel reports
                            // buttonIndex 1.
                            boolean neutralTaken = false;
                            for (int i = 0; i < buttonList.length; ++i) {

                                final Integer finalI = i;

                                if (i == destructiveBtnIndex ||
                                        i == cancelBtnIndex) {
                                    final String finalBtnTxt = buttonList[i];

                                    builder.setNegativeButton(finalBtnTxt, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            webViewContainer.loadUrl(
                                                    "javascript:" + promptHandler + "('"
                                                    + "{\"status\":\"success\",\"data\":{\"buttonIndex\":"
                                                    + String.valueOf(finalI) + "}}')");
                                        }
                                    });
                                } else { // other buttons go in the neutral slot, then the positive slot

                                    final String finalBtnNew = buttonList[i];

                                    DialogInterface.OnClickListener otherListener = new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            webViewContainer.loadUrl(
                                                    "javascript:" + promptHandler + "('"
                                                    + "{\"status\":\"success\",\"data\":{\"buttonIndex\":"
                                                    + String.valueOf(finalI) + "}}')");
                                        }
                                    };
                                    if (neutralTaken) {
                                        builder.setPositiveButton(finalBtnNew, otherListener);
                                    } else {
                                        builder.setNeutralButton(finalBtnNew, otherListener);
                                    }
                                    neutralTaken = true;
                                }
                            }
                        }
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    return true;
                } else if (urlStr.contains("heimdall") || urlStr.contains("accessToken") || urlStr.contains("remscripts")) {
                    // These URLs load normally inside the WebView.
                    return false;
                } else {
                    return true;

                }
            }

            // Ends a load: shows the page, clears the loading dialog, marks the page loaded, runs
            // any pending deep link, reports back-button state to the host and fades out the
            // splash.
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: " + url);

                webViewContainer.setVisibility(View.VISIBLE);
                Log.i("", "Finished loading URL: " + url);
                // When no dialog exists, one is built here and dismissed right below, leaving an
                // instance for onPageStarted to show on later loads.
                if (progressBarDialog == null) {
                    buildProgressBarDialog();
                }
                if (progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }

                hasLoaded = true;

                if (navigationRequested)
                    doNavigation();

                // Home and insidehome pages report false because back leaves the screen there.
                // Every other page reports true.
                if (msMessage != null) {
                    if (url.contains("/insidehome") || url.contains("/home")) {
                        msMessage.backButtonUpdate(false);
                    } else {
                        msMessage.backButtonUpdate(true);
                    }
                }

                // keep the loader visible while on the sso authenticate page
                if (!url.contains("/sso/authenticate")) {
                    // The splash fades over 1300 ms and is then set to GONE. From then on
                    // callAppConfig shows the progress dialog. The catch covers a loader already
                    // destroyed by cleanupSdk.
                    if (loaderWebview.getVisibility() != View.GONE)
                        loaderWebview.animate().alpha(0.f).setDuration(1300).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    loaderWebview.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("", "most likely loaderWebView does not exist by now..");
                                }
                            }
                        });
                }
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
                Log.d(TAG, "onReceivedLoginRequest");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            // Only the loading dialog is dismissed; the error view is driven by connectivity
            // changes, not by load errors.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                Log.d(TAG, "onReceivedError:" + error.getDescription() + "; " + request.getUrl().toString());

                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
            }
        });

        // A deep link in the launch extras is stored here, since hasLoaded is still false, and
        // runs after the first page load.
        if (extras != null) {
            if (extras.getString("request_navigation") != null)
                requestNavigation(extras.getString("request_navigation"));
        }

        // Receivers are registered last, after everything they call into is set up.
        LocalBroadcastManager.getInstance(this).registerReceiver(sellerelReciever, new IntentFilter(SDK_MESSAGE));
        registerReceiver(mReceiver, filter);
    }

    // Catches a back call for the toolbar
    public boolean onCustomBack() {
        // Toolbar up-arrow version of the back rules. It returns false only when it closes from
        // the insidehome route, and that value becomes onOptionsItemSelected's result.
        try {
            if (webViewContainer.getUrl().toString().contains("#/insidehome")) {
                finish();
                return false;
            } else if (webViewContainer.canGoBack() && !(webViewContainer.getUrl().toString().contains("#/home"))) {
                webViewContainer.goBack();
            } else {
                finish();
            }
        } catch(Exception e) {
            if (webViewContainer == null) {
                finish();
            } else {
                webViewContainer.goBack();
            }
        }
        return true;
    }

    /**
     * Runs the pending deep link once, then clears it. quickrefill and rxlist run a script that
     * calls the page's scope functions after a 900 ms delay, a directive containing heimdall is
     * loaded as a URL, and anything else shows a test alert.
     */
    private void doNavigation() {

        if (navigationDirective.equals("quickrefill")) {
            String url = webViewContainer.getUrl().split("#/")[0];

            String hrefString = "javascript:setTimeout(function() {if ( typeof(angular.element('.btn-hamburger').scope().homePageLinks) === 'undefined' ) {angular.element('.btn-hamburger').scope().redirector('refillTyping')}else{angular.element('.btn-hamburger').scope().homePageLinks('refillTyping','')}},900)";

            webViewContainer.loadUrl(hrefString);
        } else if (navigationDirective.equals("rxlist")) {
            String hrefStr = "javascript:setTimeout(function() {if ( typeof(angular.element('.btn-hamburger').scope().homePageLinks) === 'undefined' ) {angular.element('.btn-hamburger').scope().redirector('prescription')}else{angular.element('.btn-hamburger').scope().homePageLinks('refillPrescription','')}},900)";

            webViewContainer.loadUrl(hrefStr);
        } else if (navigationDirective.contains("heimdall")) { // fully qualified deeplink, load it directly
            webViewContainer.loadUrl(navigationDirective);
        } else { // navigation test
            String testUrl = "javascript:console.log('deep link navigation test');alert('deep link navigation test')";
            webViewContainer.loadUrl (testUrl);
        }
        navigationDirective = null;
        navigationRequested = false;
    }

    public static void receiveMessage(Intent intent) {
        Log.i("", "Hello, message from app is: " + "message");
    }

    /**
     * Static, shared across instances; onCreate replaces it each time it runs.
     */
    static OnBackPressedCallback backCallback;

    /**
     * Can be called by the host at any time. It always records the request, and runs it at once
     * only when a page has loaded and the error view is hidden; otherwise onPageFinished or a
     * later onResponse acts on it.
     */
    public static void requestNavigation(String directive) {
        navigationDirective = directive;
        navigationRequested = true;

        if (hasLoaded) {
            if (((SellerelActivity)staticContextReference).errorView.getVisibility() == View.GONE) {
                ((SellerelActivity)staticContextReference).doNavigation();
            }
        }
    }

    /**
     * Static, so the host can set it before the activity starts.
     */
    public static void setMsCallback(msCallback callback){
        msMessage = callback;
    }

    /**
     * Config request failed: the last cached page URL is loaded, or the screen closes when none
     * has been cached.
     */
    @Override
    public void onFailure(String message) {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        String webAppUrl = sharedPreferences.getString("web_app_url", null);
        if (webAppUrl != null) {
            webViewContainer.loadUrl(webAppUrl);
        } else {
            finish();
        }
    }

    /**
     * Reads the page URL from getappjconfig, under "ophurl" when passedUseOph is set and "weburl"
     * otherwise, then loads it. Finally it reveals the page and hides the error view on every
     * path.
     */
    @Override
    public void onResponse(String response) {

        try {

            SharedPreferences sharedPrefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
            String webAppUrl = sharedPrefs.getString("web_app_url", null);

            JSONObject mJsonObject = new JSONObject(response);

            String keyForArrObjUrl = "weburl";

            if (passedUseOph) {
                keyForArrObjUrl = "ophurl";
            }

            webUrl = mJsonObject.getJSONObject("getappjconfig").getString(keyForArrObjUrl);

            if (webUrl.contains("http")) {
                // The && short-circuit keeps navigationDirective, null when nothing is pending,
                // from being read. A pending full URL is loaded in place of the config URL and is
                // not cached.
                if (navigationRequested == true && navigationDirective.contains("http")) {
                    navigationRequested = false; // reset navigation
                    webViewContainer.loadUrl(navigationDirective);

                } else {
                    // Only a config URL that is actually loaded is cached, so onFailure and later
                    // bad configs fall back to it.
                    SharedPreferences sharedPrefsOrig = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPrefsOrig.edit();
                    editor.putString("web_app_url", webUrl);
                    editor.apply();

                    webViewContainer.loadUrl(webUrl);
                }
            }
            else {
                // A config URL without "http" falls back to the cached URL, or closes the screen.
                if (webAppUrl != null) {
                    webViewContainer.loadUrl(webAppUrl);
                } else {
                    finish();
                }
            }

            // required equal to 1 clears the WebView cache.
            if (mJsonObject.getJSONObject("getappjconfig").getInt("required") == 1) {
                webViewContainer.clearCache(true);
            }
        } catch (JSONException e) {
            // Unparseable config is handled like a failed request: cached URL or close.
            SharedPreferences sharedPrefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
            String url = sharedPrefs.getString("web_app_url", null);
            if (url != null) {
                webViewContainer.loadUrl(url);
            } else {
                finish();
            }
        }
        webViewContainer.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends the toolbar home/up button through the same back rules as the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
        case android.R.id.home:
            return onCustomBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // Recorded before super so onResume can measure time spent in the background.
            lastPausedTimestamp = System.currentTimeMillis();
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "some kinda issue pausing the activity.. probably it's already destroyed.");
        }
    }

    /**
     * Resumes whichever flow asked for a permission, or reports the denial back to the page or the
     * file chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission is checked again before the location update is requested. Here
                    // the handler receives a JSON.parse result, whereas the location trigger path
                    // passes the JSON as text.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        SimpleLocationProvider provider = new SimpleLocationProvider();

                        provider.requestSingleUpdate(this,this, new SimpleLocationProvider.LocationCallback() {
                            @Override public void onNewLocationAvailable(Location location) {
                                webViewContainer.loadUrl("javascript:" + locationHandler + "(JSON.parse('{\"status\":\"success\",\"data\":{\"latitude\":\"" + location.getLatitude() + "\",\"longitude\":\"" + location.getLongitude() +  "\"}}'))");
                                Log.d("Location", "my location is " + location.toString());
                            }
                        });
                    }
                }
                 else {

                    // Denied or cancelled location requests get failure code 2.
                    webViewContainer.loadUrl("javascript:" + locationHandler + "('{\"status\":\"failure\",\"data\":{\"error_reason\": \"Permission Denied\", \"error_code\": 2}}')");

                    // 2: permission handling param
                }
                break;

            // Granted storage opens the gallery. Otherwise the chooser gets an empty array and a
            // short toast explains why.
            case MY_PERMISSIONS_REQUEST_STORAGE:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showGallery();

                } else {
                    if (mUMA != null) {
                        mUMA.onReceiveValue(new Uri[]{});
                    }
                    mUMA = null;
                    Toast.makeText(SellerelActivity.this, getString(R.string.permission_storage), Toast.LENGTH_SHORT).show();
                }
                break;

            case MY_PERMISSIONS_REQUEST_CAMERA:

                // Re-checks both permissions instead of reading grantResults; only when camera and
                // storage are both granted is the capture started.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {

                    showCamera();

                } else {
                    if (mUMA != null) {
                        mUMA.onReceiveValue(new Uri[]{});
                    }
                    mUMA = null;
                }
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA_PLUGIN:

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {

                    // Reruns the camera trigger with the options stored statically by the first
                    // call.
                    getPhoto(compressionFactor, maximumDimension);

                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 2: permission handling param
                            webViewContainer.loadUrl("javascript:" + cameraHandler + "('{\"status\":\"failure\",\"data\":" +
                                    "{\"error_reason\": \"Permission Denied\", \"error_code\": " + "2" + "}}')");

                        }
                    });
                }
        }
    }

    public void showCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            Uri photoURI = null;
            if (photoFile != null) {
                photoURI = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(
                    takePictureIntent, REQUEST_CODE_THUMBNAIL);
        }
    }

    public void showGallery() {
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);

        // Wraps the pick intent in a chooser so the user picks the app. The chosen image returns
        // as REQUEST_CODE_GALLERY.
        startActivityForResult(Intent.createChooser(pickIntent, "Select Image"), REQUEST_CODE_GALLERY);
    }

    /**
     * Entry point from NetworkChangeReceiver. Every connectivity change goes through checkNetwork.
     */
    @Override
    public void onReceive(Boolean isConnected) {
        checkNetwork(isConnected);
    }

    /**
     * The check runs before super, so recreate() rebuilds the screen and fetches the config again.
     * A timestamp of 0 means the screen has never been paused, so there is nothing to check.
     */
    @Override
    public void onResume() {

        // recreate after more than 3 hours in the background
        if (lastPausedTimestamp > 0 && System.currentTimeMillis() - lastPausedTimestamp > 10800000) {
            this.recreate();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver at the end of onCreate. The catch covers a receiver that was
        // never registered, for which unregisterReceiver throws.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
