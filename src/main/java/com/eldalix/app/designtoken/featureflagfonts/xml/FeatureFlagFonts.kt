/*
 * Sets one typeface on the TextViews of a classic view tree unless the new-font flag is on. The
 * flag is passed in directly or read from a Context through a Hilt entry point on the singleton
 * component, and a null context reads as false. The View overload gathers every TextView under the
 * root breadth-first and passes them to the vararg overload, which sets each one's typeface.
 */
package com.eldalix.app.designtoken.featureflagfonts.xml

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

public class FeatureFlagFonts(private val flag: Boolean) {

    public constructor(context: Context?) : this(getFeatureFlag(context))

    public fun defaultFonts(typeface: Typeface?, root: View) {
        // A true flag leaves every view with the typeface it already has.
        if (flag) return

        val viewGroups: MutableList<ViewGroup> = mutableListOf()
        val mFonts: MutableList<TextView> = mutableListOf()

        // A root that is neither a ViewGroup nor a TextView leaves both lists empty, so nothing is
        // changed.
        when (root) {
            is ViewGroup -> viewGroups.add(root)
            is TextView -> mFonts.add(root)
        }

        // viewGroups acts as a queue: the head's children are appended, then the head is removed.
        while (viewGroups.isNotEmpty()) {
            val viewGroup = viewGroups[0]
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                when (child) {
                    is ViewGroup -> viewGroups.add(child)
                    is TextView -> mFonts.add(child)
                }
            }
            viewGroups.removeAt(0)
        }

        defaultFonts(typeface, *mFonts.toTypedArray())
    }

    public fun defaultFonts(typeface: Typeface?, vararg textViews: TextView) {
        if (flag) return
        textViews.forEach {
            it.typeface = typeface
        }
    }

    public companion object {
        @JvmStatic
        public fun getFeatureFlag(context: Context?): Boolean {
            return context?.let { getFontFeatureFlagFromContext(it) } ?: false
        }

        private fun getFontFeatureFlagFromContext(context: Context): Boolean {
            val hiltEntryPoint = EntryPointAccessors.fromApplication(context.applicationContext, HiltEntryPoint::class.java)
            return hiltEntryPoint.featureFlag().isNewFontEnabled
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun featureFlag(): FeatureFlag
    }
}
