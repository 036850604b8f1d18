package com.tortazo.threatmetrix.tmxauth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveIntMixer {

    // State for the guard checks; it is re-seeded through reflective calls.
    public static int counter = 28;
    public static int phase = 1;
    public static int modulus = 2;
    public static int guard;

    public static int mixKeyed(int input, long key) throws Throwable {
        int a = (input ^ 0x1e6af4a) << 7 ^ 0x41;
        int b = (int) (0xffL & key) ^ Integer.parseInt(StringDecoder.decode3("",
                (char) (SeedMixer.getSeed() ^ 0x3362599a), (char) (SeedGenerator.getSeed() ^ 0x1a884c33),
                (char) (SeedMixer.getSeed() ^ 0x336259f7)), 16);
        int charKey = SeedSupplier.getSeed() ^ 0x9ebb5383;
        int counterSnapshot = counter;
        if ((phase + counterSnapshot) * counterSnapshot % modulus != guard) {
            counter = 79;
            guard = 61;
        }
        int c = (b << Integer.parseInt(StringDecoder.decode2("", (char) charKey,
                (char) (SeedProvider.getSeed() ^ 0x52d6be9a)), 16) - 650) + b;
        int d = b << 2;
        int counterCheck = counter;
        if ((phase + counterCheck) * counterCheck % modulus != guard) {
            counter = 1;
            Method init = Class.forName(StringDecoder.decode2("",
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb535c),
                    (char) (SeedProvider.getSeed() ^ 0x52d6be99)))
                    .getMethod(StringDecoder.decode2("",
                    (char) (SeedGenerator.getSeed() ^ 0x1a884c91), (char) (0x52d6be99 ^ SeedProvider.getSeed())),
                    null);
            Object ret;
            try {
                ret = init.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            guard = (Integer) ret;
        }
        Object[] args = new Object[1];
        Object[] args2 = new Object[1];
        Class<?> clazz = Class.forName(StringDecoder.decode3("",
                (char) (SeedGenerator.getSeed() ^ 0x1a884c98), (char) (SeedProvider.getSeed() ^ 0x52d6be81),
                (char) (SeedMixer.getSeed() ^ 0x336259f1)));
        String methodName = StringDecoder.decode3("",
                (char) (SeedMixer.getSeed() ^ 0x336259c9), (char) (SeedProvider.getSeed() ^ 0x52d6be84),
                (char) (SeedMixer.getSeed() ^ 0x336259f5));
        Class[] paramTypes = new Class[1];
        Class intType = paramTypes[0] = int.class;
        Method init = clazz.getMethod(methodName, paramTypes);
        args2[0] = b + c * (d + b);
        Object result;
        try {
            result = init.invoke(null, args2);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int mixed = a ^ ((Integer) result).intValue() ^ Integer.parseInt(StringDecoder.decode2("",
                (char) (SeedSupplier.getSeed() ^ 0x9ebb5309),
                (char) (SeedProvider.getSeed() ^ 0x52d6be9a)), 16) + 20 << (byte) (int) (key & 0xfL);
        Method init7 = Class.forName(StringDecoder.decode3("",
                (char) (SeedGenerator.getSeed() ^ 0x1a884cbd), (char) (SeedProvider.getSeed() ^ 0x52d6bed1),
                (char) (SeedMixer.getSeed() ^ 0x336259f3)))
                .getMethod(StringDecoder.decode3("",
                (char) (SeedMixer.getSeed() ^ 0x3362594b), (char) (SeedGenerator.getSeed() ^ 0x1a884c66),
                (char) (SeedGenerator.getSeed() ^ 0x1a884c95)), intType);
        args[0] = mixed;
        Object x;
        try {
            x = init7.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) x;
    }

    public static int mixKeyedAlt(int input, long key) {
        try {
            int low = (int) (key & 0xffL) ^ 0x8fc77;
            int radix = (Integer.parseInt(StringDecoder.decode3("",
                    (char) (SeedProvider.getSeed() ^ 0x52d6beb6), (char) (SeedMixer.getSeed() ^ 0x336259c4),
                    (char) (SeedProvider.getSeed() ^ 0x52d6be9a)), 16) & 0xf) + 1;
            int shift = Integer.parseInt(StringDecoder.decode2("",
                    (char) (SeedGenerator.getSeed() ^ 0x1a884c46), (char) (SeedMixer.getSeed() ^ 0x336259f4)),
                    radix) >> 18;
            int quad = low << 2;
            int sum = low * low + low + shift * low * quad;
            int counterSnapshot = counter;
            int phaseSnapshot = phase;
            int modulusSnapshot = modulus;
            if ((counterSnapshot + phaseSnapshot) * counterSnapshot % modulusSnapshot != guard) {
                counter = 78;
                guard = 85;
            }
            int product = quad * (low << shift);
            int counterCheck = counter;
            if ((phaseSnapshot + counterCheck) * counterCheck % modulusSnapshot != guard) {
                counter = 83;
                Method init = Class.forName(StringDecoder.decode2("",
                        (char) (SeedProvider.getSeed() ^ 0x52d6becc),
                        (char) (SeedMixer.getSeed() ^ 0x336259f5)))
                        .getMethod(StringDecoder.decode2("",
                        (char) (SeedMixer.getSeed() ^ 0x336259ad),
                        (char) (SeedProvider.getSeed() ^ 0x52d6be9c)), null);
                Object ret;
                try {
                    ret = init.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                guard = (Integer) ret;
            }
            Object[] args = new Object[1];
            Method init = Class.forName(StringDecoder.decode2("",
                    (char) (SeedProvider.getSeed() ^ 0x52d6bed9), (char) (SeedMixer.getSeed() ^ 0x336259f8)))
                    .getMethod(StringDecoder.decode3("",
                    (char) (SeedGenerator.getSeed() ^ 0x1a884c2a), (char) (SeedProvider.getSeed() ^ 0x52d6be97),
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb53a1)), int.class);
            args[0] = sum + product;
            Object res2;
            try {
                res2 = init.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            return input ^ ((Integer) res2).intValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int mixShifted(int candidate, long seed2) throws Throwable {
        byte shiftAmount = (byte) (int) (seed2 & 0xfL);
        int counterSnapshot = counter;
        int phaseSnapshot = phase;
        int modulusSnapshot = modulus;
        int guardOutput = (counterSnapshot + phaseSnapshot) * counterSnapshot % modulusSnapshot;
        int guardSnapshot = guard;
        if (guardOutput != guardSnapshot) {
            if ((phaseSnapshot + counterSnapshot) * counterSnapshot % modulusSnapshot != guardSnapshot) {
                counter = 73;
                guard = 95;
            }
            Method m = Class.forName(StringDecoder.decode3("",
                    (char) (SeedProvider.getSeed() ^ 0x52d6be65), (char) (SeedMixer.getSeed() ^ 0x336259eb),
                    (char) (SeedGenerator.getSeed() ^ 0x1a884c92)))
                    .getMethod(StringDecoder.decode2("",
                    (char) (SeedMixer.getSeed() ^ 0x33625993), (char) (SeedMixer.getSeed() ^ 0x336259f1)),
                    null);
            Object ret;
            try {
                ret = m.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) ret;
            guard = 93;
        }
        Object[] args = new Object[1];
        Method m = Class.forName(StringDecoder.decode3("",
                (char) (SeedProvider.getSeed() ^ 0x52d6be4c), (char) (SeedProvider.getSeed() ^ 0x52d6be99),
                (char) (SeedProvider.getSeed() ^ 0x52d6be9e)))
                .getMethod(StringDecoder.decode2("",
                (char) (SeedGenerator.getSeed() ^ 0x1a884c8e),
                (char) (SeedSupplier.getSeed() ^ 0x9ebb53a6)), int.class);
        args[0] = candidate ^ 156 << shiftAmount;
        Object ret;
        try {
            ret = m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) ret;
    }

    public static int shiftAndMask(int value) throws Throwable {
        int shifted = value << 7;
        int counterSnapshot = counter;
        int phaseSnapshot = phase;
        int modulusSnapshot = modulus;
        if (counterSnapshot * (counterSnapshot + phaseSnapshot) % modulusSnapshot != 0) {
            counter = 64;
            guard = 41;
        }
        int masked = shifted ^ 0xF357A541;
        int counterCheck = counter;
        if (counterCheck * (phaseSnapshot + counterCheck) % modulusSnapshot != 0) {
            Method init = Class.forName(StringDecoder.decode2("",
                    (char) (SeedProvider.getSeed() ^ 0x52d6be81), (char) (SeedProvider.getSeed() ^ 0x52d6be9f)))
                    .getMethod(StringDecoder.decode2("",
                    (char) (SeedMixer.getSeed() ^ 0x3362590e), (char) (SeedProvider.getSeed() ^ 0x52d6be99)),
                    null);
            Object ret;
            try {
                ret = init.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) ret;
            Method second = Class.forName(StringDecoder.decode3("",
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb53f7),
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb533f),
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb53a1)))
                    .getMethod(StringDecoder.decode3("",
                    (char) (SeedGenerator.getSeed() ^ 0x1a884c79),
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb53b9),
                    (char) (SeedSupplier.getSeed() ^ 0x9ebb53a6)), null);
            Object ret2;
            try {
                ret2 = second.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            guard = (Integer) ret2;
            return masked;
        }
        return masked;
    }

    public static int getBaseValue() {
        return 97;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
