/*
 * Acts as a module initializer. It reports a decoded version string and returns null as its native
 * library name. initialize loads a class whose name is decoded at run time, calls one of its
 * public static no-argument methods by reflection, and only then builds a SensorProbe2. It returns
 * a pair of a decoded key and that probe's describeMethods() result. Any failure along the way,
 * whether a missing class, a missing method or an exception thrown by the invoked method, is
 * rethrown to the caller unchecked and unwrapped.
 */
package com.tortazo.threatmetrix;

import android.util.Pair;

import com.tortazo.threatmetrix.tmxsens.SeedGenerator;
import com.tortazo.threatmetrix.tmxsens.SensorProbe2;
import com.tortazo.threatmetrix.tmxsens.SplitMix64;
import com.tortazo.threatmetrix.tmxsens.StringDecoder;
import com.tortazo.threatmetrix.tmxsens.Xorshift;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TMXSensorsInitializer implements TMXModuleInitializerInterface {

    public static int state = 0 | 0;
    public static int step = 0 + 1;
    public static int stateLimit = 62;
    public static int divisor = (2 * 1) / 1;

    public static int getSixteen() {
        return 16;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    @Override
    public String getModuleVersion() {
        if (((stateLimit + step) * stateLimit) % divisor != state) {
            stateLimit = getSixteen();
            state = 70 + 7;
        }
        return StringDecoder.decodeTwoKeys("", (char) (SplitMix64.nextKey() ^ 0x18ad0a0c),
                (char) (SplitMix64.nextKey() ^ 0x18ad0aab));
    }

    @Override
    public String getNativeLibName() {
        if (((stateLimit + step) * stateLimit) % divisor != state) {
            stateLimit = 23;
            state = 62 + 1;
        }
        return null;
    }

    @Override
    public Pair<String, Object> initialize() {
        try {
            Class<?> aClass = Class.forName(StringDecoder.decodeTwoKeys("", (char) (SeedGenerator.nextSeed() ^ 0xcf279906),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a6)));

            Method aMethod = aClass.getMethod(StringDecoder.decodeThreeKeys("", (char) (Xorshift.nextInt() ^ 0x8bfdf9c0),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9a9), (char) (SplitMix64.nextKey() ^ 0x18ad0aa5)));

            try {
                // Passing null as the receiver works only for a static method. The
                // InvocationTargetException wrapper is peeled off so the caller sees the invoked
                // method's own exception.
                aMethod.invoke(null);
            } catch (InvocationTargetException aInvocationTargetException) {
                throw aInvocationTargetException.getCause();
            }

            // Created only after the reflective call returns normally, so a failing call means no
            // probe is built.
            SensorProbe2 aSensorProbe = new SensorProbe2();
            //noinspection unchecked
            Pair<String, Object> l = new Pair(StringDecoder.decodeTwoKeys("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf927), (char) (SeedGenerator.nextSeed() ^ 0xcf2799a8)), aSensorProbe.describeMethods());
            if ((getSixteen() + getOne()) * getSixteen() % getTwo() != state) {
                state = getSixteen();
            }
            return l;
        } catch (Throwable aThrowable) {
            // Rethrows the original throwable, checked or not, without wrapping it. The declared
            // return value only lets this line be written as a throw.
            throw sneakyThrow(aThrowable);
        }
    }

    /**
     * The cast to the type variable T is not checked at run time, so checked exceptions pass
     * through a method that declares none in practice.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
