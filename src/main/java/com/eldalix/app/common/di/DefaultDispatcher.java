/*
 * Qualifier marking the CoroutineDispatcher that DispatcherModule.providesDefaultDispatcher
 * returns. It is kept in class files but not at runtime.
 */
package com.eldalix.app.common.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface DefaultDispatcher {
}
