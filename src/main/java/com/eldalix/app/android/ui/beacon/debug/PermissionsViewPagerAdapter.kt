/*
 * Supplies a RecyclerView with permission-request pages taken from a map keyed by Int, in the
 * order the map iterates its keys. onCreateViewHolder inflates the page layout and gives each
 * holder the adapter's listener. onBindViewHolder finds the entry for a position and passes its
 * fields to bind. bind fills the views and wires both buttons back to that listener along with the
 * holder's position. submitList swaps in a whole new map and redraws every page.
 */
package com.eldalix.app.android.ui.beacon.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.databinding.ViewBeaconPermissionBinding
import com.google.android.material.button.MaterialButton

class PermissionsViewPagerAdapter(
    private var permissionList: Map<Int, BeaconPermissionDataHolder> = LinkedHashMap(),
    private var listener: OnItemClickedListener? = null
) : RecyclerView.Adapter<PermissionsViewPagerAdapter.PermissionViewHolder>() {

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        // Positions map to keys by walking the key set, so position 2 is the third key in
        // iteration order, which for the default LinkedHashMap is insertion order; each bind walks
        // again from the first key.
        val key = permissionList.keys.elementAt(position)
        // getValue cannot fail here, because the key was just read from this same map.
        val item = permissionList.getValue(key)
        holder.bind(
            item.permission,
            item.image,
            item.title,
            item.body,
            item.buttonTitle,
            item.showNotNow
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val binding = ViewBeaconPermissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder keeps the listener the adapter holds at the moment the holder is created.
        return PermissionViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = permissionList.size

    /**
     * Both callbacks receive the holder's adapter position as read at click time; only the request
     * button also passes the permission string.
     */
    interface OnItemClickedListener {
        fun onPermissionButtonClicked(position: Int, permission: String)
        fun onNotNowButtonClicked(position: Int)
    }

    class PermissionViewHolder(binding: ViewBeaconPermissionBinding, private val listener: OnItemClickedListener?) : RecyclerView.ViewHolder(binding.root) {

        private val permissionImage: ImageView = binding.permissionImg
        private val permissionTitle: TextView = binding.permissionTitle
        private val permissionBody: TextView = binding.permissionBody
        private val permissionRequestBtn: MaterialButton = binding.permissionRequestBtn
        private val permissionNotNowBtn: TextView = binding.permissionNotNowText

        fun bind(
            permission: String,
            @DrawableRes imgRes: Int,
            title: String,
            body: String,
            buttonTitle: String,
            showNotNow: Boolean
        ) {
            permissionImage.setImageResource(imgRes)
            permissionTitle.setText(title)
            permissionBody.setText(body)
            permissionRequestBtn.setText(buttonTitle)
            // The click handler is replaced on every bind, so a recycled holder reports the
            // permission of its current item, and adapterPosition is read only when the click
            // actually happens.
            permissionRequestBtn.setOnClickListener { listener?.onPermissionButtonClicked(adapterPosition, permission) }
            // Both branches set visibility because holders are recycled; without the VISIBLE
            // branch, a link hidden for one page would stay hidden on a later page that should
            // show it.
            if (!showNotNow) {
                permissionNotNowBtn.visibility = View.GONE
            } else {
                permissionNotNowBtn.visibility = View.VISIBLE
                permissionNotNowBtn.setOnClickListener { listener?.onNotNowButtonClicked(adapterPosition) }
            }
        }
    }

    /**
     * Stores the given map reference itself rather than a copy, then notifyDataSetChanged rebinds
     * every visible page; later changes to that map's contents show up on the next bind.
     */
    fun submitList(newPermissionList: Map<Int, BeaconPermissionDataHolder>) {
        this.permissionList = newPermissionList
        notifyDataSetChanged()
    }
}
