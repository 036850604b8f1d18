/*
 * Qualifier annotation: putting @DefaultDispatcher on a binding and on an injection point pairs
 * them, which separates that binding from others of the same type.
 */
package com.eldalix.app.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.CLASS)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface DefaultDispatcher {
}
