/*
 * Final class with no members, fields or methods of its own.
 */
package com.dorrotro.android.client.appsdk;

public final class AppSDKMarker {

}
