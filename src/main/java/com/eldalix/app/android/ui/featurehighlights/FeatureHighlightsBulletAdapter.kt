/*
 * Shows a list of feature-highlight bullets in a RecyclerView, one data-bound row per bullet.
 * setFeatureHighlightsBulletList replaces the list together with a default image and color that
 * every row shares, then redraws all rows. onBindViewHolder passes the bullet and those shared
 * defaults into ItemViewHolder.bind, which fills the binding and tints the bullet icon. The
 * typeface and errorHandler given at construction reach every row: the typeface when a holder is
 * created, the errorHandler inside each holder.
 */
package com.eldalix.app.android.ui.featurehighlights

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsBullet
import com.eldalix.app.android.databinding.ListItemFeatureHighlightsBinding
import com.eldalix.app.android.exception.InvalidFeatureHighlightsColorFormatException
import com.eldalix.app.android.ui.error.ErrorHandler
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts

class FeatureHighlightsBulletAdapter(
    private val errorHandler: ErrorHandler,
    private val typeface: Typeface
) :
    RecyclerView.Adapter<FeatureHighlightsBulletAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 and nothing binds until setFeatureHighlightsBulletList is
     * called.
     */
    private var featureHighlightsBulletList: List<FeatureHighlightsBullet> = listOf()
    /**
     * Shared by every row rather than stored per bullet; stays null until the setter supplies a
     * value.
     */
    private var defaultBulletImage: String? = null
    private var defaultBulletColor: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            ListItemFeatureHighlightsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Applies the shared typeface to the new row's views each time a holder is created.
        FeatureFlagFonts().defaultFonts(typeface, view.root as ViewGroup)
        return ItemViewHolder(view, errorHandler)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position is always below getItemCount, and the list only changes through the setter,
        // which notifies, so the index stays in range.
        holder.bind(featureHighlightsBulletList[position], defaultBulletImage, defaultBulletColor)
    }

    override fun getItemCount(): Int {
        return featureHighlightsBulletList.size
    }

    /**
     * defaultBulletImage has a default but the later defaultBulletColor does not, so a caller that
     * skips the image must pass the color by name.
     */
    fun setFeatureHighlightsBulletList(
        featureHighlightsBulletList: List<FeatureHighlightsBullet>,
        defaultBulletImage: String? = null,
        defaultBulletColor: String?
    ) {
        this.featureHighlightsBulletList = featureHighlightsBulletList
        this.defaultBulletImage = defaultBulletImage
        this.defaultBulletColor = defaultBulletColor

        // Rebinds every visible row, so a new default image or color also reaches rows that are
        // already on screen.
        notifyDataSetChanged()
    }

    class ItemViewHolder(
        val binding: ListItemFeatureHighlightsBinding,
        private val errorHandler: ErrorHandler
    ) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(
            featureHighlightBullet: FeatureHighlightsBullet,
            bulletImage: String?,
            bulletColor: String?
        ) {
            binding.featureHighlightBullet = featureHighlightBullet
            binding.defaultBulletImage = bulletImage
            // A null color leaves the tint as it is. A color that fails parsing is
            // reported through errorHandler instead of stopping the bind, and the row still shows
            // without a tint.
            bulletColor?.let {
                try {
                    // Color.parseColor accepts forms such as "#FF0000"; the fragment adds the
                    // leading "#" before passing the color here.
                    binding.iconImageView.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
                } catch (e: IllegalArgumentException) {
                    errorHandler.handleCostcoException(
                        InvalidFeatureHighlightsColorFormatException(
                            "Error set bulletColor tint: $it",
                            e
                        )
                    )
                }
            }
        }
    }
}
