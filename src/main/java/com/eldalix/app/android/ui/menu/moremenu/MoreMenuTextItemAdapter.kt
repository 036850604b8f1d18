/*
 * Lists plain-text menu entries under one section. Rows are inflated in onCreateViewHolder, and
 * bind sets each row's title. The list and the section title are fixed when the adapter is built,
 * so showing a different section needs a new adapter. A click passes the clicked view, its item
 * and the section title to the listener.
 */
package com.eldalix.app.android.ui.menu.moremenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.databinding.ViewMoreMenuTextItemBinding

@StabilityInferred(parameters = 0)
class MoreMenuTextItemAdapter(private val items: List<MoreMenuItem>,
                              private val listener: OnMoreMenuTextItemClickListener, private val parentTitle:String) :
        RecyclerView.Adapter<MoreMenuTextItemAdapter.ViewHolder>() {
    @StabilityInferred(parameters = 0)
    class ViewHolder(private val binding: ViewMoreMenuTextItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MoreMenuItem,
                 listener: OnMoreMenuTextItemClickListener,parentTitle:String) {
            binding.moreMenuTextItemTitle.text = item.title
            // parentTitle is handed to every click, so the listener knows which section the entry
            // came from without looking it up.
            itemView.setOnClickListener{ view: View -> listener.onTextItemClicked(view, item,parentTitle) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), listener,parentTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewMoreMenuTextItemBinding.inflate(inflater, parent, /* attachToParent= */ false)
        return ViewHolder(binding)
    }

    /**
     * A position outside 0 until items.size throws, so positions must come from this adapter's own
     * count.
     */
    private fun getItem(position: Int): MoreMenuItem {
        return items[position]
    }

    override fun getItemCount(): Int = items.size
}
