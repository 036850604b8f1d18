/*
 * Declares a final class with no fields or methods.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

public final class EmptyHolder {
}
