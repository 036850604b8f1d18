package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Derives app identity strings and digests from a package's signing certificate, with a
 * process-wide override that applies only to this app's own package.
 */
public final class AppUtils
{
  /**
   * When set, this replaces the installed certificate, but only for lookups of the calling app's
   * own package name.
   */
  private static Signature overriddenSignature;

  /**
   * A null string clears the override.
   */
  public static void setSignature(String paramString)
  {
    if (paramString == null) {
      overriddenSignature = null;
    } else {
      overriddenSignature = new Signature(paramString);
    }
    Logger.i("AppUtils", "setSignature " + paramString);
  }

  public static void setSignature(Signature paramSignature)
  {
    overriddenSignature = paramSignature;
    Logger.i("AppUtils", "setSignature " + paramSignature);
  }

  /**
   * Only "SHA-256" and "SHA-1" get a prefix; any other algorithm name returns null. Flag 3 is
   * NO_PADDING plus NO_WRAP, so the Base64 has no trailing "=" and no newline.
   */
  private static String buildFacetId(Context paramContext, String paramString1, String paramString2)
  {
    byte[] arrayOfByte = computeSignatureDigest(paramContext, paramString1, paramString2);
    if (arrayOfByte == null) {
      return null;
    }
    String str = Base64.encodeToString(arrayOfByte, 3);
    if (paramString2.equals("SHA-256")) {
      return "android:apk-key-hash-sha256:" + str;
    }
    if (paramString2.equals("SHA-1")) {
      return "android:apk-key-hash:" + str;
    }
    return null;
  }

  public static String computeFido2FacetID(Context paramContext, String paramString)
  {
    return buildFacetId(paramContext, paramString, "SHA-256");
  }

  /**
   * Returns null when no signature is found or the digest algorithm is unavailable. The digest
   * covers the whole certificate encoding.
   */
  public static byte[] computeSignatureDigest(Context paramContext, String paramString1, String paramString2)
  {
    Signature localSignature = getSignature(paramContext, paramString1);
    if (localSignature == null)
    {
      Logger.e("AppUtils", "Null Signature. Failed to compute MessageDigest ID for " + paramString1);
      return null;
    }
    MessageDigest localObject;
    try
    {
      localObject = CryptoProviderHelper.getMessageDigestInstance(paramString2);
    }
    catch (NoSuchAlgorithmException|NoSuchProviderException localNoSuchAlgorithmException)
    {
      Logger.e("AppUtils", "Failed to compute MessageDigest ID for " + paramString1, localNoSuchAlgorithmException);
      return null;
    }
    localObject.update(localSignature.toByteArray());
    return localObject.digest();
  }

  /**
   * The config switch selects the SHA-256 form; otherwise the SHA-1 form is used.
   */
  public static String computeUafFacetId(Context paramContext, String paramString)
  {
    if (AppSDKConfig.getInstance(paramContext).get(AppSDKConfig.Key.useSHA256FacetID).getAsBoolean()) {
      return buildFacetId(paramContext, paramString, "SHA-256");
    }
    return buildFacetId(paramContext, paramString, "SHA-1");
  }

  public static String getAppID(Context paramContext, String paramString)
  {
    byte[] arrayOfByte = computeSignatureDigest(paramContext, paramString, "SHA-1");
    if (arrayOfByte == null) {
      return null;
    }
    return "android:apk-key-hash:" + Base64.encodeToString(arrayOfByte, 3);
  }

  public static byte[] getCallerID(Context paramContext, String paramString)
  {
    return computeSignatureDigest(paramContext, paramString, "SHA-256");
  }

  public static Signature getSignature(Context paramContext, String paramString)
  {
    // A null package name means the calling app's own package.
    if (paramString == null) {
      paramString = paramContext.getPackageName();
    }
    if ((paramString.equals(paramContext.getPackageName())) && (overriddenSignature != null)) {
      return overriddenSignature;
    }
    PackageManager localPackageManager = paramContext.getPackageManager();
    try
    {
      // Flag 64 is GET_SIGNATURES. Only the first certificate is used; a missing package or an
      // empty list gives null.
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramString, 64);
      Signature[] arrayOfSignature = localPackageInfo.signatures;
      if (arrayOfSignature.length != 0) {
        return arrayOfSignature[0];
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      Logger.e("AppUtils", "Failed to get signature for " + paramContext.getPackageName(), localNameNotFoundException);
    }
    return null;
  }
}
