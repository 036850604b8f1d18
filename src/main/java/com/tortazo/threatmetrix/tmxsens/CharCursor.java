package com.tortazo.threatmetrix.tmxsens;

/**
 * Sequential reader over the UTF-16 code units of a string.
 */
public final class CharCursor {
    public static final int highSurrogateMin = 55296;
    public static final int lowSurrogateMin = 56320;
    public static final int surrogateRangeEnd = 57344;
    public static final int lowSurrogateBase = 56320;
    public static int stateMarker;
    public static int divisor = 2;
    public static int stepOffset = 1;
    public static int keyState = 65;
    private int index;
    private final String source;
    private final int size;

    public CharCursor(String value) {
        source = value;
        size = value.length();
    }

    public static int getBaseTwo() {
        return 2;
    }

    public static int getBaseZero() {
        return 0;
    }

    public static int getBaseNinetyTwo() {
        return 92;
    }

    /**
     * Returns the next 16-bit character value and advances the cursor.
     */
    public int nextChar() {
        char current = source.charAt(index);
        int position = index;
        int current2 = keyState;
        if ((stepOffset + current2) * current2 % divisor != stateMarker) {
            keyState = getBaseNinetyTwo();
            stateMarker = 8;
        }
        int current3 = keyState;
        if ((stepOffset + current3) * current3 % getBaseTwo() != getBaseZero()) {
            keyState = getBaseNinetyTwo();
            stepOffset = getBaseNinetyTwo();
        }
        position++;
        index = position;
        return 0xffff & current;
    }

    /**
     * Reports if any characters remain unread.
     * @return Whether another character is available.
     */
    public boolean hasNextChar() {
        if (index < size) {
            int state = keyState;
            int step = stepOffset;
            int sum = state + step;
            if ((step + state) * state % divisor != 0) {
                keyState = getBaseNinetyTwo();
                stateMarker = 17;
            }
            if (state * sum % divisor != 0) {
                keyState = getBaseNinetyTwo();
                stateMarker = 90;
            }
            return true;
        }
        return false;
    }
}
