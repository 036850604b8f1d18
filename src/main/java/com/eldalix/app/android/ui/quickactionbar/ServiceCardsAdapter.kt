/*
 * Shows a fixed list of quick-action items as cards with a title and an image, and reports taps to
 * a listener. The supplied typeface is applied to each inflated row. Binding then sets the title,
 * wires the click listener and loads the image with Glide, or uses a bundled icon when there is no
 * URL.
 */
package com.eldalix.app.android.ui.quickactionbar

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldalix.app.android.R
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import com.google.android.material.card.MaterialCardView

class ServiceCardsAdapter(
    private val serviceCardsList: List<QuickActionItem>,
    private val listener: OnServiceCardClickedListener,
    private val typeface: Typeface
) : RecyclerView.Adapter<ServiceCardsAdapter.ViewHolder>() {
    val TAG = ServiceCardsAdapter::class.java.simpleName

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the row_media_card layout lacks one of these ids, the !! throws when the holder is
         * created instead of later during binding.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.tvServiceCardTitle)!!
        val image: ImageView = itemView.findViewById<ImageView>(R.id.ivServiceCardImage)!!
        val container: MaterialCardView = itemView.findViewById<MaterialCardView>(R.id.service_card_container)!!
        fun bind(item: QuickActionItem, listener: OnServiceCardClickedListener) {
            // The whole row takes the tap, but the listener receives the card container view, not
            // the row.
            itemView.setOnClickListener {
                listener.onServiceCardClicked(container, item)
            }
        }
    }

    interface OnServiceCardClickedListener {
        fun onServiceCardClicked(view: View, item: QuickActionItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_media_card, parent, false)
        // The cast assumes that the root of the inflated layout is a ViewGroup.
        FeatureFlagFonts().defaultFonts(typeface, itemView as ViewGroup)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = serviceCardsList[position]
        holder.bind(item, listener)

        holder.title.text = item.title
        // For an empty URL, any pending Glide request on the recycled ImageView is cleared first,
        // so an earlier load cannot replace the placeholder icon.
        if (serviceCardsList[position].imageUrl.isNotEmpty()) {
            Glide.with(holder.itemView.context).load(serviceCardsList[position].imageUrl)
                .into(holder.image)
        } else {
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageResource(R.drawable.ic_c_icon)
        }
    }

    override fun getItemCount(): Int = serviceCardsList.size
}
