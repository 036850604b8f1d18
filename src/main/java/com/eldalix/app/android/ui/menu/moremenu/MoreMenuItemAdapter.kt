/*
 * Shows menu rows in a RecyclerView. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the item at that position and the shared click listener to the holder.
 * The holder sets the title and loads the icon with Glide, or falls back to a bundled drawable.
 * For an inbox item it also shows an unread badge and a spoken count. setData swaps the list and
 * redraws every row, and a click hands the row's image view and its item to the listener.
 */
package com.eldalix.app.android.ui.menu.moremenu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldalix.app.android.R
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.databinding.ViewMoreMenuItemBinding
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils
import com.raizlabs.universaladapter.ViewHolder

@StabilityInferred(parameters = 0)
class MoreMenuItemAdapter(private var inboxMessageList: List<MoreMenuItem>,
                          private val listener: OnMoreMenuItemClickedListener) :
        RecyclerView.Adapter<MoreMenuItemAdapter.MoreMenuItemHolder>() {
    /**
     * The badge calls here need the experimental-badge opt-in, so the holder and the adapter
     * methods that create or bind it carry that annotation.
     */
    @ExperimentalBadgeUtils
    @StabilityInferred(parameters = 0)
    class MoreMenuItemHolder(private val _binding: ViewMoreMenuItemBinding): ViewHolder(_binding.root) {

        @SuppressLint("RestrictedApi")
        private fun applyBadge(messageCount: Int, messageBadge: BadgeDrawable){
            // A count of zero takes the badge off the icon, and any other count, negative ones
            // included, shows it; no number is set on the badge itself.
            if(messageCount == 0) {
                BadgeUtils.detachBadgeDrawable(messageBadge, _binding.moreMenuItemImage)
            }else {
                // The badge is attached once the icon has been laid out
                _binding.moreMenuItemImage.viewTreeObserver.addOnGlobalLayoutListener {
                    // The offsets shift the badge from its TOP_END corner using the companion
                    // constants.
                    messageBadge.horizontalOffset = HORIZONTAL_OFFSET
                    messageBadge.verticalOffset = VERTICAL_OFFSET
                    messageBadge.backgroundColor = ContextCompat.getColor(context,
                            R.color.bottom_nav_selected_color)
                    messageBadge.badgeGravity = BadgeDrawable.TOP_END
                    messageBadge.isVisible = true
                    // frameLayout is passed as the parent that hosts the badge drawn over the
                    // icon.
                    BadgeUtils.attachBadgeDrawable(messageBadge , _binding.moreMenuItemImage, _binding.frameLayout)
                }
            }
        }

        private fun createBadge(): BadgeDrawable{
            return  BadgeDrawable.create( context)
        }

        private fun setReadUnreadMessagesCountForAccessibility(messageCount: Int) {
            val res = context.resources
            val unreadTxt = res.getString(R.string.Inbox_Message_Unread)
            val messagesTxt = res.getString(R.string.Inbox_Message_Messages)
            var messageTxt = res.getString(R.string.Inbox_Message_Message)
            // Zero and one take the singular string and every other count the plural one, so 1
            // reads as "1 unread message" and 3 as "3 unread messages" (these are the resource
            // names, not their text).
            if (messageCount in 0..1)
                _binding.moreMenuItemTitle?.contentDescription = "$messageCount $unreadTxt $messageTxt"
            else _binding.moreMenuItemTitle?.contentDescription = "$messageCount $unreadTxt $messagesTxt"
        }

        fun bind(item: MoreMenuItem,
                 listener: OnMoreMenuItemClickedListener) {
            _binding.moreMenuItemTitle.text = item.title
            _binding.root.setOnClickListener { listener.onItemClicked(_binding.moreMenuItemImage ,item)}
            // The match ignores case, so both "Inbox" and "INBOX" get the badge and the spoken
            // count.
            if("inbox".equals( item.feature , true)) {
                applyBadge(item.badgeCount, createBadge())
                setReadUnreadMessagesCountForAccessibility(item.badgeCount)
            }
            if(item.imageUrl.isNotEmpty()) {
                Glide.with(context).load(item.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(_binding.moreMenuItemImage)
            }else {
                // Clearing first stops a Glide load started for this recycled row from later
                // replacing the fallback icon.
                Glide.with(context).clear(_binding.moreMenuItemImage)
                _binding.moreMenuItemImage.setImageResource(R.drawable.ic_c_icon)
            }
        }
    }
    /**
     * This holds only the most recently inflated row binding; each holder keeps its own binding.
     */
    private lateinit var binding: ViewMoreMenuItemBinding

    @ExperimentalBadgeUtils
    override fun onBindViewHolder(holder: MoreMenuItemHolder, position: Int) {
        holder.bind(inboxMessageList[position], listener)
    }

    @ExperimentalBadgeUtils
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreMenuItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        binding = ViewMoreMenuItemBinding.inflate(inflater, parent, /* attachToParent= */ false)
        return MoreMenuItemHolder( binding )
    }

    fun getItem(position: Int): MoreMenuItem {
        return inboxMessageList[position]
    }

    override fun getItemCount(): Int = inboxMessageList.size

    companion object{
        const val HORIZONTAL_OFFSET: Int = 17
        const val VERTICAL_OFFSET = 5
    }

    /**
     * The new list replaces the old one outright, and notifyDataSetChanged rebinds every visible
     * row because no diff is computed.
     */
    fun setData(messagelist: ArrayList<MoreMenuItem>){
        this.inboxMessageList = messagelist
        notifyDataSetChanged()
    }
}
