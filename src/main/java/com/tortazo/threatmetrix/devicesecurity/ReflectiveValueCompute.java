/*
 * Computes integer transforms of an int and a long by combining shifts, multiplications and XORs
 * with results from static methods that are found by reflection from names decoded at run time.
 * Each routine takes a few low bits of the long, passes intermediate values through one or more of
 * those reflected methods, and reads their Integer results. Every routine, except
 * xorWithShiftedValue and the two constant getters, also tests whether (scaleFactor + seedValue) *
 * scaleFactor % modulus matches expectedResidue and rewrites the static fields when it does not.
 * None of the returned values read these fields; the fields only decide which extra reflective
 * calls run and what is stored back. Exceptions thrown inside invoked targets are unwrapped and
 * rethrown as their cause.
 */
package com.tortazo.threatmetrix.devicesecurity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Integer mixing routines. The helper classes and methods they call are looked up
 * reflectively from encoded names; the static fields form a small state that is
 * updated as a side effect.
 */
public class ReflectiveValueCompute {
    /**
     * Divisor used by every state check below; the defaults of 9, 1 and 2 give (9 + 1) * 9 = 90,
     * and 90 % 2 = 0, which matches the default expectedResidue of 0.
     */
    public static int modulus = 2;
    public static int expectedResidue;
    /**
     * No method here assigns this field; it is only read by the checks.
     */
    public static int seedValue = 1;
    public static int scaleFactor = 9;

    public static int computeMaskedValue(int i, long j) throws Throwable {
        // Only the low 8 bits of j survive the mask, and the XOR changes only those bits, so low
        // is always between 0x8fc00 and 0x8fcff; for j = 0 it is 0x8fc77.
        int low = (int) (j & 0xffL) ^ 0x8fc77;
        char c = (char) (AlphaKeySource.key() ^ 0x1e0ffef3);
        char c2 = (char) (AlphaKeySource.key() ^ 0x1e0ffe01);
        // Masking with 0xf and adding 1 keeps the radix in the range 1..16.
        int radix = (Integer.parseInt(StringDecoder.decodePair("", c, c2), 16) & 0xf) + 1;
        int shift = Integer.parseInt(StringDecoder.decodePair("", (char) (BetaKeySource.key() ^ 0x7f2f6211), (char) (GammaKeySource.key() ^ 0xce2595e2)), radix) >> 18;
        int i2 = low << 2;
        // The products wrap silently on int overflow, which the rest of the method accepts.
        int i3 = low * low + low + shift * low * i2;
        int i4 = scaleFactor;
        Class<?> cls = Class.forName(StringDecoder.decodeTriple("", (char) (DeltaKeySource.key() ^ 0x7b87bd7b), (char) (AlphaKeySource.key() ^ 0x1e0ffe4b), (char) (BetaKeySource.key() ^ 0x7f2f6294)));
        char c3 = (char) (GammaKeySource.key() ^ 0xce259543);
        char c4 = (char) (BetaKeySource.key() ^ 0x7f2f6297);
        Method method = cls.getMethod(StringDecoder.decodePair("", c3, c4), new Class[0]);
        Object obj = null;
        try {
            obj = method.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // With modulus 2 and i4 = 9, the product (x + 9) * 9 is odd exactly when the reflected
        // result x is even, so only then does the block run.
        if ((((Integer) obj).intValue() + i4) * i4 % modulus != 0) {
            scaleFactor = 33;
            expectedResidue = 32;
            // With the defaults, (1 + 33) * 33 = 1122, and 1122 % 2 = 0, which is not 32, so this
            // inner branch runs and expectedResidue is replaced by the reflected value.
            if ((seedValue + 33) * 33 % modulus != 32) {
                scaleFactor = 52;
                Method method2 = Class.forName(StringDecoder.decodePair("", (char) (GammaKeySource.key() ^ 0xce25951a), (char) (GammaKeySource.key() ^ 0xce2595ef))).getMethod(StringDecoder.decodePair("", (char) (DeltaKeySource.key() ^ 0x7b87bdf8), (char) (GammaKeySource.key() ^ 0xce2595ee)), new Class[0]);
                try {
                    obj = method2.invoke(null, new Object[0]);
                } catch (InvocationTargetException e2) {
                    throw e2.getCause();
                }
                expectedResidue = ((Integer) obj).intValue();
            }
        }
        Method method3 = Class.forName(StringDecoder.decodePair("", (char) (GammaKeySource.key() ^ 0xce25951b), (char) (DeltaKeySource.key() ^ 0x7b87bd19))).getMethod(StringDecoder.decodePair("", (char) (DeltaKeySource.key() ^ 0x7b87bd8e), (char) (DeltaKeySource.key() ^ 0x7b87bd12)), Integer.TYPE);
        Object[] objArr = new Object[1];
        // Java uses only the low 5 bits of a shift count, so any value of shift is valid here.
        objArr[0] = Integer.valueOf(i3 + i2 * (low << shift));
        try {
            obj = method3.invoke(null, objArr);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
        // The state updates above do not affect the result; it depends only on the value passed to
        // the last reflected call and on i.
        return ((Integer) obj).intValue() ^ i;
    }

    public static int computeHashedValue(int i, long j) {
        try {
            // For i = 0, 0x1e6af4a << 7 is 0xF357A500, and the XOR at the next step gives
            // 0xF357A541, the same value that updateStateAndMix returns for the same i.
            int i2 = (i ^ 0x1e6af4a) << 7;
            int i3 = i2 ^ 0x41;
            int i4 = scaleFactor;
            if ((i4 + seedValue) * i4 % modulus != expectedResidue) {
                scaleFactor = 22;
                expectedResidue = 49;
            }
            char c = (char) (DeltaKeySource.key() ^ 0x7b87bdfe);
            char c2 = (char) (AlphaKeySource.key() ^ 0x1e0ffe08);
            // The low 8 bits of j are XORed with a value parsed as hexadecimal from the decoded
            // string.
            int iIntValue = ((int) (j & 0xffL)) ^ Integer.parseInt(StringDecoder.decodePair("", c, c2), 16);
            char c3 = (char) (BetaKeySource.key() ^ 0x7f2f627e);
            char c4 = (char) (DeltaKeySource.key() ^ 0x7b87bd19);
            // The shift count is the parsed number minus 650, reduced to its low 5 bits; (v << 2)
            // + v equals 5 * v.
            int iIntValue2 = iIntValue + ((iIntValue << (Integer.parseInt(StringDecoder.decodePair("", c3, c4), 16) - 650)) + iIntValue) * ((iIntValue << 2) + iIntValue);
            char c5 = (char) (BetaKeySource.key() ^ 0x7f2f6284);
            char c6 = (char) (GammaKeySource.key() ^ 0xce259588);
            char c7 = (char) (GammaKeySource.key() ^ 0xce2595ea);
            Method method2 = Class.forName(StringDecoder.decodeTriple("", c5, c6, c7)).getMethod(StringDecoder.decodeTriple("", (char) (GammaKeySource.key() ^ 0xce25951a), (char) (AlphaKeySource.key() ^ 0x1e0ffe65), (char) (DeltaKeySource.key() ^ 0x7b87bd1b)), Integer.TYPE);
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(iIntValue2);
            Object objInvoke = null;
            try {
                objInvoke = method2.invoke(null, objArr);
            } catch (InvocationTargetException e4) {
                throw e4.getCause();
            }
            int iIntValue3 = i3 ^ ((Integer) objInvoke).intValue();
            // Takes the low 4 bits of j, so i5 ranges from 0 to 15.
            byte i5 = (byte) (int) (j & 15);
            char c8 = (char) (GammaKeySource.key() ^ 0xce2595ce);
            char c9 = (char) (DeltaKeySource.key() ^ 0x7b87bdd7);
            char c10 = (char) (GammaKeySource.key() ^ 0xce2595ef);
            String strGg0067gggg = StringDecoder.decodeTriple("", c8, c9, c10);
            // The field is read after the possible reset above, so the check further down sees 22
            // when that reset happened.
            int i6 = scaleFactor;
            char c11 = (char) (GammaKeySource.key() ^ 0xce2595fa);
            char c12 = (char) (BetaKeySource.key() ^ 0x7f2f629e);
            Method method3 = Class.forName(StringDecoder.decodePair("", c11, c12)).getMethod(StringDecoder.decodePair("", (char) (DeltaKeySource.key() ^ 0x7b87bd6e), (char) (DeltaKeySource.key() ^ 0x7b87bd1d)), new Class[0]);
            Object objInvoke2 = null;
            try {
                objInvoke2 = method3.invoke(null, new Object[0]);
            } catch (InvocationTargetException e3) {
                throw e3.getCause();
            }
            if (i6 * (((Integer) objInvoke2).intValue() + i6) % modulus != 0) {
                scaleFactor = 3;
                expectedResidue = 13;
            }
            // For i5 = 15, the parsed value plus 20 is shifted left by 15 bits before the XOR.
            int iIntValue4 = iIntValue3 ^ ((Integer.parseInt(strGg0067gggg, 16) + 20) << i5);
            char c13 = (char) (AlphaKeySource.key() ^ 0x1e0ffe8f);
            char c14 = (char) (AlphaKeySource.key() ^ 0x1e0ffe5a);
            char c15 = (char) (AlphaKeySource.key() ^ 0x1e0ffe09);
            Method method4 = Class.forName(StringDecoder.decodeTriple("", c13, c14, c15)).getMethod(StringDecoder.decodeTriple("", (char) (AlphaKeySource.key() ^ 0x1e0ffebb), (char) (DeltaKeySource.key() ^ 0x7b87bdb2), (char) (AlphaKeySource.key() ^ 0x1e0ffe0b)), Integer.TYPE);
            Object[] objArr2 = new Object[1];
            objArr2[0] = Integer.valueOf(iIntValue4);
            try {
                objInvoke = method4.invoke(null, objArr2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return ((Integer) objInvoke).intValue();
        } catch (Throwable th) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler that this
            // path ends, so checked causes can leave a method that declares none.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The returned value is (i << 7) ^ 0xf357a541 no matter what state is found; for i = 1 it is
     * 0xf357a5c1.
     */
    public static int updateStateAndMix(int i) throws Throwable {
        int i3 = scaleFactor;
        if ((i3 + seedValue) * i3 % modulus != expectedResidue) {
            scaleFactor = 56;
            char c4 = (char) (BetaKeySource.key() ^ 0x7f2f6202);
            char c5 = (char) (DeltaKeySource.key() ^ 0x7b87bd6f);
            char c6 = (char) (DeltaKeySource.key() ^ 0x7b87bd18);
            Method method2 = Class.forName(StringDecoder.decodeTriple("", c4, c5, c6)).getMethod(StringDecoder.decodeTriple("", (char) (AlphaKeySource.key() ^ 0x1e0ffeaf), (char) (AlphaKeySource.key() ^ 0x1e0ffe4b), (char) (AlphaKeySource.key() ^ 0x1e0ffe0e)), new Class[0]);
            Object objInvoke = null;
            try {
                objInvoke = method2.invoke(null, new Object[0]);
            } catch (InvocationTargetException e3) {
                throw e3.getCause();
            }
            expectedResidue = ((Integer) objInvoke).intValue();
            int i4 = scaleFactor;
            // If modulus is still 2, then 56 * 57 = 3192 is even, so this block is skipped unless
            // a reflected call has changed the fields.
            if (i4 * (seedValue + i4) % modulus != 0) {
                char c7 = (char) (AlphaKeySource.key() ^ 0x1e0ffe78);
                char c8 = (char) (AlphaKeySource.key() ^ 0x1e0ffe09);
                Method method3 = Class.forName(StringDecoder.decodePair("", c7, c8)).getMethod(StringDecoder.decodePair("", (char) (BetaKeySource.key() ^ 0x7f2f62ea), (char) (GammaKeySource.key() ^ 0xce2595e2)), new Class[0]);
                try {
                    objInvoke = method3.invoke(null, new Object[0]);
                } catch (InvocationTargetException e2) {
                    throw e2.getCause();
                }
                scaleFactor = ((Integer) objInvoke).intValue();
                char c9 = (char) (BetaKeySource.key() ^ 0x7f2f62ff);
                char c10 = (char) (GammaKeySource.key() ^ 0xce259539);
                char c11 = (char) (AlphaKeySource.key() ^ 0x1e0ffe0b);
                Method method4 = Class.forName(StringDecoder.decodeTriple("", c9, c10, c11)).getMethod(StringDecoder.decodeTriple("", (char) (GammaKeySource.key() ^ 0xce25950c), (char) (GammaKeySource.key() ^ 0xce25955a), (char) (GammaKeySource.key() ^ 0xce2595ed)), new Class[0]);
                try {
                    objInvoke = method4.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedResidue = ((Integer) objInvoke).intValue();
            }
        }
        return (i << 7) ^ 0xf357a541;
    }

    public static int xorWithShiftedValue(int i, long j) throws Throwable {
        char c = (char) (AlphaKeySource.key() ^ 0x1e0ffe62);
        char c2 = (char) (AlphaKeySource.key() ^ 0x1e0ffe01);
        char c3 = (char) (BetaKeySource.key() ^ 0x7f2f62ed);
        Method method = Class.forName(StringDecoder.decodePair("", c, c2)).getMethod(StringDecoder.decodePair("", c3, (char) (AlphaKeySource.key() ^ 0x1e0ffe0c)), Integer.TYPE);
        Object[] objArr = new Object[1];
        // For j = 3 and i = 0, the argument is 156 << 3 = 1248.
        objArr[0] = Integer.valueOf((156 << ((byte) (int) (j & 15))) ^ i);
        Object objInvoke = null;
        try {
            objInvoke = method.invoke(null, objArr);
            // The Integer cast runs inside the try block, but only InvocationTargetException is
            // caught, so a ClassCastException would propagate unchanged.
            return ((Integer) objInvoke).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static int getDefaultSize() {
        return 8;
    }

    public static int getUnit() {
        return 1;
    }

    // Lets a checked Throwable pass through a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown as-is
        // without being wrapped.
        throw (T) th;
    }
}
