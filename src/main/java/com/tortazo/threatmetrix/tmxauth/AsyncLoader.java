/*
 * Runs a subclass's work off the caller's thread. scheduleLoad submits a Runnable to a
 * per-instance single-thread executor. That Runnable obtains a result from a no-argument method
 * called on this loader. It then gets a Handler from a static method that is passed the loader,
 * and posts a second Runnable that hands the result to a one-argument method on the loader. Every
 * call along that path is looked up by name through Class.forName and getMethod on StringDecoder
 * output, and InvocationTargetException is unwrapped so the callee's own exception surfaces.
 * Public static counters, shared by all instances and threads without synchronization, gate extra
 * reflective calls that rewrite those counters.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work on a single background thread and hands its result to a handler.
 */
public abstract class AsyncLoader<T> {
    // Counters that only steer the control flow checks below.
    public static int factorA = 1;
    public static int factorB = 2;
    /**
     * Starts at 0. With factorA 1, factorB 2 and scale 14, the check (1 + 14) * 14 % 2 = 210 % 2 =
     * 0 matches it, so the guarded branches in scheduleLoad and obtainHandler's inner test stay
     * skipped until a counter changes.
     */
    public static int stateFlag;
    public static int scale = 14;

    /**
     * A single worker thread, so loads scheduled on one instance run one after another in
     * submission order; nothing here shuts it down.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper at construction; obtainHandler exposes it to static callers.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the instance's main-looper Handler. The surrounding arithmetic only rewrites the
     * shared counters and never changes the returned value, but any exception from the reflective
     * calls propagates instead of it.
     */
    public static Handler obtainHandler(AsyncLoader asyncLoader) throws Throwable {
        Handler handler = asyncLoader.mainHandler;
        int currentScale = AsyncLoader.scale;
        // With the defaults, 14 * (1 + 14) = 210; the branch below runs only when the divisor
        // obtained next does not divide it.
        int product = currentScale * (factorA + currentScale);
        Method divisorMethod = Class.forName(StringDecoder.decodeLongString("",
                (char) (SplitMix64.getCachedSeed() ^ 0x1a884c8f),
                (char) (SeedStateMixer.getSeed() ^ 0x9ebb530d),
                (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a5)))
                .getMethod(StringDecoder.decodeString("",
                (char) (0x1a884c8f ^ SplitMix64.getCachedSeed()),
                (char) (SeedStateMixer.getSeed() ^ 0x9ebb53af)), null);
        Object divisor;
        try {
            divisor = divisorMethod.invoke(null, null);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the invoked method's own exception.
            throw e.getCause();
        }
        // A non-Integer or zero result here throws ClassCastException or ArithmeticException
        // before the handler is returned.
        if (product % ((Integer) divisor).intValue() != 0) {
            int updatedScale = AsyncLoader.scale;
            if ((factorA + updatedScale) * updatedScale % factorB != stateFlag) {
                AsyncLoader.scale = 21;
                Method flagMethod = Class.forName(StringDecoder.decodeString("",
                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c69),
                        (char) (SeedGenerator.getSeed() ^ 0x52d6be99)))
                        .getMethod(StringDecoder.decodeString("",
                        (char) (XorShiftRandom.nextValue() ^ 0x3362596c),
                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c9e)), null);
                Object flag;
                try {
                    flag = flagMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateFlag = (Integer) flag;
            }
            // Whether or not the inner branch ran, the counters end at scale 90 and stateFlag 51,
            // overwriting the value stored just above.
            AsyncLoader.scale = 90;
            stateFlag = 51;
        }
        return handler;
    }

    public static int getSixteen() {
        return 16;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Receives a load result.
     *
     * @param result The result to process.
     */
    public void onResult(T result) {
        // Default implementation is empty
    }

    /**
     * Perform the load operation.
     *
     * @return The result of the load operation.
     */
    public abstract T createResult();

    /**
     * Schedule the loading operation on a background thread.
     * After completion, the result is posted through a handler.
     */
    public void scheduleLoad() throws Throwable {
        // With the defaults, (1 + 14) * 14 % 2 is 0, equal to stateFlag 0, so the rewrite is
        // skipped. Once obtainHandler has set scale 90 and stateFlag 51, the check gives 91 * 90 %
        // 2 = 0, which differs from 51, so it runs.
        int currentScale = scale;
        if ((factorA + currentScale) * currentScale % factorB != stateFlag) {
            Method scaleMethod = Class.forName(StringDecoder.decodeString("",
                    (char) (SeedStateMixer.getSeed() ^ 0x9ebb531a),
                    (char) (SeedGenerator.getSeed() ^ 0x52d6be98)))
                    .getMethod(StringDecoder.decodeString("",
                    (char) (SplitMix64.getCachedSeed() ^ 0x1a884c15),
                    (char) (SplitMix64.getCachedSeed() ^ 0x1a884c92)), null);
            Object newScale;
            try {
                newScale = scaleMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Stores the reflective result as the new shared scale and forces stateFlag to 19;
            // both are static, so every instance sees the change.
            scale = (Integer) newScale;
            stateFlag = 19;
        }

        // Everything below runs on the executor thread. scheduleLoad returns right after
        // submission, and only exceptions from the set-up above reach its caller.
        executor.execute(new Runnable() {
            // Static fields of the anonymous class, shared by every task scheduled from any
            // instance.
            public static int sharedCountA;
            public static int sharedCountB = 2;
            public static int sharedCountC = 61;
            public static int sharedCountD = 1;

            public static int getFortyNine() {
                return 49;
            }

            @Override
            public void run() {
                try {
                    AsyncLoader<T> loader = AsyncLoader.this;
                    int countC = sharedCountC;
                    // The defaults give 61 * (1 + 61) % 2 = 3782 % 2 = 0, so this branch is
                    // skipped until sharedCountC or sharedCountD changes.
                    if (countC * (sharedCountD + countC) % sharedCountB != 0) {
                        Method countCMethod = Class.forName(StringDecoder.decodeLongString("",
                                (char) (SeedGenerator.getSeed() ^ 0x52d6be6a),
                                (char) (SeedStateMixer.getSeed() ^ 0x9ebb538b),
                                (char) (XorShiftRandom.nextValue() ^ 0x336259f7)))
                                .getMethod(StringDecoder.decodeLongString("",
                                (char) (SplitMix64.getCachedSeed() ^ 0x1a884cc2),
                                (char) (SeedStateMixer.getSeed() ^ 0x9ebb538d),
                                (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a1)), null);
                        Object newCountC;
                        try {
                            newCountC = countCMethod.invoke(null, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        sharedCountC = (Integer) newCountC;
                        Method countAMethod = Class.forName(StringDecoder.decodeLongString("",
                                (char) (SplitMix64.getCachedSeed() ^ 0x1a884cfd),
                                (char) (SeedStateMixer.getSeed() ^ 0x9ebb5302),
                                (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a1)))
                                .getMethod(StringDecoder.decodeString("",
                                (char) (SeedGenerator.getSeed() ^ 0x52d6beb8),
                                (char) (SplitMix64.getCachedSeed() ^ 0x1a884c90)), null);
                        Object newCountA;
                        try {
                            newCountA = countAMethod.invoke(null, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        sharedCountA = (Integer) newCountA;
                    }
                    // Resolves a no-argument method and invokes it on this loader; its return
                    // value is the result the posted task later delivers.
                    Method resultMethod = Class.forName(StringDecoder.decodeLongString("",
                            (char) (XorShiftRandom.nextValue() ^ 0x336259e4),
                            (char) (XorShiftRandom.nextValue() ^ 0x336259a5),
                            (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a6)))
                            .getMethod(StringDecoder.decodeString("",
                            (char) (SeedGenerator.getSeed() ^ 0x52d6bec5),
                            (char) (SplitMix64.getCachedSeed() ^ 0x1a884c9f)), null);
                    Object result;
                    try {
                        result = resultMethod.invoke(loader, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The outer loader is the single argument of the static lookup that yields the
                    // Handler used for delivery.
                    Object[] handlerArgs = {AsyncLoader.this};
                    Method handlerMethod = Class.forName(StringDecoder.decodeLongString("",
                            (char) (SeedGenerator.getSeed() ^ 0x52d6be9f),
                            (char) (SplitMix64.getCachedSeed() ^ 0x1a884ce3),
                            (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a2)))
                            .getMethod(StringDecoder.decodeString("",
                            (char) (SeedStateMixer.getSeed() ^ 0x9ebb5324),
                            (char) (0x1a884c9f ^ SplitMix64.getCachedSeed())),
                            Class.forName(StringDecoder.decodeLongString("",
                            (char) (SplitMix64.getCachedSeed() ^ 0x1a884c1b),
                            (char) (XorShiftRandom.nextValue() ^ 0x3362594b),
                            (char) (XorShiftRandom.nextValue() ^ 0x336259f4))));
                    Object handlerValue;
                    try {
                        handlerValue = handlerMethod.invoke(null, handlerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // A null or non-Handler return fails at this cast or at post, and the failure
                    // is rethrown on the worker thread.
                    Handler handler = (Handler) handlerValue;
                    int updatedCountC = sharedCountC;
                    // With the defaults, (1 + 61) * 61 % 2 = 0, which matches sharedCountA 0, so
                    // the reset is skipped.
                    if ((sharedCountD + updatedCountC) * updatedCountC % sharedCountB != sharedCountA) {
                        sharedCountC = 3;
                        sharedCountA = 12;
                    }

                    // The posted task captures result and the loader and runs on the thread of the
                    // returned Handler's looper.
                    handler.post(new Runnable() {
                        public static int nestedCountA = 2;
                        public static int nestedCountB = 36;
                        public static int nestedCountC = 1;

                        public static int getFive() {
                            return 5;
                        }

                        public static int getTwoValue() {
                            return 2;
                        }

                        @Override
                        public void run() {
                            try {
                                AsyncLoader<T> target = AsyncLoader.this;
                                // Holds the worker's result as captured; it is delivered unchanged
                                // whatever the counter arithmetic below does.
                                Object value = result;
                                Method baseMethod = Class.forName(StringDecoder.decodeString("",
                                        (char) (SeedGenerator.getSeed() ^ 0x52d6be4c),
                                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c93)))
                                        .getMethod(StringDecoder.decodeLongString("",
                                        (char) (XorShiftRandom.nextValue() ^ 0x336259d5),
                                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c6e),
                                        (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a2)), null);
                                Object baseValue;
                                try {
                                    baseValue = baseMethod.invoke(null, null);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                int base = (Integer) baseValue;
                                int countC = nestedCountC;
                                int sum = base + countC;
                                int countB = nestedCountB;
                                // With the defaults, 36 * (1 + 36) % 2 = 1332 % 2 = 0, so the
                                // counter rewrite is skipped.
                                if (countB * (countC + countB) % nestedCountA != 0) {
                                    Method countBMethod = Class.forName(StringDecoder.decodeLongString("",
                                            (char) (XorShiftRandom.nextValue() ^ 0x336259cb),
                                            (char) (SplitMix64.getCachedSeed() ^ 0x1a884ce0),
                                            (char) (SeedGenerator.getSeed() ^ 0x52d6be9e)))
                                            .getMethod(StringDecoder.decodeString("",
                                            (char) (XorShiftRandom.nextValue() ^ 0x33625967),
                                            (char) (0x9ebb53a2 ^ SeedStateMixer.getSeed())), null);
                                    Object newCountB;
                                    try {
                                        newCountB = countBMethod.invoke(null, null);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    nestedCountB = (Integer) newCountB;
                                    Method countCMethod = Class.forName(StringDecoder.decodeLongString("",
                                            (char) (SplitMix64.getCachedSeed() ^ 0x1a884cea),
                                            (char) (SeedStateMixer.getSeed() ^ 0x9ebb5324),
                                            (char) (SeedGenerator.getSeed() ^ 0x52d6be9f)))
                                            .getMethod(StringDecoder.decodeLongString("",
                                            (char) (XorShiftRandom.nextValue() ^ 0x3362591e),
                                            (char) (SeedStateMixer.getSeed() ^ 0x9ebb536f),
                                            (char) (SplitMix64.getCachedSeed() ^ 0x1a884c95)), null);
                                    Object newCountC;
                                    try {
                                        newCountC = countCMethod.invoke(null, null);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    nestedCountC = (Integer) newCountC;
                                }
                                // product depends on base from the earlier reflective call; its
                                // outcome only decides whether nestedCountC is set to 52.
                                int product = base * sum;
                                Method divisorMethod = Class.forName(StringDecoder.decodeString("",
                                        (char) (XorShiftRandom.nextValue() ^ 0x3362595f),
                                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c90)))
                                        .getMethod(StringDecoder.decodeLongString("",
                                        (char) (SeedStateMixer.getSeed() ^ 0x9ebb538d),
                                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884ca3),
                                        (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a1)), null);
                                Object divisor;
                                try {
                                    divisor = divisorMethod.invoke(null, null);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                if (product % ((Integer) divisor).intValue() != 0) {
                                    nestedCountC = 52;
                                }
                                // Resolves a one-argument instance method whose parameter type is
                                // also looked up by name; it receives the result on the handler's
                                // thread.
                                Method deliverMethod = Class.forName(StringDecoder.decodeLongString("",
                                        (char) (SeedGenerator.getSeed() ^ 0x52d6be58),
                                        (char) (SeedGenerator.getSeed() ^ 0x52d6beb6),
                                        (char) (0x1a884c93 ^ SplitMix64.getCachedSeed())))
                                        .getMethod(StringDecoder.decodeLongString("",
                                        (char) (SeedGenerator.getSeed() ^ 0x52d6be0b),
                                        (char) (XorShiftRandom.nextValue() ^ 0x33625908),
                                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c96)),
                                        Class.forName(StringDecoder.decodeString("",
                                        (char) (SeedGenerator.getSeed() ^ 0x52d6be1e),
                                        (char) (SplitMix64.getCachedSeed() ^ 0x1a884c94))));
                                Object[] deliverArgs = {value};
                                try {
                                    deliverMethod.invoke(target, deliverArgs);
                                    // Returns after a successful delivery; the only other exit is
                                    // an exception.
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (Throwable thrown) {
                                // Throws the caught throwable out of run, checked or not, even
                                // though run cannot declare checked exceptions; the
                                // RuntimeException return type only lets the call follow throw.
                                throw sneakyThrow(thrown);
                            }
                        }

                        // Rethrows any throwable without declaring it.
                        @SuppressWarnings("unchecked")
                        private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
                            // The cast to E is erased at runtime, so the original throwable itself
                            // is thrown unchanged.
                            throw (E) thrown;
                        }
                    });
                } catch (Throwable thrown) {
                    // Same rethrow on the worker; an exception here ends this task with no
                    // delivery, and newSingleThreadExecutor replaces a dead thread so later loads
                    // still run.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable without declaring it.
            @SuppressWarnings("unchecked")
            private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
                throw (E) thrown;
            }
        });
    }
}
