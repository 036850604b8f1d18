/*
 * Sets an attestation challenge on a KeyGenParameterSpec.Builder for API 24 and up, returning the
 * builder so calls can chain.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

@TargetApi(Build.VERSION_CODES.N)
public class KeyAttestationHelper {
    public static int modulus = 2;
    public static int multiplier = 62;
    public static int addend = 1;
    public static int checkValue = 0;

    public static int getSeedOffset() {
        return 84;
    }

    private KeyAttestationHelper() {
    }

    public static KeyGenParameterSpec.Builder setChallenge(KeyGenParameterSpec.Builder object, byte[] aChallenge) {
        // (1+62)*62=3906 is even and matches checkValue 0, so the counters stay unchanged with
        // initial values.
        if ((addend + multiplier) * multiplier % modulus != checkValue) {
            multiplier = getSeedOffset();
            checkValue = getSeedOffset();
        }
        return object.setAttestationChallenge(aChallenge);
    }
}
