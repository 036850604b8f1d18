/*
 * Connects the app to the LandaLioClient collection SDK through instance operations that a caller
 * looks up by string key in methodMap and invokes by reflection, each operation marked by its
 * return type. init must run first: it calls a static setup method found by name, then on its
 * first call stores the application context and registers an ActivityTracker2 that remembers the
 * current Activity. startSession parses its arguments into SessionOptions, refuses bad settings,
 * builds a LandaLioCollector, starts collection and posts a main-looper stop after the longer of
 * the two configured times. The keyboard-target, text, page-name and send methods use the
 * tracker's Activity when they are given none. The static flags sdkInitialized and
 * collectionStarted are shared by all instances, while the context, tracker and handler belong to
 * the instance whose init ran first.
 */
package com.tortazo.threatmetrix.tmxbhs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.landalio.android.LandaLioClient;
import com.landalio.android.LandaLioCollector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Each method whose return type is one of the nested marker interfaces is an operation published
 * through methodMap; the marker only serves that lookup, and every such method returns null.
 */
public final class LandaLioWrapper {

    // Counters updated by the consistency checks spread through this class
    public static int checkModulus = 2;
    public static int checkIncrement = 1;
    public static int checkState = 7;
    /**
     * Starts at 0. The checks in this class compute n*(n+1) modulo checkModulus, and with modulus
     * 2 that product is even, so the remainder is 0 and matches this value; the branches that
     * reassign the counters are skipped while the fields keep their starting values.
     */
    public static int checkTarget;

    /**
     * Built once at class load by StringDecoder.decodeTriple from three computed characters.
     */
    public static final String versionTag = StringDecoder.decodeTriple("",
            (char) (CharMaskSource.value() ^ 0xd7298110),
            (char) (CharMaskTable.value() ^ 0x82a673df), (char) (CharMaskStore.value() ^ 0x15a6ce9));
    private final static String logTag = LogUtil.getTag(LandaLioWrapper.class);
    /**
     * Static, so it is shared by every instance and stays true for the rest of the process once
     * init has run.
     */
    private static boolean sdkInitialized = false;
    /**
     * Static flag set when startSession starts the collector, and cleared by startSession before a
     * restart or by the delayed stop through setCollecting(false).
     */
    private static boolean collectionStarted = false;
    /**
     * appContext and tracker are filled only by the init call that first sets sdkInitialized, and
     * startSession dereferences both.
     */
    private Context appContext = null;
    /**
     * Main-looper handler holding the pending automatic stop; recreated on each session start and
     * emptied of callbacks before a restart.
     */
    private Handler handler = null;
    private  ActivityTracker2 tracker = null;

    static {
        // Traced: seed 27 gives 27*28 = 756, and 756 % 2 = 0, so the branch is skipped.
        int seed = seedValue();
        if (seed * (checkIncrement + seed) % checkModulus != 0) {
            checkState = 68;
            checkTarget = 40;
        }
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Writes collectionStarted and returns the same value; the delayed stop in startSession calls
     * it with false.
     */
    public static boolean setCollecting(boolean collecting) {
        int state = checkState;
        if ((checkIncrement + state) * state % checkModulus != checkTarget) {
            checkState = seedValue();
            checkTarget = seedValue();
        }
        collectionStarted = collecting;
        return collecting;
    }

    /**
     * These return the same numbers as the initial checkModulus and checkIncrement, plus a fixed
     * seed, so checks that mix fields and these methods give the same remainders as checks on the
     * fields alone.
     */
    public static int modulusValue() {
        return 2;
    }

    public static int seedValue() {
        return 27;
    }

    public static int incrementValue() {
        return 1;
    }

    public interface InitResult {

    }

    public interface StartSessionResult {

    }

    public interface SendDataResult {

    }

    public interface ConfigResult {

    }

    public interface MethodMapResult {

    }

    public interface RegisterTargetResult {

    }

    public interface ClearTargetsResult {

    }

    public interface SetTargetResult {

    }

    public interface UnsetTargetResult {

    }

    public interface TextChangedResult {

    }

    public interface AddSdkInfoResult {

    }

    public interface StopResult {

    }

    public interface PageNameResult {

    }

    /**
     * Builds a string-keyed table with one entry holding this instance, for use as the receiver in
     * Method.invoke, and one entry per declared method chosen by its return type.
     */
    public Map<String, Object> methodMap() {
        Map<String, Object> methodsMap = new HashMap<>();
        methodsMap.put(StringDecoder.decodeTriple("", (char) (CharMaskStore.value() ^ 0x15a6c87),
                (char) (CharMaskStore.value() ^ 0x15a6c09), (char) (CharMaskStore.value() ^ 0x15a6ce9)), this);
        Class<?> clazz = LandaLioWrapper.class;
        // getDeclaredMethods returns methods in no fixed order, but here each marker interface is
        // the return type of only one method, so each key gets one method whatever the order.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method: methods) {
            // isAssignableFrom is asked of the return type, so the test passes when the declared
            // return type is the marker itself or a supertype of it; the String, Map, boolean, int
            // and void returns declared here fail every test and are left out.
            if (method.getReturnType().isAssignableFrom(AddSdkInfoResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskSource.value() ^ 0xd7298128),
                        (char) (CharMaskHolder.value() ^ 0xe8aab6ca)), method);
            } else if (method.getReturnType().isAssignableFrom(InitResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskTable.value() ^ 0x82a67370),
                        (char) (CharMaskSource.value() ^ 0xd729811a)), method);
            } else if (method.getReturnType().isAssignableFrom(StartSessionResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskSource.value() ^ 0xd72981bb),
                        (char) (CharMaskSource.value() ^ 0xd7298117)), method);
            } else if (method.getReturnType().isAssignableFrom(StopResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskStore.value() ^ 0x15a6cad),
                        (char) (0x82a6732d ^ CharMaskTable.value())), method);
            } else if (method.getReturnType().isAssignableFrom(MethodMapResult.class)) {
                // This key is filled by addTimestamp, the method declared with the MethodMapResult
                // return type; methodMap itself returns Map and gets no entry.
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskSource.value() ^ 0xd7298194),
                        (char) (CharMaskSource.value() ^ 0xd729811f)), method);
            } else if (method.getReturnType().isAssignableFrom(ConfigResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskStore.value() ^ 0x15a6c13),
                        (char) (CharMaskHolder.value() ^ 0xe8aab6cb)), method);
            } else if (method.getReturnType().isAssignableFrom(SendDataResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskStore.value() ^ 0x15a6c77),
                        (char) (CharMaskHolder.value() ^ 0xe8aab6c2)), method);
            } else if (method.getReturnType().isAssignableFrom(PageNameResult.class)) {
                char first = (char) (CharMaskStore.value() ^ 0x15a6c34);
                char second = (char) (CharMaskSource.value() ^ 0xd729811f);
                int state = checkState;
                if ((checkIncrement + state) * state % checkModulus != checkTarget) {
                    checkState = 93;
                    checkTarget = seedValue();
                }
                methodsMap.put(StringDecoder.decodePair("", first, second), method);
            } else if (method.getReturnType().isAssignableFrom(ClearTargetsResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskSource.value() ^ 0xd72981fe),
                        (char) (0x82a6732d ^ CharMaskTable.value())), method);
            } else if (method.getReturnType().isAssignableFrom(RegisterTargetResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskStore.value() ^ 0x15a6c53),
                        (char) (CharMaskSource.value() ^ 0xd729811d)), method);
            } else if (method.getReturnType().isAssignableFrom(TextChangedResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskSource.value() ^ 0xd72981a8),
                        (char) (CharMaskStore.value() ^ 0x15a6ced)), method);
            } else if (method.getReturnType().isAssignableFrom(SetTargetResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskStore.value() ^ 0x15a6c96),
                        (char) (CharMaskSource.value() ^ 0xd729811b)), method);
            } else if (method.getReturnType().isAssignableFrom(UnsetTargetResult.class)) {
                methodsMap.put(StringDecoder.decodePair("", (char) (CharMaskHolder.value() ^ 0xe8aab680),
                        (char) (0x82a6732d ^ CharMaskTable.value())), method);
            }
        }
        return methodsMap;
    }

    /**
     * Calls a no-argument static method on a class loaded by name before any setup, so a
     * ClassNotFoundException, a NoSuchMethodException or an exception from that method reaches the
     * caller and leaves this wrapper uninitialized.
     */
    public LandaLioWrapper.InitResult init(@javax.annotation.Nonnull Context applicationContext, Map<String,Object> configuration, List<String> sdkInfo) throws Throwable {

        Method initSDKInfo = Class.forName(StringDecoder.decodePair("",
                (char) (CharMaskHolder.value() ^ 0xe8aab654), (char) (CharMaskStore.value() ^ 0x15a6cef)))
                .getMethod(StringDecoder.decodePair("",
                (char) (CharMaskStore.value() ^ 0x15a6c05), (char) (CharMaskHolder.value() ^ 0xe8aab6cb)));
        try {
            // The null receiver is accepted only because the method found is static.
            initSDKInfo.invoke(null);
        } catch (InvocationTargetException e) {
            // Rethrow the underlying exception
            throw e.getCause();
        }

        LogUtil.log(logTag, StringDecoder.decodeTriple("", (char) (CharMaskStore.value() ^ 0x15a6ca0),
                (char) (CharMaskHolder.value() ^ 0xe8aab60d), (char) (CharMaskHolder.value() ^ 0xe8aab6ce))
                + applicationContext);

        // Only the first init of the process stores the context, creates the tracker and registers
        // it; applicationContext must be an Application instance, or the cast throws
        // ClassCastException. Later calls on any instance only append a different entry to
        // sdkInfo.
        if (!sdkInitialized) {
            this.appContext = applicationContext;
            this.tracker = new ActivityTracker2();
            ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker);
            sdkInitialized = true;
            // sdkInfo must be a mutable list; adding to an unmodifiable one throws.
            sdkInfo.add(StringDecoder.decodeTriple("", (char) (CharMaskHolder.value() ^ 0xe8aab61b),
                    (char) (CharMaskHolder.value() ^ 0xe8aab6b6), (char) (CharMaskTable.value() ^ 0x82a67326)));
            if ((seedValue() + checkIncrement) * seedValue() % checkModulus != checkTarget) {
                checkState = 28;
                checkTarget = 20;
            }
        } else {
            sdkInfo.add(StringDecoder.decodePair("", (char) (CharMaskTable.value() ^ 0x82a673a3),
                    (char) (CharMaskHolder.value() ^ 0xe8aab6c3)));
        }

        return null;
    }

    public LandaLioWrapper.AddSdkInfoResult addSdkInfo(List<String> sdkInfo) {
        int state = checkState;
        // With the initial counters, (1+7)*7 = 56 and 56 % 2 = 0 equals checkTarget, so nothing is
        // reassigned.
        if ((checkIncrement + state) * state % modulusValue() != checkTarget) {
            checkState = seedValue();
            checkTarget = 19;
        }
        // Appends one fixed string to the caller's list, which must be mutable.
        sdkInfo.add(StringDecoder.decodePair("",
                (char) (CharMaskTable.value() ^ 0x82a67389), (char) (CharMaskHolder.value() ^ 0xe8aab6cb)));
        return null;
    }

    /**
     * Each call restarts collection: a running session is stopped and its timer cancelled, the
     * arguments are parsed and checked, and the collector is built, started and given a stop
     * timer. It returns null on success and on every refusal, so the outcome shows only in the
     * log.
     */
    public LandaLioWrapper.StartSessionResult startSession(Map<String,Object> arguments, Map<String,String> kvStore) {
        LogUtil.log(logTag, StringDecoder.decodeTriple("", (char) (CharMaskStore.value() ^ 0x15a6ca9),
                (char) (CharMaskSource.value() ^ 0xd72981d7),
                (char) (CharMaskSource.value() ^ 0xd729811e)) + arguments);


        if (collectionStarted) {
            // removeCallbacksAndMessages(null) drops every Runnable posted to this handler, so the
            // old timer can't stop the new session.
            if (handler != null) handler.removeCallbacksAndMessages(null);

            LandaLioClient.stopCollection();
            collectionStarted = false;
        }
        // Validate raw input
        SessionOptions inputHolder = new SessionOptions();
        inputHolder.parse(arguments);
        // Input rejected by SessionOptions.isValid ends the call before anything starts, with any
        // earlier session already stopped by the step above.
        if (!inputHolder.isValid()) { // Invalid?
            if ((checkState + incrementValue()) * checkState % checkModulus != checkTarget) {
                checkState = 84;
                checkTarget = seedValue();
            }
            String infoStr = StringDecoder.decodePair("", (char) (CharMaskSource.value() ^ 0xd72981bd),
                    (char) (CharMaskHolder.value() ^ 0xe8aab6cb));
            LogUtil.Console.e(logTag, infoStr);
            return null;
        } else if (inputHolder.chunkSize == 0
                || (inputHolder.collectionSeconds == 0 && inputHolder.sessionSeconds == 0)) {
            // A chunk size of 0, or collection and session times that are both 0, is refused; with
            // both times at 0 the stop timer would fire at once.
            String infoStr = StringDecoder.decodePair("", (char) (CharMaskHolder.value() ^ 0xe8aab60a),
                    (char) (CharMaskSource.value() ^ 0xd7298116));
            LogUtil.Console.e(logTag, infoStr);
            return null;
        }

        long flags = inputHolder.advancedFlags;
        // 0xe00000000 is the union of 0x600000000 and 0x800000000, the bits tested below for touch
        // and keyboard, so the session is refused unless one of those bits or a bit of the other
        // mask is set.
        if ((flags & 0x10003f000000000L) == 0L && (flags & 0xe00000000L) == 0L) {
            LogUtil.Console.e(logTag, StringDecoder.decodeTriple("",
                    (char) (CharMaskStore.value() ^ 0x15a6ce9), (char) (CharMaskHolder.value() ^ 0xe8aab6a1),
                    (char) (CharMaskSource.value() ^ 0xd729811a)));
            return null;
        }

        // Start collection
        if (!collectionStarted) {
            // The listener gets the parsed options and is passed to sendInChunks together with
            // chunkSize.
            ChunkListener listener = new ChunkListener(inputHolder);
            // Device, location and context collection are turned off in every session; touch and
            // keyboard depend on the flag bits tested below.
            LandaLioCollector.Builder builder = LandaLioCollector.builder()
                    .sendInChunks(listener, inputHolder.chunkSize)
                    .setAdvancedConfig(inputHolder.advancedFlags, true)
                    .disableDeviceDataCollection()
                    .disableLocationCollection()
                    .disableContextDataCollection();

            // Touch stays on if either bit of 0x600000000 is set; for example flags 0x200000000
            // keep touch and, lacking 0x800000000, turn keyboard off.
            if ((inputHolder.advancedFlags & 0x600000000L) == 0L) {
                builder.disableTouchDataCollection();
            }
            if ((inputHolder.advancedFlags & 0x800000000L) == 0L) {
                builder.disableKeyboardDataCollection();
            }
            // The same activities go to both withIncludedActivities and withoutSendingActivities;
            // a null or empty collection skips both calls.
            if (inputHolder.includedActivities != null && !inputHolder.includedActivities.isEmpty()) {
                builder.withIncludedActivities(inputHolder.includedActivities);
                builder.withoutSendingActivities(inputHolder.includedActivities);
            }
            if (inputHolder.anonymousMasking) {
                builder.useAnonymousMaskedCollection();
            }
            if (inputHolder.maskedFields != null && !inputHolder.maskedFields.isEmpty()) {
                LogUtil.Console.d(logTag, StringDecoder.decodeTriple("",
                        (char) (CharMaskSource.value() ^ 0xd72981f9),
                        (char) (CharMaskStore.value() ^ 0x15a6c52),
                        (char) (CharMaskTable.value() ^ 0x82a67323))
                        + inputHolder.maskedFields.toString());
                builder.withMaskedFields(inputHolder.maskedFields);
            }
            if (inputHolder.injectJavascript) {
                builder.enableInjectJavascriptCollector();
            }
            if (inputHolder.webFieldAttribute != null) {
                builder.withWebFieldIdentifierAttribute(inputHolder.webFieldAttribute);
            }

            // tracker is null until init has run, so calling startSession first throws a
            // NullPointerException here.
            Activity curtAct = tracker.getActivity();
            if (inputHolder.activity != null) {
                // If an Activity was supplied, make it the current one
                curtAct = inputHolder.activity;
                tracker.setActivity(curtAct);
            }
            // The collector gets the application taken from appContext, cast to Application,
            // together with the chosen Activity.
            LandaLioClient.startCollection(builder.build(), (Application) appContext.getApplicationContext(), curtAct);
            collectionStarted = true;

            // Stop collection after the longer of the two periods (in seconds)
            long timeout = Math.max(inputHolder.collectionSeconds, inputHolder.sessionSeconds);
            // Example: collectionSeconds 30 and sessionSeconds 120 give a timeout of 120, posted
            // as 120000 ms. The main looper runs the stop on the UI thread whichever thread
            // started the session.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    LogUtil.Console.d(logTag, StringDecoder.decodeTriple("",
                            (char) (CharMaskStore.value() ^ 0x15a6c7e),
                            (char) (CharMaskStore.value() ^ 0x15a6cc2),
                            (char) (CharMaskTable.value() ^ 0x82a67324)));

                    LandaLioClient.stopCollection();
                    // Clearing the static flag lets the next startSession skip its stop-and-cancel
                    // step.
                    setCollecting(false);

                }
            }, timeout * 1000L);
        }

        return null;
    }


    /**
     * Stops the collector without clearing collectionStarted or removing the pending timer, so the
     * next startSession still runs its stop-and-cancel step, and a timer left pending calls
     * stopCollection again when it fires.
     */
    public LandaLioWrapper.StopResult stop() {
        LandaLioClient.stopCollection();
        int state = checkState;
        if ((checkIncrement + state) * state % checkModulus != checkTarget) {
            checkState = 69;
            checkTarget = 29;
        }

        return null;
    }

    /**
     * With a null activity the tracker's current Activity is used; if there is neither, or init
     * has not run, the call does nothing.
     */
    public LandaLioWrapper.RegisterTargetResult registerTarget(String elementName, boolean passwordTarget, Activity activity) {
        if (activity == null) {
            if (tracker != null && tracker.getActivity() != null) activity = tracker.getActivity();
        }

        if (activity != null) {
            LandaLioClient.registerKeyboardTarget(elementName, passwordTarget, activity);
        }

        return null;
    }

    /**
     * Removes the registrations for the given Activity, or for the tracker's Activity when none is
     * given; with neither, nothing happens.
     */
    public LandaLioWrapper.ClearTargetsResult clearTargets(Activity activity) {
        if (activity == null) {
            if (tracker != null && tracker.getActivity() != null) activity = tracker.getActivity();
        }

        if (activity != null) {
            int state = checkState;
            if (state * (checkIncrement + state) % checkModulus != 0) {
                checkState = seedValue();
                checkTarget = 15;
            }
            LandaLioClient.clearRegistrations(activity);
        }

        return null;
    }

    /**
     * Passes the element name and both texts to the collector for the chosen Activity, using the
     * same fallback to the tracker's Activity.
     */
    public LandaLioWrapper.TextChangedResult textChanged(String elementName, String beforeText, String afterText, Activity activity) {
        if (activity == null) {
            if (tracker != null && tracker.getActivity() != null) activity = tracker.getActivity();
        }

        if (activity != null) {
            int state = checkState;
            if ((checkIncrement + state) * state % checkModulus != checkTarget) {
                checkState = seedValue();
                checkTarget = seedValue();
            }
            LandaLioClient.keyboardTargetTextChanged(elementName, beforeText, afterText, activity);
        }

        return null;
    }

    public LandaLioWrapper.ConfigResult config(Set<String> sendActs) {
        int state = checkState;
        // This check compares with 0 directly: with checkState 7, 7*8 = 56 and 56 % 2 = 0, so
        // nothing changes.
        if (state * (incrementValue() + state) % checkModulus != 0) {
            checkState = 67;
            checkTarget = 44;
        }

        return null;
    }

    /**
     * Sends data only for the tracker's current Activity; with no tracker, or no Activity seen
     * yet, nothing is sent and the call still returns null.
     */
    public LandaLioWrapper.SendDataResult sendData() {
        LogUtil.Console.d(logTag, StringDecoder.decodePair("",
                (char) (CharMaskHolder.value() ^ 0xe8aab6a5), (char) (CharMaskStore.value() ^ 0x15a6ce0)));

        if (tracker != null && tracker.getActivity() != null)
            LandaLioClient.sendData(tracker.getActivity());

        int state = checkState;
        if ((checkIncrement + state) * state % checkModulus != checkTarget) {
            checkState = seedValue();
            checkTarget = seedValue();
        }

        return null;
    }

    /**
     * Makes the named element the current keyboard target for the chosen Activity; with no
     * Activity available it does nothing.
     */
    public LandaLioWrapper.SetTargetResult setTarget(String elementName, String methodName, Activity activity) {
        if (activity == null) {
            if (tracker != null && tracker.getActivity() != null) activity = tracker.getActivity();
        }
        if (activity != null) {
            LandaLioClient.setCurrentKeyboardTarget(elementName, methodName, activity);
        }

        return null;
    }

    /**
     * The reverse of setTarget for the same element and method names, with the same fallback to
     * the tracker's Activity.
     */
    public LandaLioWrapper.UnsetTargetResult unsetTarget(String elementName, String methodName, Activity activity) {
        if (activity == null) {
            if (tracker != null && tracker.getActivity() != null) {
                // This check runs only on the fallback path, when no Activity was passed in.
                int state = checkState;
                if (state * (checkIncrement + state) % checkModulus != 0) {
                    checkState = seedValue();
                    checkTarget = 77;
                }
                activity = tracker.getActivity();
            }
        }
        if (activity != null) {
            LandaLioClient.unsetCurrentKeyboardTarget(elementName, methodName, activity);
        }

        return null;
    }

    /**
     * Appends the value TimestampSource gives for pointIndex; timestamps must be mutable.
     * methodMap stores this method under the MethodMapResult key.
     */
    public LandaLioWrapper.MethodMapResult addTimestamp(int pointIndex, List<Long> timestamps) {
        timestamps.add(TimestampSource.timestampFor(pointIndex));
        int state = checkState;
        if ((checkIncrement + state) * state % checkModulus != checkTarget) {
            checkState = 89;
            checkTarget = seedValue();
        }

        return null;
    }

    /**
     * Applies pageName to the given Activity or to the tracker's current one; with neither,
     * nothing is set.
     */
    public LandaLioWrapper.PageNameResult setPageName(Activity activity, String pageName) {
        if (activity == null) {
            if (tracker != null && tracker.getActivity() != null) activity = tracker.getActivity();
        }
        if (activity != null) {
            int state = checkState;
            if ((checkIncrement + state) * state % modulusValue() != checkTarget) {
                checkState = seedValue();
                checkTarget = 60;
            }
            LandaLioClient.setPageName(activity, pageName);
        }

        return null;
    }

    /**
     * Registered on the Application by init; keeps one reference to the latest started or resumed
     * Activity so wrapper calls made without an Activity have one to use.
     */
    public final static class ActivityTracker2 implements
            Application.ActivityLifecycleCallbacks {

        public static int trackerTarget;
        public static int trackerModulus = 2;
        public static int trackerState = 36;
        public static int trackerIncrement = 1;

        /**
         * Pause, stop and destroy leave this unchanged, so it can still point to a destroyed
         * Activity and keeps that Activity reachable.
         */
        private Activity currentActivity = null;

        public static int trackerIncrementValue() {
            return 1;
        }

        public static int trackerSeedValue() {
            return 19;
        }

        public static int trackerModulusValue() {
            return 2;
        }

        /**
         * startSession calls this with a supplied Activity; the next onActivityStarted or
         * onActivityResumed overwrites it.
         */
        public void setActivity(@Nonnull Activity curtAct) {
            this.currentActivity = curtAct;
            // Traced: 19 gives 20*19 = 380, and 380 % 2 = 0 equals the starting trackerTarget of
            // 0, so trackerTarget is not reassigned.
            if ((trackerSeedValue() + trackerIncrement) * trackerSeedValue() % trackerModulus != trackerTarget) {
                trackerTarget = trackerSeedValue();
            }
        }
        public Activity getActivity() {
            return currentActivity;
        }

        @Override
        public void onActivityCreated(Activity activity,
                                      Bundle savedInstanceState) {
            // Only the first created Activity is taken here; after that, only start and resume
            // change the reference.
            if (currentActivity == null) {
                currentActivity = activity;
                if ((trackerState + trackerIncrementValue()) * trackerState % trackerModulus != trackerTarget) {
                    trackerState = 5;
                    trackerTarget = trackerSeedValue();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Same trace as in setActivity: 380 % 2 = 0 matches trackerTarget, so the counters
            // keep their values.
            if ((trackerSeedValue() + trackerIncrementValue()) * trackerSeedValue() % trackerModulusValue() != trackerTarget) {
                trackerState = trackerSeedValue();
                trackerTarget = trackerSeedValue();
            }
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            int state = trackerState;
            // trackerState 36 gives 36*37 = 1332, which is even, so the remainder is 0 and the
            // branch is skipped.
            if (state * (trackerIncrement + state) % trackerModulus != 0) {
                trackerState = 38;
                trackerTarget = trackerSeedValue();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

    }

}
