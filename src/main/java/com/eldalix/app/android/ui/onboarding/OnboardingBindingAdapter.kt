/*
 * Data binding adapters for the onboarding permission prompt. They connect the allow and not-allow
 * buttons to the bound listener, and they set text and visibility from resource ids held by the
 * prompt model. Click handling branches on the listener's type, so app and system permission
 * prompts share the same layout attributes but react differently.
 */
package com.eldalix.app.android.ui.onboarding

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.eldalix.app.android.data.onboarding.model.AppNotificationPermissionPrettyPlease
import com.eldalix.app.android.data.onboarding.model.AppPermissionPrettyPleaseListener
import com.eldalix.app.android.data.onboarding.model.PrettyPlease
import com.eldalix.app.android.data.onboarding.model.PrettyPleaseListener
import com.eldalix.app.android.data.onboarding.model.SystemPermissionPrettyPleaseListener

import kotlin.jvm.JvmStatic

object OnboardingBindingAdapter {

    @BindingAdapter("onAllowButtonClick")
    @JvmStatic
    fun onAllowButtonClicked(textView: TextView, prettyPleaseListener: PrettyPleaseListener) {
        // Each call replaces any earlier click listener on the view, and the type check runs
        // inside the click lambda.
        textView.setOnClickListener {
            when (prettyPleaseListener) {
                is AppPermissionPrettyPleaseListener -> {
                    prettyPleaseListener.onAllowButtonClicked()
                }

                is SystemPermissionPrettyPleaseListener -> {
                    // On system permission prompts the allow button acts as a step forward,
                    // calling onNextButtonClicked rather than an allow action.
                    prettyPleaseListener.onNextButtonClicked()
                }
            }
        }
    }

    @BindingAdapter("onNotAllowButtonClick")
    @JvmStatic
    fun onNotAllowButtonClicked(textView: TextView, prettyPleaseListener: PrettyPleaseListener) {
        // A listener of any other type makes the click do nothing.
        textView.setOnClickListener {
            when (prettyPleaseListener) {
                is AppPermissionPrettyPleaseListener -> {
                    prettyPleaseListener.onNotAllowButtonClicked()
                }

                is SystemPermissionPrettyPleaseListener -> {
                    // No action for system permissions
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("notAllowButtonText")
    fun setNotAllowButtonText(textView: TextView, prettyPlease: PrettyPlease) {
        when (prettyPlease) {
            is AppNotificationPermissionPrettyPlease -> {
                // A resource id above zero is resolved to its string, while zero or below clears
                // the text to empty.
                textView.text =
                    if (prettyPlease.notAllowButtonText > 0)
                        textView.context.getString(prettyPlease.notAllowButtonText)
                    else ""
            }
            else -> {
                // Only notification prompts have a "not allow" text
            }
        }
    }

    @JvmStatic
    @BindingAdapter("iconTextVisibility")
    fun setIconTextVisibility(textView: TextView, iconImageResourceId: Int) {
        // GONE rather than INVISIBLE, so with no icon resource (id 0) the icon text takes no
        // space.
        textView.visibility = if (iconImageResourceId > 0) View.VISIBLE else View.GONE
    }
}
