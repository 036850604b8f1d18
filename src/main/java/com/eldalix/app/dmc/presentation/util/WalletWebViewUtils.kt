/*
 * Gathers device and network details and combines them with membership data into query parameters
 * for the wallet payment page. getPaymentUrl calls the device helpers on every call, so the IPv4
 * address, device id and device name are read fresh each time, then passes the map and base url to
 * buildUrl. isNotDmcPayment is a case-sensitive check for whether a url lacks the dmcprovision
 * substring.
 */
package com.eldalix.app.dmc.presentation.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.eldalix.app.android.util.buildUrl
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String = Settings.Secure.getString(
    context.contentResolver,
    Settings.Secure.ANDROID_ID,
)

@Suppress("DEPRECATION")
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Spaces in any part become colons. For example, manufacturer "acme" with model "X 1" gives
    // Android:Acme:X:1: followed by the release string.
    return "Android:${manufacturer!!.capitalize(Locale.getDefault())}:$model:${Build.VERSION.RELEASE}"
        .replace(" ", ":")
}

fun getIPAddress(useIPv4: Boolean): String {
    try {
        // Returns the first non-loopback address of the requested family across all interfaces.
        // The return inside forEach exits the whole function because forEach is inline. If nothing
        // matches or any exception is thrown, the result is an empty string.
        Collections.list(NetworkInterface.getNetworkInterfaces()).forEach { intf ->
            Collections.list(intf.inetAddresses).forEach { addr ->
                if (!addr.isLoopbackAddress) {
                    val sAddr = addr.hostAddress!!
                    // An address counts as IPv6 when it contains a colon.
                    val isIPv4 = sAddr.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4) {
                            return sAddr
                        }
                    } else {
                        if (!isIPv4) {
                            // For example, fe80::1%wlan0 becomes FE80::1.
                            val delim = sAddr.indexOf('%') // drop ip6 zone suffix

                            return if (delim < 0) {
                                sAddr.uppercase(Locale.getDefault())
                            } else {
                                sAddr.substring(
                                    startIndex = 0,
                                    endIndex = delim,
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        Log.e("WalletWebViewUtils", "Couldn't fin IPAddress for the device", e)
    }
    return ""
}

fun getPaymentUrl(
    context: Context,
    url: String,
    strLat: String,
    strLong: String,
    membershipData: CoreDigitalCardType,
): String {
    val queryParams = mapOf(
        "geoLong" to strLong,
        "geoLat" to strLat,
        "memberCardNumber" to membershipData.memberCardNumber.toString(),
        "dmcHash" to membershipData.dmcHash.toString(),
        "profileId" to membershipData.profileId.toString(),
        "ipAddress" to getIPAddress(true),
        "deviceId" to getDeviceId(context),
        "deviceType" to getDeviceName(),
    )
    return queryParams.buildUrl(url)
}

fun isNotDmcPayment(url: String) = url.contains("dmcprovision").not()
