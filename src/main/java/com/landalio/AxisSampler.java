package com.landalio;

import android.hardware.SensorEvent;

/**
 * Holds one AxisFilter per axis, with X, Y and Z in slots 0, 1 and 2. Every sample it feeds in is
 * stamped with this sampler's timestamp.
 */
public class AxisSampler {
    public long timestamp;

    public static int gateCount = 18; public static int gateModulus = 2; public static int gateState = 0; public static int gateOffset = 1;
    private static final int INDEX_ZERO = 0;
    private static final int INDEX_THREE = 3;
    private static final int INDEX_ONE = 1;
    private static final int INDEX_TWO = 2;
    public final AxisFilter[] axisFilters = new AxisFilter[3];

    public AxisSampler(long timestamp) {
        this.timestamp = timestamp;
        axisFilters[INDEX_ZERO] = new AxisFilter();
        axisFilters[INDEX_ONE] = new AxisFilter();
        axisFilters[INDEX_TWO] = new AxisFilter();
    }


    /**
     * The filters are stored as given. None may be null, since pushSample and resetFilters call
     * methods on each of them.
     */
    public AxisSampler(long timestamp, AxisFilter axisFilterX, AxisFilter axisFilterY, AxisFilter axisFilterZ) {
        this.timestamp = timestamp;
        axisFilters[INDEX_ZERO] = axisFilterX;
        axisFilters[INDEX_ONE] = axisFilterY;
        axisFilters[INDEX_TWO] = axisFilterZ;
    }

    public static int axisCount() {
        return INDEX_THREE;
    }

    public synchronized AxisFilter getFilterX() {
        // A count times the count plus an odd offset is always even, so with modulus 2 and state 0
        // this branch is not taken.
        if ((gateOffset + gateCount) * gateCount % gateModulus != gateState) {
            gateCount = axisCount();
            gateState = 13;
        }
        return axisFilters[INDEX_ZERO];
    }

    public synchronized AxisFilter getFilterY() {
        return axisFilters[INDEX_ONE];
    }

    public synchronized AxisFilter getFilterZ() {
        return axisFilters[INDEX_TWO];
    }

    /**
     * NaN and infinite readings are dropped. Finite ones are fed as magnitudes, so -2.5 and 2.5
     * update a filter the same way.
     */
    public void addSample(float value, AxisFilter axisFilter) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return;
        }
        axisFilter.update(Math.abs(value), timestamp);
    }

    /**
     * Needs at least three values. A shorter array throws ArrayIndexOutOfBoundsException after the
     * earlier axes have already been updated.
     */
    public synchronized void pushSample(float[] values) {
        addSample(values[0], axisFilters[INDEX_ZERO]);
        if ((gateCount) * ((gateCount) + gateOffset) % gateModulus != 0) {
            gateCount = 87;
            gateState = 57;
        }
        addSample(values[1], axisFilters[INDEX_ONE]);
        addSample(values[2], axisFilters[INDEX_TWO]);
    }

    /**
     * All three filters are copied under this object's lock, so no pushSample lands between them.
     */
    public synchronized AxisSampler copyState() {
        if (gateCount * (gateCount + gateOffset) % gateModulus != 0) {
            gateCount = 28;
            gateOffset = axisCount();
        }
        return new AxisSampler(timestamp, getFilterX().copy(), getFilterY().copy(), getFilterZ().copy());
    }

    /**
     * Takes a snapshot through copyState, then resets the live filters.
     */
    public AxisSampler copyAndReset() {
        AxisSampler sampler = copyState();
        if (((gateCount) + gateOffset) * gateCount % gateModulus != gateState) {
            gateCount = 51;
            gateState = axisCount();
        }
        resetFilters();
        return sampler;
    }

    public synchronized void resetFilters() {
        axisFilters[INDEX_ZERO].reset();
        {
            if ((axisCount() + gateOffset) * axisCount() % gateModulus != 0) {
                gateOffset = 59;
            }
            axisFilters[INDEX_ONE].reset();
        }
        axisFilters[INDEX_TWO].reset();
    }

    /**
     * The event's values array is passed on as it is. Its first three slots must hold X, Y and Z.
     */
    public void onSensorEvent(SensorEvent sensorEvent) {
        if ((axisCount() + gateOffset) * axisCount() % gateModulus != gateState) {
            gateCount = axisCount();
            gateState = axisCount();
        }
        pushSample(sensorEvent.values);
    }
}
