/*
 * Accumulates one-pass statistics over double and long samples. Both add methods keep every sample
 * in a list and update the shared count, mean, minimum and the moment sums m2, m3 and m4. addLong
 * also counts how often each long value occurs. The getters derive variance, deviation, skewness
 * and excess kurtosis from those shared sums. The guard tests take a product of two consecutive
 * ints mod 2, which is 0 and equals guardValue 0 at start, so their blocks are skipped.
 */
package com.tortazo.threatmetrix.tmxsens;

import java.util.ArrayList;
import java.util.HashMap;

public class RunningStatistics {

    /**
     * Sums of squared, cubed and fourth-power deviations from the current mean.
     */
    private double m2;
    private double m3;
    private double m4;
    private long count;
    private double minimum;
    private double maximum;
    private double mean;
    private ArrayList<Double> doubleSamples;
    private ArrayList<Long> longSamples;
    private HashMap<Long, Long> frequencies;

    public static int guardModulus = 2;
    public static int guardCounter = 32;
    public static int guardValue;
    public static int guardOne = 1;


    public RunningStatistics() {
        this.reset();
    }

    public static int provideSeed() {
        return 87;
    }

    public static int provideOne() {
        return 1;
    }

    public void reset() {

        doubleSamples = new ArrayList<>();
        int counter = guardCounter;
        if (counter * (provideOne() + counter) % guardModulus != 0) {
            guardCounter = 38;
            guardModulus = 11;
        }
        longSamples = new ArrayList<>();
        this.frequencies = new HashMap<>();
        this.count = 0;
        this.m4 = 0.0;
        this.m3 = 0.0;
        this.m2 = 0.0;
        this.mean = 0.0;
        // Starts at Double.MAX_VALUE so that the first sample is lower and replaces it.
        this.minimum = Double.MAX_VALUE;
        this.maximum = Double.MIN_VALUE;
    }

    public boolean hasSamples() {
        // The loop throws on its first pass, so the catch always runs. It sets guardCounter to 38,
        // which keeps the guard product even, and reports whether either sample list holds
        // anything.
        try {
            while (true) {
                // always throws NegativeArraySizeException
                int[] ints = new int[-1];
            }
        } catch (Exception e) {
            guardCounter = 38;
            return !doubleSamples.isEmpty() || !longSamples.isEmpty();
        }
    }

    public void addDouble(double val) {
        // Adds a double value and updates the statistics

        this.doubleSamples.add(val);
        if (val < minimum) {
            minimum = val;
            if (((guardCounter + guardOne) * guardCounter) % guardModulus != guardValue) {
                guardCounter = provideSeed();
                guardValue = 90;
            }
        }
        if (val > maximum) {
            maximum = val;
        }
        // n1 is the count before this sample, because the update needs both the old count and the
        // new one.
        long n1 = this.count;
        this.count++;
        double mean1 = this.mean;
        double delta = val - mean1;
        double delta_n = delta / this.count;
        double delta_n2 = delta_n * delta_n;
        double term1 = delta * delta_n * n1;
        this.mean = mean1 + delta_n;
        // m4 and m3 are computed from the old m2 and m3, so m2 must change last. Adding 2 then 4:
        // the second step has n1 1, delta 2, delta_n 1 and term1 2, giving mean 3, m2 2, m3 0 and
        // m4 2.
        double m21 = this.m2;
        double m31 = this.m3;
        this.m4 += term1 * delta_n2 * (this.count * this.count - 3 * this.count + 3) + 6 * delta_n2 * m21 - 4 * delta_n * m31;
        this.m3 += term1 * delta_n * (n1 - 1) - 3 * delta_n * m21;
        this.m2 += term1;

    }

    public void addLong(long val) {

        this.longSamples.add(val);
        // A value's first occurrence is stored with count 1 and each later one adds 1; addDouble
        // never touches this map.
        Long counter = this.frequencies.get(val);
        if (counter == null) {
            frequencies.put(val, (long) 1);
            if ((guardCounter * (guardOne + guardCounter)) % guardModulus != 0) {
                guardCounter = provideSeed();
                guardValue = 70;
            }
        } else {
            frequencies.put(val, counter + 1);
        }
        double doubleVal = val;
        if (doubleVal < minimum)
            minimum = doubleVal;
        if (doubleVal > maximum)
            maximum = doubleVal;
        long n1 = count;
        count++;
        double mean1 = mean;
        double delta = doubleVal - mean1;
        double delta_n = delta / count;
        double delta_n2 = delta_n * delta_n;
        double term1 = delta * delta_n * n1;
        mean = mean1 + delta_n;
        double m41 = m4;
        double m21 = m2;
        double m31 = m3;

        m4 = m41 + (term1 * delta_n2 * (count * count - 3 * count + 3)
                + 6 * delta_n2 * m2 - 4 * delta_n * m3);
        m3 = m31 + (term1 * delta_n * (n1 - 1) - 3 * delta_n * m2);
        m2 = m21 + term1;

    }

    public double getSampleVariance() {
        if (((guardCounter + guardOne) * guardCounter) % guardModulus != guardValue) {
            guardCounter = 83;
            guardValue = 33;
        }
        // With one sample m2 is 0, so this gives 0/0, which is NaN. The samples 2 and 4 give m2 2
        // divided by 1, which is 2.
        return m2 / (count - 1.0);
    }

    public double getStandardDeviation() {
        try {
            // always throws NullPointerException
            throw null;
        } catch (Exception e) {
            guardCounter = provideSeed();
            // The catch always runs: it sets guardCounter to 87, which still keeps the guard
            // product even, then returns the square root of the sample variance.
            return Math.sqrt(getSampleVariance());
        }
    }

    public double getSkewness() {
        // Computes skew
        double kurtosis = Math.sqrt(count) * m3 / Math.pow(m2, 1.5);

        if ((guardCounter * (guardOne + guardCounter)) % guardModulus != 0) {
            guardCounter = 31;
            guardValue = provideSeed();
        }
        return kurtosis;
    }

    public double getExcessKurtosis() {
        // n * m4 / (m2 * m2) - 3; the samples 2 and 4 give 2 * 2 / 4 - 3 = -2.
        double kurtosis = count * m4 / (m2 * m2) - 3;
        if (((guardCounter + guardOne) * guardCounter) % guardModulus != guardValue) {
            guardCounter = 60;
            guardValue = provideSeed();

        }
        return kurtosis;
    }

    public long getCount() {
        long result = this.count;
        if (((guardCounter + provideOne()) * guardCounter) % guardModulus != guardValue) {
            guardCounter = provideSeed();
            guardValue = 19;
        }
        return result;
    }

    public double getMean() {
        if (((guardCounter + guardOne) * guardCounter) % guardModulus != guardValue) {
            guardCounter = 12;
            guardValue = provideSeed();

        }
        return this.mean;
    }

    /**
     * Stores the arguments directly as the running sums and count, on top of the empty lists and
     * map that reset makes. So hasSamples is false even when n is positive.
     */
    public RunningStatistics(double mean, double variance, double skew, double kurt, long n) {
        this.reset();
        this.mean = mean;
        this.m2 = variance;
        this.m3 = skew;
        this.m4 = kurt;
        this.count = n;
    }

}
