/*
 * Holds fixed integers returned by static methods, two public static factors, and ignoreError,
 * which discards the throwable it is given.
 */
package com.tortazo.threatmetrix.tmxsens;

public class ConstantProvider {

    public static void ignoreError(Throwable t) {
    }

    public static int provideOne() {
        return 1;
    }

    public static int provideZero() {
        return 0;
    }

    public static int provideNinetyFive() {
        return 95;
    }

    public static int factorA = 24;

    public static int factorB = 2;

}
