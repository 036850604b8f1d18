/*
 * Places one CustomView as a 52dp strip at the top of the activity's content, with side margins
 * chosen by header title. displayCustomView syncs the view model's title, builds params via
 * alignMarginsToText, installs an accessibility delegate and attaches the view. Every call and
 * updateAccessibility reuse the same customView created from the constructor title.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import com.eldalix.app.navheader.presentation.NavHeaderViewModel

class PlaceHolder(context: Context, private val activity: Activity, mTitleHeader: String) {
    var customView = CustomView(context, mTitleHeader)
    private fun alignMarginsToText(
        aligned: Boolean,
        mTitleHeader: String
    ): FrameLayout.LayoutParams {
        val currentMarginRight: Float
        val currentMarginLeft: Float
        // The aligned flag overrides any title, giving 16dp on both sides; titles not listed below
        // also get 16dp.
        if (aligned) {
            currentMarginRight = 16f
            currentMarginLeft = 16f
        } else if (mTitleHeader == "Shop") {
            currentMarginLeft = 170f
            currentMarginRight = 150f
        } else if (mTitleHeader == "Warehouse") {
            currentMarginRight = 140f
            currentMarginLeft = 140f
        } else if (mTitleHeader == "Explore") {
            currentMarginRight = 250f
            currentMarginLeft = 16f
        } else if (mTitleHeader == "Account") {
            currentMarginRight = 140f
            currentMarginLeft = 140f
        } else if (mTitleHeader == "Cart") {
            currentMarginRight = 170f
            currentMarginLeft = 170f
        } else {
            currentMarginLeft = 16f
            currentMarginRight = 16f
        }

        val currentHeight = 52f
        // applyDimension scales dp by screen density, so at density 2.0 the 52dp height becomes
        // 104px and 170dp becomes 340px; toInt drops fractions.
        val mHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, currentHeight, activity.resources.displayMetrics
        ).toInt()

        val mMarginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, currentMarginLeft, activity.resources.displayMetrics
        ).toInt()

        val mMarginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, currentMarginRight, activity.resources.displayMetrics
        ).toInt()

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mHeight)
        params.gravity = Gravity.TOP
        params.marginStart = mMarginStart
        params.marginEnd = mMarginEnd
        // Unlike the height and side margins, this value is raw pixels with no dp conversion.
        params.bottomMargin = 30

        return params
    }

    @SuppressLint("ClickableViewAccessibility")
    fun displayCustomView(
        mTitleHeader: String,
        navHeaderViewModel: NavHeaderViewModel,
        aligned: Boolean
    ) {
        // Writes to the view model only when the title differs, so repeating the same title
        // triggers no update.
        if (mTitleHeader != navHeaderViewModel.headerTitle.value) {
            navHeaderViewModel.updateHeaderTitle(mTitleHeader)
        }

        val params = alignMarginsToText(aligned, mTitleHeader)
        // Hides the placeholder once the header title no longer matches its description
        customView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                // Reads the view model value when the event fires, not when the delegate was
                // installed.
                if (navHeaderViewModel.headerTitle.value != customView.contentDescription) {
                    host.contentDescription = mTitleHeader
                    host.visibility = View.GONE
                }
                // Runs on every event, whether or not the titles matched.
                host.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        // The refresh title only updates the header and never adds a view
        if (mTitleHeader != "Refresh Warehouse accessibility focus") {
            // An empty title attaches nothing, though the view model and delegate above are still
            // updated.
            if (mTitleHeader.isNotEmpty()) {
                activity.addContentView(customView, params)
            }

        }
    }

    fun updateAccessibility(aligned: Boolean) {
        customView.updateAccessibility(aligned)
    }

}
