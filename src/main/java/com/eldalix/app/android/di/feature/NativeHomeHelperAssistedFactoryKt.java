/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.eldalix.app.android.di.feature;

public final class NativeHomeHelperAssistedFactoryKt {
}
