/*
 * Samples the device's barometric pressure sensor and reports summary statistics of the readings
 * as string attributes. initSensors looks up the pressure sensor once per process and creates the
 * listener and the statistics accumulator. collect registers the listener, so each pressure event
 * is added to the accumulator. addReadings writes the mean, sample variance, skewness and excess
 * kurtosis into the caller's map and then resets the accumulator, and shutdown unregisters the
 * listener. describeMethods lets a caller find these entry points by their marker return types and
 * invoke them reflectively.
 */
package com.tortazo.threatmetrix.tmxsens;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tortazo.threatmetrix.SensorLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

@SuppressWarnings({"unused"})
public final class SensorProbe2 {
    // Each char argument is a constant XORed with Xorshift.nextInt(), which seeds itself on first
    // use and then returns the same value every time, so the decoded text is fixed for the life of
    // the process.
    public static final String tag = StringDecoder.decode("", (char) (0x8bfdf932 ^ Xorshift.nextInt()), (char) (0x8bfdf9a5 ^ Xorshift.nextInt()));
    public static final String className = SensorLog.getTag(SensorProbe2.class);
    // Static, so it is shared by every instance: after any instance has run initSensors, later
    // calls on any instance take the else branch and leave that instance's fields as they are.
    private static boolean initialized = false;

    // An inner (non-static) class, so its callbacks feed the readings accumulator of the enclosing
    // probe instance.
    public class PressureListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {}

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Ignores events from any other sensor type and passes on pressure events.
            if (Sensor.TYPE_PRESSURE == sensorEvent.sensor.getType()) {
                // For TYPE_PRESSURE, Android reports atmospheric pressure in hPa in values[0].
                final double pressure = sensorEvent.values[0];
                readings.addDouble(pressure);
                SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0xcf2799c1 ^ Xorshift4.nextInt()), (char) (0xcf2799a5 ^ Xorshift4.nextInt())) + pressure);
            }
        }
    }

    private SensorManager sensorManager;
    private Sensor sensor;
    private PressureListener listener;
    private RunningStatistics readings;

    // Replaces NaN and both infinities with the fallback and keeps every finite value as it is,
    // e.g. (POSITIVE_INFINITY, 0.0) gives 0.0 and (1013.25, 0.0) gives 1013.25.
    private double finiteOrDefault(double value, double defaultValue) {
        return Double.isNaN(value) || Double.isInfinite(value) ? defaultValue : value;
    }

    private void startSensing() {
        // sensor is null when the device has no pressure sensor, and then collect starts nothing.
        if (sensor != null) {
            SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x18ad0a01 ^ Xorshift2.nextInt()), (char) (0x5da27d49 ^ Xorshift3.nextInt())));
            // SENSOR_DELAY_NORMAL is only a hint about the delivery rate, so the number of samples
            // per collect-to-addReadings window varies.
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void stopSensing() {
        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x18ad0a9b ^ Xorshift2.nextInt()), (char) (0x8bfdf9a5 ^ Xorshift.nextInt())));
        // Runs even when no sensor was registered; unregisterListener(listener) detaches the
        // listener from every sensor it was registered for.
        sensorManager.unregisterListener(listener);
    }

    public VersionResult addVersion(List<String> attrList) {
        attrList.add(StringDecoder.decode("", (char) (0x8bfdf9d7 ^ Xorshift.nextInt()), (char) (0x5da27d16 ^ Xorshift3.nextInt()), (char) (0x18ad0aa6 ^ Xorshift2.nextInt())));
        // The return value only marks the method's role for describeMethods, and every entry point
        // here returns null.
        return null;
    }

    public InitResult initSensors(@Nonnull Context context, Map<String, Object> propertyMap, List<String> passedProbeNames) throws Throwable {
        // Looks up a static no-argument method by name; ClassNotFoundException or
        // NoSuchMethodException from the lookup propagates to the caller.
        Method method = Class.forName(StringDecoder.decode("", (char) (0xcf279904 ^ Xorshift4.nextInt()), (char) (0xcf2799a2 ^ Xorshift4.nextInt())))
                            .getMethod(StringDecoder.decode("", (char) (0x18ad0a31 ^ Xorshift2.nextInt()), (char) (0x5da27d6b ^ Xorshift3.nextInt()), (char) (0x5da27d44 ^ Xorshift3.nextInt())));
        try {
            // Called on every initSensors call, before the initialized check.
            method.invoke(null);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so the caller sees the exception the invoked method
            // actually threw.
            throw e.getCause();
        }

        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0xcf27998f ^ Xorshift4.nextInt()), (char) (0x5da27d52 ^ Xorshift3.nextInt()), (char) (0x8bfdf9ae ^ Xorshift.nextInt())));
        if (!initialized) {
            readings = new RunningStatistics();
            listener = new PressureListener();
            sensorManager = (SensorManager)context.getSystemService(StringDecoder.decode("", (char) (0xcf279910 ^ Xorshift4.nextInt()), (char) (0x5da27d47 ^ Xorshift3.nextInt())));
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (sensor == null) {
                SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0xcf27996b ^ Xorshift4.nextInt()), (char) (0x18ad0af3 ^ Xorshift2.nextInt()), (char) (0xcf2799a2 ^ Xorshift4.nextInt())));
            }
            // Set even when no sensor was found, so the lookup is not retried on later calls.
            initialized = true;
            // Each call adds exactly one name: this one on first setup, and the one in the else
            // branch on later calls.
            passedProbeNames.add(StringDecoder.decode("", (char) (0x18ad0a3a ^ Xorshift2.nextInt()), (char) (0x5da27d46 ^ Xorshift3.nextInt())));
        } else {
            passedProbeNames.add(StringDecoder.decode("", (char) (0x5da27db4 ^ Xorshift3.nextInt()), (char) (0xcf2799a7 ^ Xorshift4.nextInt())));
        }
        return null;
    }

    // Both maps are left untouched; the call only starts sensing, and readings accumulate until
    // addReadings reports and resets them.
    public CollectResult collect(Map<String, Object> attrMap, Map<String, String> attrStrMap) {
        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x18ad0a45 ^ Xorshift2.nextInt()), (char) (0x8bfdf936 ^ Xorshift.nextInt()), (char) (0x8bfdf9aa ^ Xorshift.nextInt())));
        startSensing();
        return null;
    }

    public ShutdownResult shutdown() {
        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x18ad0a10 ^ Xorshift2.nextInt()), (char) (0x18ad0aa4 ^ Xorshift2.nextInt())));
        stopSensing();
        return null;
    }

    public SampleResult addSampleTime(int sampleTime, List<Long> attrList) {
        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x5da27df1 ^ Xorshift3.nextInt()), (char) (0x18ad0aab ^ Xorshift2.nextInt())));
        // sampleTime itself is not stored; only the value derived from it is appended.
        attrList.add(RandomMaskGenerator.nextRandomMask(sampleTime));
        return null;
    }

    // The requested sensor set is not used.
    public ConfigResult configureSensors(Set<String> sensors) {
        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x8bfdf978 ^ Xorshift.nextInt()), (char) (0xcf2799a1 ^ Xorshift4.nextInt())));
        return null;
    }

    // Returns a map from names to Method objects, plus one entry that holds this probe, so a
    // caller can call Method.invoke on that instance.
    public Map<String, Object> describeMethods() {
        // describe the methods that can be invoked on this probe
        Map<String, Object> methodMap = new HashMap<>();
        // Stored under its own key so that callers get the receiver object from the same map.
        methodMap.put(StringDecoder.decode("", (char) (0x5da27dbf ^ Xorshift3.nextInt()), (char) (0x8bfdf9ad ^ Xorshift.nextInt())), this);
        // If two methods share a marker return type, both map to the same name and the one
        // iterated last wins; getDeclaredMethods returns methods in no fixed order.
        for (Method method : this.getClass().getDeclaredMethods()) {
            String methodName = null;
            // Tests the method's return type against each marker; for initSensors,
            // VersionResult.isAssignableFrom(InitResult.class) is false and the InitResult branch
            // matches.
            if (method.getReturnType().isAssignableFrom(VersionResult.class)) {
                methodName = StringDecoder.decode("", (char) (0x5da27d64 ^ Xorshift3.nextInt()), (char) (0xcf2799c5 ^ Xorshift4.nextInt()), (char) (0x18ad0aa5 ^ Xorshift2.nextInt()));
            } else if (method.getReturnType().isAssignableFrom(InitResult.class)) {
                methodName = StringDecoder.decode("", (char) (0x8bfdf9f1 ^ Xorshift.nextInt()), (char) (0x5da27d43 ^ Xorshift3.nextInt()));
            } else if (method.getReturnType().isAssignableFrom(CollectResult.class)) {
                methodName = StringDecoder.decode("", (char) (0x8bfdf98e ^ Xorshift.nextInt()), (char) (0x8bfdf9aa ^ Xorshift.nextInt()));
            } else if (method.getReturnType().isAssignableFrom(ShutdownResult.class)) {
                methodName = StringDecoder.decode("", (char) (0x8bfdf925 ^ Xorshift.nextInt()), (char) (0x8bfdf96e ^ Xorshift.nextInt()), (char) (0x18ad0aa6 ^ Xorshift2.nextInt()));
            } else if (method.getReturnType().isAssignableFrom(SampleResult.class)) {
                methodName = StringDecoder.decode("", (char) (0x8bfdf93a ^ Xorshift.nextInt()), (char) (0x18ad0af5 ^ Xorshift2.nextInt()), (char) (0x5da27d42 ^ Xorshift3.nextInt()));
            } else if (method.getReturnType().isAssignableFrom(ConfigResult.class)) {
                methodName = StringDecoder.decode("", (char) (0x8bfdf96b ^ Xorshift.nextInt()), (char) (0x8bfdf904 ^ Xorshift.nextInt()), (char) (0xcf2799a7 ^ Xorshift4.nextInt()));
            } else if (method.getReturnType().isAssignableFrom(ReadingsResult.class)) {
                methodName = StringDecoder.decode("", (char) (0xcf279974 ^ Xorshift4.nextInt()), (char) (0x8bfdf9ae ^ Xorshift.nextInt()));
            }

            // Methods whose return type matches no marker, such as finiteOrDefault or
            // describeMethods itself, are left out.
            if (methodName != null)
                methodMap.put(methodName, method);
        }
        return methodMap;
    }

    public ReadingsResult addReadings(Map<String, String> attrMap) {
        SensorLog.NoOpLog.d(className, StringDecoder.decode("", (char) (0x5da27d13 ^ Xorshift3.nextInt()), (char) (0x8bfdf9a1 ^ Xorshift.nextInt()), (char) (0xcf2799a6 ^ Xorshift4.nextInt())));
        // With no samples since the last report, the map is left unchanged and no keys are
        // written.
        if (readings.hasSamples()) {
            // Non-finite statistics become 0.0, so a NaN mean is reported as "0.0" and never as
            // "NaN".
            final double mean = finiteOrDefault(readings.getMean(), 0.0);
            final double variance = finiteOrDefault(readings.getSampleVariance(), 0.0);
            final double skewness = finiteOrDefault(readings.getSkewness(), 0.0);
            final double kurtosis = finiteOrDefault(readings.getExcessKurtosis(), 0.0);
            // Double.toString gives the shortest text that parses back to the same double, e.g.
            // 1013.25 becomes "1013.25".
            attrMap.put(StringDecoder.decode("", (char) (0x18ad0a8d ^ Xorshift2.nextInt()), (char) (0x5da27d45 ^ Xorshift3.nextInt())), Double.toString(mean));
            attrMap.put(StringDecoder.decode("", (char) (0x5da27db3 ^ Xorshift3.nextInt()), (char) (0x18ad0aa1 ^ Xorshift2.nextInt())), Double.toString(variance));
            attrMap.put(StringDecoder.decode("", (char) (0x18ad0a10 ^ Xorshift2.nextInt()), (char) (0x5da27d41 ^ Xorshift3.nextInt())), Double.toString(skewness));
            attrMap.put(StringDecoder.decode("", (char) (0x5da27d76 ^ Xorshift3.nextInt()), (char) (0xcf2799c4 ^ Xorshift4.nextInt()), (char) (0x18ad0aa4 ^ Xorshift2.nextInt())), Double.toString(kurtosis));
            // Resetting after the report means each call covers only the samples received since
            // the previous report, while the listener may still be adding new ones.
            readings.reset();
        }
        return null;
    }

    // Marker return types used by describeMethods() to tell the probe's entry points apart.
    public interface ReadingsResult {}

    public interface ConfigResult {}

    public interface SampleResult {}

    public interface ShutdownResult {}

    public interface CollectResult {}

    public interface InitResult {}

    public interface VersionResult {}

}
