/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorrotro.android.client.appsdk.uaf;

public final class UafHolder {
}
