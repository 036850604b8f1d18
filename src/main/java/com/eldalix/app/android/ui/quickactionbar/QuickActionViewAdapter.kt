/*
 * Binds a fixed list of quick action items to card views in a RecyclerView, showing each title and
 * a remotely loaded image and forwarding taps to the listener. Each view is inflated and given the
 * supplied typeface once, when it is created. Binding then sets the text, the image and the click
 * handler for the item at each position.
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

class QuickActionViewAdapter(
    private val quickActionMenuList: List<QuickActionItem>,
    private val listener: OnQuickActionItemClickedListener,
    private val typeface: Typeface
) :
    RecyclerView.Adapter<QuickActionViewAdapter.ViewHolder>() {

    val TAG = QuickActionViewAdapter::class.java.simpleName

    interface OnQuickActionItemClickedListener {
        fun onQuickActionItemClicked(view: View, item: QuickActionItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make holder creation fail at once if the quick_action layout
         * lacks any of these ids.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.quick_action_title)!!
        val image: ImageView = itemView.findViewById<ImageView>(R.id.quick_action_image)!!
        val container: MaterialCardView = itemView.findViewById<MaterialCardView>(R.id.quick_action_item_container)!!

        fun bind(item: QuickActionItem, listener: OnQuickActionItemClickedListener) {
            // The listener gets the card container rather than the tapped row view, together with
            // the bound item.
            itemView.setOnClickListener {
                listener.onQuickActionItemClicked(container, item)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = quickActionMenuList[position]
        holder.bind(item, listener)
        holder.title.setText(item.title)
        if (quickActionMenuList[position].imageUrl.isNotEmpty()) {
            Glide.with(holder.itemView.context)
                .load(quickActionMenuList[position].imageUrl)
                .into(holder.image)
        } else {
            // Clearing cancels any load still pending for a recycled holder, so an earlier item's
            // image cannot land here after the fallback icon is set.
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageResource(R.drawable.ic_c_icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quick_action,
            parent, false
        )

        FeatureFlagFonts().defaultFonts(typeface, view)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return quickActionMenuList.size
    }
}
