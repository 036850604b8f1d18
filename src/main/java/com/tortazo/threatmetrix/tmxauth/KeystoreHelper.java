package com.tortazo.threatmetrix.tmxauth;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.security.auth.x500.X500Principal;

public class KeystoreHelper
{
    private static final String tag = PageCache.buildTag(KeystoreHelper.class);
    public static int counter = 98;
    public static int constOne = 1;
    public static int constTwo = 2;

    static
    {
        if (counter*(oneValue()+counter)%constTwo != 0)
        {
            counter = 87;
            constOne = 16;
        }
    }


    /*
     * It is not permitted to create an instance of this class.
     */
    private KeystoreHelper()
    {
    }

    /**
     * Checks if the provided key pair is inside dedicated secure hardware.
     * Pre-requisits: Android version 6.0 or above (API 23).
     * @param privateKey The private key for which to check dedicated hardware support
     * @param provider The provider of the key
     * @return true if the provided key is generated in secure hardware, otherwise false.
     */
    @TargetApi (Build.VERSION_CODES.M)
    public static boolean isInsideSecureHardware(@Nullable PrivateKey privateKey, String provider)
    {
        boolean isInsideSecureHardware = false;

        if (!BuildFlags.debugBuild)
        {
            PageCache.NoOpLogger.d(tag, hhhhnnn.s0073s00730073s0073("",
                    (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb533e),
                    (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9a)));
        }
        else if (privateKey == null)
        {
        }
        else if (BuildFlags.sdkInt >= Build.VERSION_CODES.M)
        {
            try
            {
                final KeyFactory keyFactory = KeyFactory.getInstance(privateKey.getAlgorithm(), provider);
                final KeyInfo keyInfo = keyFactory.getKeySpec(privateKey, KeyInfo.class);
                isInsideSecureHardware = keyInfo.isInsideSecureHardware();
                PageCache.NoOpLogger.d(tag, hhhhnnn.s0073s00730073s0073("",
                        (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be30),
                        (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be99)) + isInsideSecureHardware);
            }
            catch (NoSuchAlgorithmException e)
            {
                PageCache.NoOpLogger.discardFormattedError(tag, hhhhnnn.s0073s00730073s0073("",
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cb0),
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c96)), e.toString());
            }
            catch (NoSuchProviderException | InvalidKeySpecException e)
            {
                PageCache.i(tag, hhhhnnn.s0073007300730073s0073("",
                        (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259d4),
                        (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bef3),
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c94)), e.toString());
            }
            catch (Throwable e)
            {
                PageCache.e(tag, hhhhnnn.s0073s00730073s0073("",
                        (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625954),
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c97)), e.toString());
            }
        }
        return isInsideSecureHardware;
    }

    public static int oneValue()
    {
        return 1;
    }

    public static int eighteenValue()
    {
        return 18;
    }

    public static int twoValue()
    {
        return 2;
    }

    public static int zeroValue()
    {
        return 0;
    }

    /**
     * Generates a key pair to perform key related operations such as signing or encryption.
     * Pre-requisits: Android version 6.0 or above (API 23).
     * @param algorithm Sets the algorithm the key will be used with, i.e. if the key is valid to use with given algorithm.
     * @param keyAlias The value to use as the "alias" in the AndroidKeyStore.
     * @param distinguishedName Certificate's subject name.
     * @param serialNumber Certificate's serial number.
     * @param startDate Certificate's validity start date, inclusive.
     * @param endDate Certificate's validity end date, exclusive.
     * @param requireKeyConfirmation Ensures that the user has authenticated within the last minute.
     * @param setInsideHardwareFlag If true, fails when the key is not inside secure hardware.
     * @return The newly generated key pair
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static KeyPair generateKeyPair(@Nonnull String algorithm, String provider, @Nonnull String keyAlias, @Nonnull String distinguishedName,
                                   @Nonnull BigInteger serialNumber, @Nonnull Calendar startDate, @Nonnull Calendar endDate,
                                   boolean requireKeyConfirmation, boolean setInsideHardwareFlag, @Nonnull byte[] attestationNonce)
    {
        KeyPair result = null;

        if (!BuildFlags.debugBuild)
        {
            PageCache.NoOpLogger.d(tag, hhhhnnn.s0073s00730073s0073("",
                    (char) (hnnhhnn.sss007300730073s() ^ 0x52d6beb8),
                    (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a2)));
        }
        else if (!KeyChain.isKeyAlgorithmSupported(algorithm))
        {
        }
        else
        {
            try
            {
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(algorithm, provider);

                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN)
                                                           .setDigests(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625975),
                                                                   (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be98)))
                                                           .setCertificateSerialNumber(serialNumber)
                                                           .setCertificateSubject(new X500Principal(hhhhnnn.s0073s00730073s0073("",
                                                                   (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5385),
                                                                   (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f1)) + distinguishedName))
                                                           .setCertificateNotBefore(startDate.getTime())
                                                           .setCertificateNotAfter(endDate.getTime());

                if (BuildFlags.sdkInt >= Build.VERSION_CODES.N)
                {
                    KeyAttestationHelper.setChallenge(builder, attestationNonce);
                }

                if (hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5360),
                        (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f5)).equals(algorithm))
                {
                    builder.setSignaturePaddings(hhhhnnn.s0073s00730073s0073("",
                            (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625929),
                            (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9b)));
                }

                if (requireKeyConfirmation)
                {
                    builder.setUserAuthenticationRequired(true);
                    builder.setUserAuthenticationValidityDurationSeconds(60);
                }

                keyPairGenerator.initialize(builder.build());

                result = keyPairGenerator.generateKeyPair();

                // Discard the key if it was required to be inside secure hardware but is not.
                if ((result != null) && setInsideHardwareFlag && !isInsideSecureHardware(result.getPrivate(), provider))
                {
                    result = null;
                }
            }
            catch (InvalidAlgorithmParameterException | NoSuchProviderException e)
            {
                PageCache.i(tag, hhhhnnn.s0073007300730073s0073("",
                        (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be14), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bed1),
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c93)), e.toString());

                if ((constOne + counter) * counter % twoValue() != zeroValue())
                {
                    counter = eighteenValue();
                    constOne = eighteenValue();
                }
            }
            catch (NoSuchAlgorithmException e)
            {
                PageCache.NoOpLogger.e(tag, hhhhnnn.s0073007300730073s0073("",
                        (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb531c),
                        (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb539c),
                        (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a5)), e.toString());
            }
            catch (Throwable e)
            {
                PageCache.e(tag, hhhhnnn.s0073007300730073s0073("",
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c6f), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cc7),
                        (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c93)), e.toString());
            }
        }
        return result;
    }
}
