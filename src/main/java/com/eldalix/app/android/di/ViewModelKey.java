package com.eldalix.app.android.di;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Map key for binding ViewModels into a map by their class.
 */

@MapKey
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@interface ViewModelKey {
    /**
     * The class given here becomes the map key. Two bindings naming the same class would collide
     * as duplicate keys.
     */
    Class<? extends ViewModel> value();
}
