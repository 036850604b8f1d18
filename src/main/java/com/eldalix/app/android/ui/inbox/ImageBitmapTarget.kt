/*
 * Glide target that puts a loaded bitmap into the given ImageView. It ignores the transition
 * argument, so the image is set directly.
 */
package com.eldalix.app.android.ui.inbox

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

class ImageBitmapTarget(private val imageView: ImageView) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        this.imageView.setImageBitmap(resource)
    }
}
