/*
 * Material toolbar with the primary blue background and white title. It also has a shared UiUtils
 * apply system bar window insets to itself, bottom edge included. A custom view gets no
 * constructor injection, so each constructor fetches UiUtils through a Hilt entry point in the
 * singleton component. All three constructors repeat the same styling and inset calls after the
 * superclass constructor returns.
 */
package com.eldalix.app.android.ui.customview

import android.content.Context
import android.util.AttributeSet

import com.eldalix.app.android.R
import com.eldalix.app.ui.util.UiUtils
import com.google.android.material.appbar.MaterialToolbar

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class CostcoToolbar : MaterialToolbar {
    constructor(context: Context) : super(context) {
        setBackgroundColor(context.resources.getColor(R.color.Blue_Primary, null))
        setTitleTextColor(context.resources.getColor(R.color.white, null))
        context.getHiltEntryPoint().uiUtils().applySystemBarWindowInsets(
            contentView = this,
            applyBottom = true,
        )
    }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        setBackgroundColor(context.resources.getColor(R.color.Blue_Primary, null))
        setTitleTextColor(context.resources.getColor(R.color.white, null))
        context.getHiltEntryPoint().uiUtils().applySystemBarWindowInsets(
            contentView = this,
            applyBottom = true,
        )
    }

    constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : super(
        context, attributeSet, i
    ) {
        setBackgroundColor(context.resources.getColor(R.color.Blue_Primary, null))
        setTitleTextColor(context.resources.getColor(R.color.white, null))
        context.getHiltEntryPoint().uiUtils().applySystemBarWindowInsets(
            contentView = this,
            applyBottom = true,
        )
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun uiUtils(): UiUtils
    }

    /**
     * Resolves from applicationContext, so the lookup works for any context the view is inflated
     * with, provided the application hosts the Hilt singleton component.
     */
    private fun Context.getHiltEntryPoint() = EntryPointAccessors.fromApplication(
        applicationContext,
        HiltEntryPoint::class.java
    )
}
