/*
 * Binds the list of more-menu items to rows, picking one of four view types from each item's type
 * field. The three section types share one layout, and each bind function decides which of its
 * child views are shown. Text subsections use a second layout that expands or collapses. Expansion
 * state lives in expandCollapseController and is keyed by adapter position. Attached RecyclerViews
 * are tracked so that a subsection that is expanding can be scrolled into view.
 */
package com.eldalix.app.android.ui.menu.moremenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldalix.app.android.R
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.databinding.ViewMoreMenuBinding
import com.eldalix.app.android.databinding.ViewMoreMenuTextSubsectionBinding
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuItem
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuSection
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuTextSection
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuTextSubSection
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuType
import com.eldalix.app.android.util.SingleExpandCollapseController
import com.eldalix.app.android.util.setPaddings
import com.eldalix.app.android.util.system.SystemUtil
import com.raizlabs.android.coreutils.view.ViewUtils

class MoreMenuAdapter(
    private val moreMenuList: List<UiMoreMenuItem>,
    private val menuItemCLickedListener: OnMoreMenuItemClickedListener,
    private val espotClickedListener: OnMoreMenuItemClickedListener,
    private val textItemClickListener: OnMoreMenuTextItemClickListener,
    private val systemUtil: SystemUtil,
) : RecyclerView.Adapter<MoreMenuAdapter.ViewHolder>() {

    private val TAG = MoreMenuAdapter::class.java.simpleName
    /**
     * One controller is shared by every subsection holder. It stores adapter positions, not items,
     * so its state follows positions if the list order changes.
     */
    private val expandCollapseController = SingleExpandCollapseController()
    /**
     * Filled and emptied by onAttachedToRecyclerView and onDetachedFromRecyclerView. A set is used
     * because one adapter may be attached to more than one RecyclerView.
     */
    private val recyclerViews = mutableSetOf<RecyclerView>()

    /**
     * Sealed so that onCreateViewHolder can return only these two subclasses. The casts in
     * onBindViewHolder depend on each ViewType always creating the same subclass.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class MoreMenuSectionViewHolder(val binding: ViewMoreMenuBinding) : ViewHolder(binding.root)

    /**
     * Inner, so it can use the adapter's controller, tracked RecyclerViews, text-item listener and
     * notifyItemChanged.
     */
    private inner class TextSubsectionViewHolder(private val binding: ViewMoreMenuTextSubsectionBinding) :
        ViewHolder(binding.root) {
        // Reads the previously expanded position before toggling, so that both the old row and the
        // tapped row are rebound. For example, with row 3 expanded, tapping row 5 gives current =
        // 3, toggles 5, then notifies 3 and 5.
        private fun toggleSubsection() {
            val current = expandCollapseController.getExpandedPosition()
            expandCollapseController.toggle(adapterPosition)

            current?.run {
                notifyItemChanged(this)
            }
            notifyItemChanged(adapterPosition)

            // this item is expanding. scroll to this position.
            if (expandCollapseController.isExpanded(adapterPosition)) {
                recyclerViews.forEach {
                    it.smoothScrollToPosition(adapterPosition)
                }
            }
        }

        private fun updateChevron(binding: ViewMoreMenuTextSubsectionBinding, expanded: Boolean) {
            val image = if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
            binding.moreMenuTextSubsectionChevron.setImageResource(image)
        }

        // Builds a new layout manager and nested adapter on every bind, even while collapsed, so a
        // collapsed row already holds its items when it expands.
        private fun updateRecyclerView(
            binding: ViewMoreMenuTextSubsectionBinding,
            expanded: Boolean,
            subSection: UiMoreMenuTextSubSection
        ) {
            with(binding.moreMenuTextSubsectionRecyclerView) {
                ViewUtils.setVisibleOrGone(this, expanded)
                layoutManager = LinearLayoutManager(context)
                adapter = MoreMenuTextItemAdapter(
                    subSection.items,
                    textItemClickListener,
                    subSection.title,
                )
            }
        }

        // The click listener is set again on each bind. The expanded state is read using the
        // holder's position at bind time.
        fun bind(subsection: UiMoreMenuTextSubSection) {
            with(binding) {
                moreMenuTextSubsectionTitle.text = subsection.title
                moreMenuTextSubsectionDesciption.text = subsection.description

                root.setOnClickListener {
                    toggleSubsection()
                }

                val expanded = expandCollapseController.isExpanded(adapterPosition)

                updateChevron(this, expanded)
                updateRecyclerView(this, expanded, subsection)
            }
        }
    }

    private enum class ViewType {
        MENU_SECTION,
        ESPOT_SECTION,
        TEXT_SECTION,
        TEXT_SUBSECTION,
    }

    /**
     * The ordinal is the integer that RecyclerView hands back as viewType.
     */
    private fun toInt(type: ViewType) = type.ordinal

    /**
     * The parameter is the viewType integer, not a list position. It reverses toInt by indexing
     * the enum values with the ordinal.
     */
    private fun toViewType(position: Int) = ViewType.values()[position]

    override fun getItemViewType(position: Int): Int {
        val type = getItemViewType(moreMenuList[position])
        return toInt(type)
    }

    /**
     * Both casts can fail if an item's type field does not match its class, for example a
     * MENU_SECTION item that is not a UiMoreMenuSection.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = moreMenuList[position]

        when (getItemViewType(item)) {
            ViewType.MENU_SECTION -> onBindMenuViewHolder(holder as MoreMenuSectionViewHolder, item as UiMoreMenuSection)
            ViewType.ESPOT_SECTION -> onBindEspotViewHolder(holder as MoreMenuSectionViewHolder, item as UiMoreMenuSection)
            ViewType.TEXT_SECTION -> onBindTextSectionViewHolder(holder as MoreMenuSectionViewHolder, item as UiMoreMenuTextSection)
            ViewType.TEXT_SUBSECTION -> onBindTextSubsectionViewHolder(holder as TextSubsectionViewHolder, item as UiMoreMenuTextSubSection)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val type = toViewType(viewType)
        val inflater = LayoutInflater.from(parent.context)

        // Menu, espot and text sections all inflate ViewMoreMenuBinding. They differ only in
        // visibility and content at bind time.
        return when (type) {
            ViewType.MENU_SECTION,
            ViewType.ESPOT_SECTION,
            ViewType.TEXT_SECTION -> MoreMenuSectionViewHolder(ViewMoreMenuBinding.inflate(inflater, parent, false))

            ViewType.TEXT_SUBSECTION -> TextSubsectionViewHolder(ViewMoreMenuTextSubsectionBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * An exhaustive when over UiMoreMenuType, so a new enum constant will not compile until it is
     * mapped here.
     */
    private fun getItemViewType(item: UiMoreMenuItem) = when (item.type) {
        UiMoreMenuType.MENU_SECTION -> ViewType.MENU_SECTION

        UiMoreMenuType.ESPOT_SECTION -> ViewType.ESPOT_SECTION

        UiMoreMenuType.TEXT_SECTION -> ViewType.TEXT_SECTION

        UiMoreMenuType.TEXT_SUBSECTION -> ViewType.TEXT_SUBSECTION
    }

    /**
     * Visibility is set before the empty check, so an empty espot section still hides the title,
     * divider and grid. Only the first entry of menuItemList is shown, and it is cast to
     * MoreMenuItem.
     */
    private fun onBindEspotViewHolder(
        holder: MoreMenuSectionViewHolder,
        section: UiMoreMenuSection,
    ) {
        updateVisibility(holder, section)

        if (section.menuItemList.isEmpty()) return

        val item = section.menuItemList[0] as MoreMenuItem

        with(holder.binding) {
            Glide.with(root.context)
                .load(item.imageUrl)
                .into(moreMenuMarketingEspot)

            // The tapped image view is passed together with the item, so the listener receives the
            // view that was clicked.
            root.setOnClickListener {
                espotClickedListener.onItemClicked(moreMenuMarketingEspot, item)
            }
        }
    }

    /**
     * A nested grid of MoreMenuItemAdapter. It uses 8 columns in landscape and 4 in portrait, so
     * 10 items take 3 rows in portrait and 2 in landscape. The layout manager and adapter are
     * replaced on each bind.
     */
    private fun onBindMenuViewHolder(
        holder: MoreMenuSectionViewHolder,
        section: UiMoreMenuSection,
    ) {
        updateVisibility(holder, section)

        with(holder.binding) {
            moreMenuSectionTitle.text = section.title

            with(moreMenuRecyclerView) {
                setPaddings(bottom = context.resources.getDimensionPixelOffset(R.dimen.Space_Small))
                layoutManager =
                    if (systemUtil.isLandscapeMode()) {
                        GridLayoutManager(context, 8)
                    } else {
                        GridLayoutManager(context, 4)
                    }
                adapter = MoreMenuItemAdapter(section.menuItemList, menuItemCLickedListener)
            }
        }
    }

    /**
     * Sets visibility directly instead of calling updateVisibility: the title and divider are
     * shown, while the grid and espot image are hidden, leaving a header row only.
     */
    private fun onBindTextSectionViewHolder(
        holder: MoreMenuSectionViewHolder,
        section: UiMoreMenuTextSection,
    ) {
        with(holder.binding) {
            moreMenuSectionTitle.visibility = View.VISIBLE
            moreMenuSectionDivider.visibility = View.VISIBLE
            moreMenuRecyclerView.visibility = View.GONE
            moreMenuMarketingEspot.visibility = View.GONE
            moreMenuSectionTitle.text = section.title
        }
    }

    private fun onBindTextSubsectionViewHolder(
        holder: TextSubsectionViewHolder,
        subSection: UiMoreMenuTextSubSection,
    ) {
        with(holder) {
            bind(subSection)
        }
    }

    /**
     * An espot section shows only the image. Every other section type passed here shows the title,
     * divider and grid, with the image hidden.
     */
    private fun updateVisibility(holder: MoreMenuSectionViewHolder, item: UiMoreMenuItem) {
        val isEspot = item.type == UiMoreMenuType.ESPOT_SECTION
        ViewUtils.setVisibleOrGone(holder.binding.moreMenuMarketingEspot, isEspot)
        ViewUtils.setVisibleOrGone(holder.binding.moreMenuSectionTitle, !isEspot)
        ViewUtils.setVisibleOrGone(holder.binding.moreMenuSectionDivider, !isEspot)
        ViewUtils.setVisibleOrGone(holder.binding.moreMenuRecyclerView, !isEspot)
    }

    override fun getItemCount(): Int = moreMenuList.size

    /**
     * Registering here lets toggleSubsection scroll every RecyclerView currently showing this
     * adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViews.add(recyclerView)
    }

    /**
     * Removing the view on detach keeps a detached RecyclerView from being scrolled later.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViews.remove(recyclerView)
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
