/*
 * Qualifier that marks the pretty-printing Gson binding, so an injection point can ask for it
 * instead of the default Gson. It is kept in class files for annotation processing.
 */
package com.eldalix.app.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.CLASS)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface GsonPrettyPrinting {
}
