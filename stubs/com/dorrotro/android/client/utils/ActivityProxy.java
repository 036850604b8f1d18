package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Written for the SDK core that the tree lacks: lets the SDK's background work reach an activity.
 * The caller's activity (createFromActivity) or an activity the proxy starts (createIntent /
 * startActivity / startActivityForResult; the started activity calls onActivityCreate and is the
 * proxy's worker activity). executeInActivity runs code on the UI thread with that activity and
 * waits, off the UI thread, for the value the code (or a dialog it shows) passes to onResult.
 * finish() finishes only a worker activity, never the caller's.
 */
public class ActivityProxy {

    public static final String EXTRA_PROXY_ID = "com.dorrotro.android.client.utils.ActivityProxy.id";

    public interface ActivityRunnable {
        void run(Activity activity);
    }

    public interface ActivityLifeCycleListener {
        void onActivityDestroy(AppCompatActivity activity);
    }

    private static final Map<String, ActivityProxy> proxies = new ConcurrentHashMap<>();
    private static final Object NULL_RESULT = new Object();
    private static final long POLL_MS = 500;

    private final String id = UUID.randomUUID().toString();
    private final Context appContext;
    private final boolean showUi;
    private WeakReference<Activity> callerActivity = new WeakReference<>(null);
    private WeakReference<Activity> workerActivity = new WeakReference<>(null);
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private ActivityLifeCycleListener listener;
    private final AtomicInteger awaitedRequest = new AtomicInteger();

    private ActivityProxy(Context context, Activity activity, boolean showUi) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callerActivity = new WeakReference<>(activity);
        this.showUi = showUi;
        proxies.put(id, this);
    }

    public static ActivityProxy createFromActivity(Activity activity) {
        return new ActivityProxy(activity, activity, true);
    }

    public static ActivityProxy createFromFragment(Fragment fragment) {
        return createFromActivity(fragment.requireActivity());
    }

    public static ActivityProxy createFromAppContext(Context context, boolean showUi) {
        return new ActivityProxy(context, null, showUi);
    }

    /** The proxy whose caller or worker activity this is, else a new one for it. */
    public static ActivityProxy find(Activity activity) {
        for (ActivityProxy proxy : proxies.values()) {
            if (proxy.workerActivity.get() == activity || proxy.callerActivity.get() == activity) return proxy;
        }
        return createFromActivity(activity);
    }

    /**
     * Called by an activity the proxy started (from onCreate): joins it to that proxy as its
     * worker activity. An activity started otherwise (the app's own host activity) gets a proxy of
     * its own, as its caller, which finish() never closes.
     */
    public static ActivityProxy onActivityCreate(AppCompatActivity activity, Bundle savedInstanceState) {
        String proxyId = savedInstanceState != null ? savedInstanceState.getString(EXTRA_PROXY_ID) : null;
        if (proxyId == null && activity.getIntent() != null) {
            proxyId = activity.getIntent().getStringExtra(EXTRA_PROXY_ID);
        }
        ActivityProxy proxy = proxyId != null ? proxies.get(proxyId) : null;
        if (proxy == null) {
            return createFromActivity(activity);
        }
        proxy.workerActivity = new WeakReference<>(activity);
        return proxy;
    }

    public void onActivityDestroy(AppCompatActivity activity) {
        if (listener != null) listener.onActivityDestroy(activity);
        if (workerActivity.get() == activity) workerActivity = new WeakReference<>(null);
    }

    public void onActivitySaveSate(Bundle outState) {
        outState.putString(EXTRA_PROXY_ID, id);
    }

    public void setListener(ActivityLifeCycleListener listener) {
        this.listener = listener;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public boolean hasActivity() {
        return usableActivity() != null;
    }

    public Activity getWorkerActivity() {
        return workerActivity.get();
    }

    /** The intent of the activity the proxy works with: its worker activity, else the caller's. */
    public Intent getIntent() {
        Activity activity = usableActivity();
        return activity != null ? activity.getIntent() : null;
    }

    public Intent createIntent(Class<?> activityClass) {
        Activity activity = usableActivity();
        Intent intent = new Intent(activity != null ? activity : appContext, activityClass);
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PROXY_ID, id);
        return intent;
    }

    /** Points the intent at the activity class, started for this proxy (startActivityForResult). */
    public void setIntentClass(Intent intent, Class<?> activityClass) {
        Activity activity = usableActivity();
        intent.setClass(activity != null ? activity : appContext, activityClass);
        intent.putExtra(EXTRA_PROXY_ID, id);
    }

    /**
     * Hands the first result that an activity started by startActivityForResult sets
     * (ActivityInOutParams.setResult) to the proxy waiting for it; later ones (set on pause or
     * destroy) and those of earlier requests are not handed on.
     */
    static void deliverResult(Activity activity, Object result) {
        Intent intent = activity.getIntent();
        String proxyId = intent != null ? intent.getStringExtra(EXTRA_PROXY_ID) : null;
        ActivityProxy proxy = proxyId != null ? proxies.get(proxyId) : null;
        int requestId = intent != null ? intent.getIntExtra(ActivityInOutParams.EXTRA_ID, -1) : -1;
        if (proxy != null && proxy.awaitedRequest.compareAndSet(requestId, 0)) proxy.onResult(result);
    }

    /** Starts the activity for this proxy (known again if finish() had forgotten it, so the activity finds it). */
    public void startActivity(Intent intent) {
        if (intent.getStringExtra(EXTRA_PROXY_ID) == null) intent.putExtra(EXTRA_PROXY_ID, id);
        proxies.put(id, this);
        Activity activity = usableActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    /** Starts the activity and waits (off the UI thread) for the value it passes to onResult. */
    public Object startActivityForResult(Intent intent, Bundle options) {
        results.clear();
        if (options != null) intent.putExtras(options);
        ActivityInOutParams.publish(null, intent);
        awaitedRequest.set(intent.getIntExtra(ActivityInOutParams.EXTRA_ID, 0));
        runOnMain(() -> startActivity(intent));
        return awaitResult(false);
    }

    /**
     * Starts the activity with an object handed over in-process (ActivityInOutParams; the activity
     * takes it with getIncomingData) and waits for the value it passes to onResult.
     */
    public Object startActivityForResult(Intent intent, Object inData) {
        results.clear();
        ActivityInOutParams.publish(inData, intent);
        awaitedRequest.set(intent.getIntExtra(ActivityInOutParams.EXTRA_ID, 0));
        runOnMain(() -> startActivity(intent));
        return awaitResult(false);
    }

    /**
     * Runs the code with the activity on the UI thread and returns what is passed to onResult.
     * Throws IllegalStateException when there is no activity, or when called on the UI thread
     * and the code did not give its result at once.
     */
    public Object executeInActivity(ActivityRunnable runnable) {
        Activity activity = usableActivity();
        if (activity == null) throw new IllegalStateException("No activity to run in");
        results.clear();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run(activity);
            Object result = results.poll();
            if (result == null) throw new IllegalStateException("No result on the UI thread");
            return result == NULL_RESULT ? null : result;
        }
        runOnMain(() -> {
            Activity current = usableActivity();
            if (current == null) {
                results.offer(new IllegalStateException("Activity gone"));
            } else {
                try {
                    runnable.run(current);
                } catch (RuntimeException e) {
                    results.offer(new IllegalStateException(e));
                }
            }
        });
        return awaitResult(true);
    }

    public void onResult(Object result) {
        results.offer(result == null ? NULL_RESULT : result);
    }

    /**
     * Finishes the worker activity the proxy started, if any, and forgets the proxy; not while a
     * startActivityForResult on it still waits for its activity's result.
     */
    public void finish() {
        if (awaitedRequest.get() != 0) return;
        Activity worker = workerActivity.get();
        if (worker != null && worker != callerActivity.get() && !worker.isFinishing()) {
            runOnMain(worker::finish);
        }
        workerActivity = new WeakReference<>(null);
        proxies.remove(id);
    }

    private Activity usableActivity() {
        Activity worker = workerActivity.get();
        if (worker != null && !worker.isFinishing()) return worker;
        Activity caller = callerActivity.get();
        if (caller != null && !caller.isFinishing()) return caller;
        return null;
    }

    private Object awaitResult(boolean needsActivity) {
        try {
            while (true) {
                Object result = results.poll(POLL_MS, TimeUnit.MILLISECONDS);
                if (result != null) {
                    if (result instanceof IllegalStateException) throw (IllegalStateException) result;
                    return result == NULL_RESULT ? null : result;
                }
                if (needsActivity && usableActivity() == null) {
                    throw new IllegalStateException("Activity gone before a result");
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
