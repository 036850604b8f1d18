/*
 * Provides the imageUrl data-binding attribute, which loads the URL into the ImageView with Glide.
 */
package com.eldalix.app.android.ui.featurehighlights

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

class FeatureHighlightsBindingAdapter {
    companion object {
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImage(imageView: ImageView, imageUrl: String?) {
            // A null URL leaves the view's current image unchanged.
            if (imageUrl != null) {
                Glide.with(imageView.context).load(imageUrl).into(imageView)
            }
        }
    }
}
