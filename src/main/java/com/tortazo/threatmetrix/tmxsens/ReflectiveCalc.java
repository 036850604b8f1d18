package com.tortazo.threatmetrix.tmxsens;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Integer transforms that dispatch through reflectively resolved static methods.
 */
public class ReflectiveCalc {

    public static int expectedCheck;
    public static int stepOffset = 1;
    public static int keyState = 69;
    public static int divisor = 2;

    public static int getBaseSixtyEight() {
        return 68;
    }

    public static int getBaseOne() {
        return 1;
    }

    public static int scrambleInt(int input, long seed) {
        try {
            int key = (int) (seed & 0xffL) ^ 0x8fc77;
            int sliceBase = (Integer.parseInt(StringDecoder.decodeTwo("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d40),
                    (char) (SessionTicket.nextSeed() ^ 0xcf2799a5)), 16) & 0xf) + 1;
            int sliceOffset = Integer.parseInt(StringDecoder.decodeThree("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27ded),
                    (char) (SeededRandom.nextInt() ^ 0x5da27da9),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d41)), sliceBase) >> 18;
            int keyTimesFour = key << 2;
            int slice = key * key + key + sliceOffset * key * keyTimesFour;
            int sliceShift = keyTimesFour * (key << sliceOffset);

            int current = keyState;
            if (current * (stepOffset + current) % divisor != 0) {
                keyState = 16;
                expectedCheck = 45;
            }

            Class<?> mixClass = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SessionTicket.nextSeed() ^ 0xcf27990f), (char) (SessionTicket.nextSeed() ^ 0xcf2799a7)));
            Method mixMethod = mixClass.getMethod(StringDecoder.decodeTwo("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9bd), (char) (TlsSession.nextSeed() ^ 0x18ad0aa7)), int.class);
            Object mixResult;
            try {
                mixResult = mixMethod.invoke(null, new Object[]{slice + sliceShift});
            } catch (InvocationTargetException err) {
                throw err.getCause();
            }
            int result = input ^ (Integer) mixResult;

            // The state is read before the call and again after it.
            int keyBefore = keyState;
            Class<?> tripleClass = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d9b), (char) (Xorshift.nextInt() ^ 0x8bfdf9a4)));
            Method tripleMethod = tripleClass.getMethod(StringDecoder.decodeTwo("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d43), (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)), new Class[0]);
            Object tripleResult;
            try {
                tripleResult = tripleMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException err) {
                throw err.getCause();
            }
            int tripleValue = (Integer) tripleResult;
            if ((keyBefore + tripleValue) * keyState % divisor != expectedCheck) {
                keyState = 73;
                expectedCheck = 10;
            }
            return result;
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    public static int deriveValue(int input, long seed) {
        try {
            int k = (input ^ 0x1e6af4a) << 7 ^ 0x41;

            int current = keyState;
            if (current * (stepOffset + current) % divisor != 0) {
                Class<?> stateHolder = Class.forName(StringDecoder.decodeTwo("",
                        (char) (TlsSession.nextSeed() ^ 0x18ad0a14),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d47)));
                Method loader = stateHolder.getMethod(StringDecoder.decodeThree("",
                        (char) (TlsSession.nextSeed() ^ 0x18ad0afd),
                        (char) (TlsSession.nextSeed() ^ 0x18ad0ace),
                        (char) (SessionTicket.nextSeed() ^ 0xcf2799a0)), new Class[0]);
                Object loaded;
                try {
                    loaded = loader.invoke(null, new Object[0]);
                } catch (InvocationTargetException err) {
                    throw err.getCause();
                }
                keyState = (Integer) loaded;
                stepOffset = 42;
            }

            int keyFold = (int) (0xffL & seed) ^ Integer.parseInt(StringDecoder.decodeTwo("",
                    (char) (SessionTicket.nextSeed() ^ 0xcf2799e2), (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)), 16);
            int severityNibble = (keyFold << (Integer.parseInt(StringDecoder.decodeTwo("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9f9), (char) (0x5da27d47 ^ SeededRandom.nextInt())),
                    16) - 650)) + keyFold;

            current = keyState;
            if (current * (stepOffset + current) % divisor != 0) {
                keyState = 90;
                stepOffset = 20;
            }

            Class<?> earlyClass = Class.forName(StringDecoder.decodeThree("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27ded), (char) (Xorshift.nextInt() ^ 0x8bfdf90d),
                    (char) (SessionTicket.nextSeed() ^ 0xcf2799a3)));
            String earlyName = StringDecoder.decodeTwo("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9e5), (char) (Xorshift.nextInt() ^ 0x8bfdf9a4));
            Method earlyMethod = earlyClass.getMethod(earlyName, int.class);
            int earlyInner = keyFold + severityNibble * ((keyFold << 2) + keyFold);
            Object earlyResult;
            try {
                earlyResult = earlyMethod.invoke(null, new Object[]{earlyInner});
            } catch (InvocationTargetException err) {
                throw err.getCause();
            }
            int earlyValue = (Integer) earlyResult;
            byte earlyShift = (byte) (int) (seed & 0xfL);
            int earlyShifted = k ^ earlyValue ^ ((Integer.parseInt(StringDecoder.decodeThree("",
                    (char) (SessionTicket.nextSeed() ^ 0xcf27999b), (char) (Xorshift.nextInt() ^ 0x8bfdf966),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d41)), 16) + 20) << earlyShift);

            Class<?> mixClass = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27dda),
                    (char) (TlsSession.nextSeed() ^ 0x18ad0aa4)));
            Method mixMethod = mixClass.getMethod(StringDecoder.decodeThree("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf92d), (char) (SessionTicket.nextSeed() ^ 0xcf279906),
                    (char) (SessionTicket.nextSeed() ^ 0xcf2799a6)), int.class);
            Object mixResult;
            try {
                mixResult = mixMethod.invoke(null, new Object[]{earlyShifted});
            } catch (InvocationTargetException err) {
                throw err.getCause();
            }
            return (Integer) mixResult;
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    public static int shiftMask(int input) {
        try {
            int k3ShiftA = input << 7 ^ 0xf357a541;
            int keyPlus = keyState;

            Class<?> checkClass = Class.forName(StringDecoder.decodeTwo("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ec), (char) (SeededRandom.nextInt() ^ 0x5da27d43)));
            Method checkMethod = checkClass.getMethod(StringDecoder.decodeTwo("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf947), (char) (TlsSession.nextSeed() ^ 0x18ad0aa5)),
                    new Class[0]);
            Object checkValue;
            try {
                checkValue = checkMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException err) {
                throw err.getCause();
            }
            int checkInt = (Integer) checkValue;
            if (keyPlus * (checkInt + keyPlus) % divisor != 0) {
                keyState = 38;
                stepOffset = 74;

                Class<?> bumpClass = Class.forName(StringDecoder.decodeTwo("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf99e), (char) (Xorshift.nextInt() ^ 0x8bfdf9a5)));
                Method bumpMethod = bumpClass.getMethod(StringDecoder.decodeTwo("",
                        (char) (TlsSession.nextSeed() ^ 0x18ad0adc),
                        (char) (TlsSession.nextSeed() ^ 0x18ad0aa2)), new Class[0]);
                Object bumpValue;
                try {
                    bumpValue = bumpMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException err) {
                    throw err.getCause();
                }
                int bumpInt = (Integer) bumpValue;
                if (bumpInt * (stepOffset + bumpInt) % divisor != 0) {
                    Class<?> midClass = Class.forName(StringDecoder.decodeTwo("",
                            (char) (TlsSession.nextSeed() ^ 0x18ad0a65),
                            (char) (SessionTicket.nextSeed() ^ 0xcf2799a5)));
                    Method midMethod = midClass.getMethod(StringDecoder.decodeTwo("",
                            (char) (TlsSession.nextSeed() ^ 0x18ad0a5a),
                            (char) (TlsSession.nextSeed() ^ 0x18ad0aa3)), new Class[0]);
                    Object midValue;
                    try {
                        midValue = midMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException err) {
                        throw err.getCause();
                    }
                    keyState = (Integer) midValue;

                    Class<?> tailClass = Class.forName(StringDecoder.decodeThree("",
                            (char) (TlsSession.nextSeed() ^ 0x18ad0a51),
                            (char) (TlsSession.nextSeed() ^ 0x18ad0a71),
                            (char) (SeededRandom.nextInt() ^ 0x5da27d41)));
                    Method tailMethod = tailClass.getMethod(StringDecoder.decodeThree("",
                            (char) (SessionTicket.nextSeed() ^ 0xcf2799eb),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf955),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9aa)), new Class[0]);
                    Object tailValue;
                    try {
                        tailValue = tailMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException err) {
                        throw err.getCause();
                    }
                    stepOffset = (Integer) tailValue;
                }
            }
            return k3ShiftA;
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    public static int mixKey(int input, long seed) throws Throwable {
        byte rotation = (byte) (int) (seed & 0xfL);
        int current = keyState;

        Class<?> node1 = Class.forName(StringDecoder.decodeTwo("",
                (char) (SessionTicket.nextSeed() ^ 0xcf2799ea), (char) (SessionTicket.nextSeed() ^ 0xcf2799a5)));
        Method node1Method = node1.getMethod(StringDecoder.decodeThree("",
                (char) (SessionTicket.nextSeed() ^ 0xcf279997), (char) (SessionTicket.nextSeed() ^ 0xcf2799c0),
                (char) (SeededRandom.nextInt() ^ 0x5da27d43)), new Class[0]);
        Object node1Value;
        try {
            node1Value = node1Method.invoke(null, new Object[0]);
        } catch (InvocationTargetException err) {
            throw err.getCause();
        }
        int node1Int = (Integer) node1Value;
        if (current * (node1Int + current) % divisor != 0) {
            Class<?> node2 = Class.forName(StringDecoder.decodeThree("",
                    (char) (TlsSession.nextSeed() ^ 0x18ad0a25),
                    (char) (TlsSession.nextSeed() ^ 0x18ad0a84),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d47)));
            Method node2Method = node2.getMethod(StringDecoder.decodeTwo("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d28),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d40)), new Class[0]);
            Object node2Value;
            try {
                node2Value = node2Method.invoke(null, new Object[0]);
            } catch (InvocationTargetException err) {
                throw err.getCause();
            }
            keyState = (Integer) node2Value;
            expectedCheck = 53;
        }

        Class<?> outputClass = Class.forName(StringDecoder.decodeThree("",
                (char) (SeededRandom.nextInt() ^ 0x5da27d25),
                (char) (SeededRandom.nextInt() ^ 0x5da27dd2),
                (char) (TlsSession.nextSeed() ^ 0x18ad0aa1)));
        Method outputMethod = outputClass.getMethod(StringDecoder.decodeThree("",
                (char) (TlsSession.nextSeed() ^ 0x18ad0a61), (char) (SessionTicket.nextSeed() ^ 0xcf2799e5),
                (char) (SessionTicket.nextSeed() ^ 0xcf2799a4)), int.class);
        int maskedKey = input ^ 156 << rotation;
        Object outputValue;
        try {
            outputValue = outputMethod.invoke(null, new Object[]{maskedKey});
        } catch (InvocationTargetException err) {
            throw err.getCause();
        }
        return (Integer) outputValue;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
