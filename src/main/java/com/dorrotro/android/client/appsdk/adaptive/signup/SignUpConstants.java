/*
 * Declares a final class that holds no fields, constants or methods.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

public final class SignUpConstants {
}
