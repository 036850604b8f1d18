/*
 * Runs work for a subclass away from the calling thread. Each instance owns a main-looper Handler
 * and its own single-thread executor, and execute() hands a BackgroundRunnable to that executor.
 * The runnable makes a no-argument reflective call on the task, then a static reflective call with
 * the task to obtain a Handler. It posts a nested runnable to that Handler, which makes a
 * one-argument reflective call on the task with the first call's result. Class and method names
 * for every reflective call are decoded at runtime, each call rethrows the target's own exception,
 * and the static int fields only feed parity checks that rewrite one another.
 */
package com.tortazo.threatmetrix.tmxsens;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A task executed off of the main thread.
 */
public abstract class AsyncResultTask<T> {

    /**
     * Counters shared by every instance; getMainHandler reads and may overwrite opaqueSeed and
     * opaqueExpected, so later calls see values left by earlier ones.
     */
    public static int opaqueIncrement = 1;
    public static int opaqueSeed = 87;
    public static int opaqueModulus = 2;
    public static int opaqueExpected;

    public static int modulusValue() {
        return 2;
    }

    public static int incrementValue() {
        return 1;
    }

    public static int seedValue() {
        return 95;
    }

    // Returns the task's main-thread handler; the surrounding arithmetic only updates the opaque counters.
    public static Handler getMainHandler(AsyncResultTask asyncResultTask) throws Throwable {
        int seed = AsyncResultTask.opaqueSeed;
        // Computed before any reflective call, so it uses the seed as it was on entry; with the
        // initial values (1 + 87) * 87 % 2 = 0.
        int i = (opaqueIncrement + seed) * seed % opaqueModulus;
        Method method = Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (Xorshift.mask() ^ 0x5da27d02), (char) (SplitMix64.mask() ^ 0x18ad0aa2))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf9f9), (char) (SeedGenerator.mask() ^ 0x8bfdf9aa)), new Class[0]);
        Object invoke;
        try {
            // A null receiver means the decoded method must be static, and its result is unboxed
            // as an Integer below, so any other return type fails with ClassCastException.
            invoke = method.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the exception the invoked method
            // itself threw.
            throw e.getCause();
        }
        // If the parity of (entry seed + returned value) * current seed differs from
        // opaqueExpected, both counters are replaced by the fixed values 86 and 71.
        if ((seed + ((Integer) invoke).intValue()) * AsyncResultTask.opaqueSeed % opaqueModulus != opaqueExpected) {
            AsyncResultTask.opaqueSeed = 86;
            opaqueExpected = 71;
        }
        if (i != opaqueExpected) {
            Method method2 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (Xorshift.mask() ^ 0x5da27d7b), (char) (Xorshift.mask() ^ 0x5da27d8b), (char) (SeededRandom.mask() ^ 0xcf2799a1))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf9ad), (char) (SeededRandom.mask() ^ 0xcf2799a5)), new Class[0]);
            Object invoke2;
            try {
                invoke2 = method2.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            AsyncResultTask.opaqueSeed = (Integer) invoke2;
            Method method3 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (Xorshift.mask() ^ 0x5da27ded), (char) (Xorshift.mask() ^ 0x5da27da9), (char) (SeedGenerator.mask() ^ 0x8bfdf9ac))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (SplitMix64.mask() ^ 0x18ad0af5), (char) (SplitMix64.mask() ^ 0x18ad0af7), (char) (SeedGenerator.mask() ^ 0x8bfdf9ae)), new Class[0]);
            Object invoke3;
            try {
                invoke3 = method3.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            opaqueExpected = (Integer) invoke3;
        }
        // The handler field is returned whichever branches ran; the counter updates never affect
        // it.
        return asyncResultTask.mainHandler;
    }

    /**
     * Bound to the main looper, so runnables posted to it run on the main thread whichever thread
     * constructed the task.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One executor per task instance; repeated execute() calls on the same task queue up and run
     * one after another on its single worker thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Subclasses supply the result here, while onPostExecute is an empty default they may
     * override.
     */
    public abstract T doInBackground();

    public void onPostExecute(T t) {
    }

    // Runs on the executor's thread and posts a follow-up runnable to a handler.
    class BackgroundRunnable implements Runnable {
        /**
         * A counter set separate from the outer class's, checked only after the handler post
         * below.
         */
        public static int opaqueSeed = 73;
        public static int opaqueIncrement = 1;
        public static int opaqueModulus = 2;
        public static int opaqueExpected;

        public static int seedValue() {
            return 36;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                // Reference to the enclosing task, used as the receiver of the first reflective
                // call.
                AsyncResultTask<T> task = AsyncResultTask.this;
                Method method = Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SeededRandom.mask() ^ 0xcf2799cf), (char) (SeedGenerator.mask() ^ 0x8bfdf9ab))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf9b7), (char) (Xorshift.mask() ^ 0x5da27d46), (char) (SeedGenerator.mask() ^ 0x8bfdf9a9)), new Class[0]);
                Object invokeResult;
                try {
                    // No-argument instance call on the task; its untyped result is captured by the
                    // posted runnable, so this call finishes on the executor thread before
                    // anything is posted.
                    invokeResult = method.invoke(task, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The task is the single argument of the next, static call, whose result is cast
                // to Handler at the post below.
                Object[] objArr = {AsyncResultTask.this};
                Method method2 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf930), (char) (SeededRandom.mask() ^ 0xcf2799ab), (char) (SplitMix64.mask() ^ 0x18ad0aa6))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (Xorshift.mask() ^ 0x5da27dfa), (char) (SeededRandom.mask() ^ 0xcf27993c), (char) (Xorshift.mask() ^ 0x5da27d40)), Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf9bc), (char) (SeedGenerator.mask() ^ 0x8bfdf9ac))));
                Object handler;
                try {
                    handler = method2.invoke(null, objArr);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A local class so it can capture invokeResult and the enclosing task; it runs on
                // the thread of whichever Handler the second reflective call returned.
                class HandlerRunnable implements Runnable {
                    public static int opaqueIncrement = 1;
                    public static int opaqueExpected;
                    public static int opaqueSeed = 88;
                    public static int opaqueModulus = 2;

                    public static int incrementValue() {
                        return 1;
                    }

                    public static int seedValue() {
                        return 14;
                    }

                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            AsyncResultTask<T> task2 = AsyncResultTask.this;
                            Object value = invokeResult;
                            int seed = opaqueSeed;
                            Method method4 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SeededRandom.mask() ^ 0xcf2799ce), (char) (SplitMix64.mask() ^ 0x18ad0aa5))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SplitMix64.mask() ^ 0x18ad0a0b), (char) (Xorshift.mask() ^ 0x5da27d44)), new Class[0]);
                            Object invoke4;
                            try {
                                invoke4 = method4.invoke(null, new Object[0]);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // Because opaqueSeed starts at 88, an even number, the product is even
                            // and % 2 gives 0, matching the default opaqueExpected, so with
                            // initial values this branch is skipped.
                            if ((seed + ((Integer) invoke4).intValue()) * opaqueSeed % opaqueModulus != opaqueExpected) {
                                opaqueSeed = 16;
                                opaqueExpected = 96;
                            }
                            // The parameter type is itself decoded, so the one-argument method is
                            // looked up by its exact declared type and then invoked on the task
                            // with the captured value.
                            Method method5 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SplitMix64.mask() ^ 0x18ad0a0a), (char) (SeedGenerator.mask() ^ 0x8bfdf9a9))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (SeededRandom.mask() ^ 0xcf279984), (char) (SeededRandom.mask() ^ 0xcf279941), (char) (0x8bfdf9a9 ^ SeedGenerator.mask())), Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf981), (char) (SplitMix64.mask() ^ 0x18ad0aab))));
                            Object[] objArr3 = {value};
                            try {
                                method5.invoke(task2, objArr3);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch (Throwable throwable) {
                            // Lets a checked throwable from the reflective chain leave run(),
                            // which cannot declare it, so the Handler's thread sees the original
                            // throwable.
                            throw sneakyThrow(throwable);
                        }
                    }

                    // Rethrows any throwable without declaring it.
                    private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
                        throw (E) thrown;
                    }
                }
                ((Handler) handler).post(new HandlerRunnable());
                // Checked only after posting, so these updates never delay the post; with 73 and
                // 1, (1 + 73) * 73 % 2 = 0 matches the default 0 and the block is skipped.
                int seed = opaqueSeed;
                if ((opaqueIncrement + seed) * seed % opaqueModulus != opaqueExpected) {
                    Method method3 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SplitMix64.mask() ^ 0x18ad0a15), (char) (SplitMix64.mask() ^ 0x18ad0aa7))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SeededRandom.mask() ^ 0xcf27999b), (char) (SeedGenerator.mask() ^ 0x8bfdf9af)), new Class[0]);
                    Object invoke2;
                    try {
                        invoke2 = method3.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Both counters are reloaded from static reflective calls whose results must
                    // be Integer.
                    opaqueSeed = (Integer) invoke2;
                    Method method4 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (SeededRandom.mask() ^ 0xcf27992b), (char) (SplitMix64.mask() ^ 0x18ad0ad4), (char) (SplitMix64.mask() ^ 0x18ad0aa3))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SeedGenerator.mask() ^ 0x8bfdf993), (char) (SeedGenerator.mask() ^ 0x8bfdf9a4)), new Class[0]);
                    Object invoke3;
                    try {
                        invoke3 = method4.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    opaqueExpected = (Integer) invoke3;
                    return;
                }
            } catch (Throwable throwable) {
                // Any failure here escapes unwrapped on the executor thread, and one thrown before
                // the post means the handler runnable is never scheduled.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    public void execute() {
        // Returns at once; all work, including obtaining the Handler, happens on the executor
        // thread.
        this.executor.execute(new BackgroundRunnable());
    }
}
