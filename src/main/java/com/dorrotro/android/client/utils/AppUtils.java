/*
 * Turns an app's signing certificate into identifiers. getSignature picks the certificate, and for
 * this app's own package it takes a process-wide override when one is set. computeSignatureDigest
 * hashes the certificate's bytes with a digest obtained through CryptoProviderHelper. The facet
 * and app ID methods prefix an unpadded, unwrapped Base64 form of that hash, while getCallerID
 * returns the raw SHA-256 bytes. A failure at any step yields null, which each caller passes on
 * rather than throwing.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public final class AppUtils
{
  /**
   * Replaces the installed certificate only when this app's own package is asked for; null means
   * read it from PackageManager.
   */
  private static Signature overriddenSignature;

  /**
   * Null clears the override; otherwise the text is parsed as a Signature's character form, as
   * produced by Signature.toCharsString.
   */
  public static void setSignature(String signature)
  {
    if (signature == null) {
      overriddenSignature = null;
    } else {
      overriddenSignature = new Signature(signature);
    }
    Logger.i("AppUtils", "setSignature " + signature);
  }

  public static void setSignature(Signature signature)
  {
    overriddenSignature = signature;
    Logger.i("AppUtils", "setSignature " + signature);
  }

  private static String buildFacetId(Context context, String packageName, String algorithm)
  {
    byte[] arrayOfByte = computeSignatureDigest(context, packageName, algorithm);
    if (arrayOfByte == null) {
      return null;
    }
    // Flag 3 is NO_PADDING | NO_WRAP, so a 32-byte SHA-256 digest becomes 43 characters and a
    // 20-byte SHA-1 digest becomes 27, with no trailing '=' or newline.
    String keyHash = Base64.encodeToString(arrayOfByte, 3);
    if (algorithm.equals("SHA-256")) {
      return "android:apk-key-hash-sha256:" + keyHash;
    }
    if (algorithm.equals("SHA-1")) {
      return "android:apk-key-hash:" + keyHash;
    }
    // Any other algorithm name gives null even though a digest was computed.
    return null;
  }

  public static String computeFido2FacetID(Context context, String packageName)
  {
    return buildFacetId(context, packageName, "SHA-256");
  }

  public static byte[] computeSignatureDigest(Context context, String packageName, String algorithm)
  {
    Signature localSignature = getSignature(context, packageName);
    if (localSignature == null)
    {
      Logger.e("AppUtils", "Null Signature. Failed to compute MessageDigest ID for " + packageName);
      return null;
    }
    MessageDigest messageDigest;
    try
    {
      messageDigest = CryptoProviderHelper.getMessageDigestInstance(algorithm);
    }
    catch (NoSuchAlgorithmException|NoSuchProviderException localNoSuchAlgorithmException)
    {
      Logger.e("AppUtils", "Failed to compute MessageDigest ID for " + packageName, localNoSuchAlgorithmException);
      return null;
    }
    // The hash covers the whole encoded certificate returned by toByteArray.
    messageDigest.update(localSignature.toByteArray());
    return messageDigest.digest();
  }

  public static String computeUafFacetId(Context context, String packageName)
  {
    // The useSHA256FacetID setting picks the hash; when it is false the SHA-1
    // "android:apk-key-hash:" form is returned, the same string getAppID builds.
    if (AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.useSHA256FacetID).getAsBoolean()) {
      return buildFacetId(context, packageName, "SHA-256");
    }
    return buildFacetId(context, packageName, "SHA-1");
  }

  public static String getAppID(Context context, String packageName)
  {
    byte[] arrayOfByte = computeSignatureDigest(context, packageName, "SHA-1");
    if (arrayOfByte == null) {
      return null;
    }
    return "android:apk-key-hash:" + Base64.encodeToString(arrayOfByte, 3);
  }

  public static byte[] getCallerID(Context context, String packageName)
  {
    return computeSignatureDigest(context, packageName, "SHA-256");
  }

  public static Signature getSignature(Context context, String packageName)
  {
    // A null package name means this app's own package, so the override can still apply.
    if (packageName == null) {
      packageName = context.getPackageName();
    }
    if ((packageName.equals(context.getPackageName())) && (overriddenSignature != null)) {
      return overriddenSignature;
    }
    PackageManager localPackageManager = context.getPackageManager();
    try
    {
      // Only the first certificate is used; a missing package or an
      // empty list gives null.
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      Signature[] arrayOfSignature = localPackageInfo.signatures;
      if (arrayOfSignature.length != 0) {
        return arrayOfSignature[0];
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      Logger.e("AppUtils", "Failed to get signature for " + context.getPackageName(), localNameNotFoundException);
    }
    return null;
  }
}
