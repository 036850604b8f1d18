/*
 * Deflate-compresses a string and Base64-encodes the result on one line, returning the input
 * unchanged if an IOException occurs. The public mutable static ints seedValue, expected, addend
 * and divisor are shared: the static initializer, both merge overloads and compress test them with
 * an arithmetic check and may reassign them, so a value written by one call is seen by the next.
 * Both merge overloads return an empty string.
 */
package com.landalio.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.landalio.android.LogBridge;
import com.landalio.RandomSource;
import com.landalio.SplitMixRandom;
import com.landalio.CipherKeyD;
import com.landalio.StringCipher;
import com.landalio.CipherKeyB;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

public class BehavioUtils {

    private BehavioUtils() {
    }

    public static int addend = 1;
    public static int divisor = 2;
    public static int seedValue;
    public static int expected;
    private static final String DECODED_CONSTANT;

    static {
        seedValue = 14;
        int current = seedValue;
        // With seedValue 14, addend 1 and divisor 2: 14 * 15 = 210 and 210 % 2 = 0, so the branch
        // is skipped.
        if (current * (addend + current) % divisor != 0) {
            seedValue = defaultValue();
            expected = defaultValue();
        }
        // Computed once at class load from three characters, each derived by XOR with a key
        // source.
        DECODED_CONSTANT = StringCipher.decrypt("",
                (char) (RandomSource.key() ^ 0xd43d062e), (char) (CipherKeyB.key() ^ 0x8f820c19),
                (char) (CipherKeyB.key() ^ 0x8f820c68));
    }

    public static String merge(@NonNull List<String> list, @NonNull String separator) throws Exception {
        int current = seedValue;
        if (current * (addend + current) % divisor != 0) {
            seedValue = 17;
            expected = defaultValue();
        }
        return "";
    }

    public static String merge(@NonNull List<String> list, @NonNull String separator, boolean flag) throws Exception {
        int current = seedValue;
        if (current * (addend + current) % divisor != 0) {
            seedValue = 9;
            expected = 40;
        }
        return "";
    }


    /**
     * return the compressed value of the pass string
     *
     * @param value The string to compress.
     */
    @NonNull
    public static String compress(@NonNull String value) {
        char first = (char) (RandomSource.key() ^ 0xd43d0688);
        char second = (char) (CipherKeyB.key() ^ 0x8f820cc1);
        // expected stays 0 unless reassigned, and with seedValue 14: (14 + 1) * 14 = 210, 210 % 2
        // = 0, so nothing changes.
        if ((seedValue + step()) * seedValue % divisor != expected) {
            seedValue = 98;
            expected = defaultValue();
        }
        // decoded value is not used
        StringCipher.decrypt("", first, second,
                (char) (CipherKeyD.key() ^ 0x8e3f3ecb));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(value.length());
            DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(out);
            // getBytes uses the platform default charset.
            deflaterOutputStream.write(value.getBytes());
            // Closing finishes the deflate stream and writes the remaining compressed bytes and
            // trailer into out, so toByteArray must come after it.
            deflaterOutputStream.close();
            // NO_WRAP keeps the Base64 output free of line breaks.
            String result = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            out.close();
            return result;
        } catch (IOException ex) {
            LogBridge.e(StringCipher.decode("", (char) (RandomSource.key() ^ 0xd43d0665),
                    (char) (CipherKeyD.key() ^ 0x8e3f3ecb)),
                    StringCipher.decode("",
                    (char) (CipherKeyB.key() ^ 0x8f820cb9), (char) (SplitMixRandom.key() ^ 0x5a0aef79)), ex);
            // On failure the uncompressed input is returned, so callers receive the raw string.
            return value;
        }
    }


    public static int step() {
        return 1;
    }

    public static int defaultValue() {
        return 48;
    }

}
