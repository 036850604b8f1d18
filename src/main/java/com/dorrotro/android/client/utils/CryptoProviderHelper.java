/*
 * Central factory for JCA objects that switches all of them to a security provider registered as
 * "PassthroughProvider" when one is installed. Otherwise Cipher, Mac, MessageDigest and Signature
 * use the platform's default provider lookup, and the key factory, generators and key store
 * request "AndroidKeyStore". Random numbers then come from getInstanceStrong. The check is made
 * once and cached, so the provider must be registered before the first factory call to take
 * effect.
 */
package com.dorrotro.android.client.utils;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public class CryptoProviderHelper
{
  public static final String ALG_HMAC_SHA_256 = "HmacSHA256";
  public static final String ALG_SHA_256 = "SHA-256";
  public static final String ALG_SHA_1 = "SHA-1";
  /**
   * Null until isPasstroughEnabled first runs; afterwards fixed for the life of the process.
   */
  private static Boolean passthroughEnabled;

  public static Cipher getCipherInstance(String algorithm)
    throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException
  {
    if (isPasstroughEnabled()) {
      return Cipher.getInstance(algorithm, "PassthroughProvider");
    }
    return Cipher.getInstance(algorithm);
  }

  /**
   * Unlike getCipherInstance, the non-passthrough path names AndroidKeyStore explicitly, so a
   * missing provider throws NoSuchProviderException instead of falling back.
   */
  public static KeyFactory getKeyFactoryInstance(String algorithm)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyFactory.getInstance(algorithm, isPasstroughEnabled() ? "PassthroughProvider" : "AndroidKeyStore");
  }

  public static KeyGenerator getKeyGeneratorInstance(String algorithm)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyGenerator.getInstance(algorithm, isPasstroughEnabled() ? "PassthroughProvider" : "AndroidKeyStore");
  }

  public static KeyPairGenerator getKeyPairGeneratorInstance(String algorithm)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyPairGenerator.getInstance(algorithm, isPasstroughEnabled() ? "PassthroughProvider" : "AndroidKeyStore");
  }

  /**
   * The single-argument getInstance takes a key store type, not a provider; the returned store
   * still has to be loaded before use.
   */
  public static KeyStore getKeyStoreInstance()
    throws KeyStoreException
  {
    return KeyStore.getInstance(isPasstroughEnabled() ? "PassthroughProvider" : "AndroidKeyStore");
  }

  public static Mac getMacInstance(String algorithm)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    if (isPasstroughEnabled()) {
      return Mac.getInstance(algorithm, "PassthroughProvider");
    }
    return Mac.getInstance(algorithm);
  }

  public static MessageDigest getMessageDigestInstance(String algorithm)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    if (isPasstroughEnabled()) {
      return MessageDigest.getInstance(algorithm, "PassthroughProvider");
    }
    return MessageDigest.getInstance(algorithm);
  }

  public static SecureRandom getSecureRandomInstance()
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    if (isPasstroughEnabled()) {
      return SecureRandom.getInstance("SHA1PRNG", "PassthroughProvider");
    }
    // getInstanceStrong picks the platform's configured strong algorithm and throws
    // NoSuchAlgorithmException if none is available.
    return SecureRandom.getInstanceStrong();
  }

  public static Signature getSignatureInstance(String algorithm)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    if (isPasstroughEnabled()) {
      return Signature.getInstance(algorithm, "PassthroughProvider");
    }
    return Signature.getInstance(algorithm);
  }

  public static boolean isPasstroughEnabled()
  {
    if (passthroughEnabled == null) {
      // Security.getProvider returns null when no provider of that name is registered.
      passthroughEnabled = Security.getProvider("PassthroughProvider") != null;
    }
    return passthroughEnabled;
  }
}
