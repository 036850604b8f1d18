/*
 * Inflates the inbox message row layouts through data binding, in landscape and portrait forms
 * that each have an error variant, and wraps a binding in an InboxViewHolder. A caller first
 * inflates with one of the binding methods and then passes the result to the matching
 * inboxViewHolder overload, which the compiler picks by binding type. Every holder receives the
 * same tablet flag, the binding's root and its title, body, read badge, card and image views. Each
 * holder also gets a callback that stores the given message data on the binding.
 */
package com.eldalix.app.android.ui.inbox.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.ViewInboxMessageErrorLandscapeBinding
import com.eldalix.app.android.databinding.ViewInboxMessageErrorPortraitBinding
import com.eldalix.app.android.databinding.ViewInboxMessageLandscapeBinding
import com.eldalix.app.android.databinding.ViewInboxMessagePortraitBinding

/**
 * isTablet is fixed for the factory's lifetime and passed unchanged into every view holder it
 * creates.
 */
class FactoryViewHoldersInboxMessage(
    private val isTablet: Boolean
) {
    // landscape data bindings
    fun landscapeBinding(
        parent: ViewGroup
    ): ViewInboxMessageLandscapeBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_inbox_message_landscape, parent, false
        )

    /**
     * The parent supplies the context and layout parameters, but attachToParent is false because
     * the RecyclerView attaches item views itself.
     */
    fun errorLandscapeBinding(
        parent: ViewGroup
    ): ViewInboxMessageErrorLandscapeBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_inbox_message_error_landscape, parent, false
        )

    // portrait data bindings
    fun portraitBinding(
        parent: ViewGroup
    ): ViewInboxMessagePortraitBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_inbox_message_portrait, parent, false
        )

    /**
     * All four binding types provide messageTitle, messageBody, readBadge, cardView and
     * inboxMessageItemImage, so the inboxViewHolder overloads below build identical holders and
     * differ only in their parameter type.
     */
    fun errorPortraitBinding(
        parent: ViewGroup
    ): ViewInboxMessageErrorPortraitBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_inbox_message_error_portrait, parent, false
        )

    // landscape view holder
    fun inboxViewHolder(
        binding: ViewInboxMessageLandscapeBinding
    ) = InboxViewHolder(
        isTablet,
        binding.root,
        binding.messageTitle,
        binding.messageBody,
        binding.readBadge,
        binding.cardView,
        binding.inboxMessageItemImage
    ) { binding.inboxMessageData = it }

    // landscape view holder error state
    fun inboxViewHolder(
        binding: ViewInboxMessageErrorLandscapeBinding
    ) = InboxViewHolder(
        isTablet,
        binding.root,
        binding.messageTitle,
        binding.messageBody,
        binding.readBadge,
        binding.cardView,
        binding.inboxMessageItemImage
    ) { binding.inboxMessageData = it }

    // portrait view holder
    fun inboxViewHolder(
        binding: ViewInboxMessagePortraitBinding
    ) = InboxViewHolder(
        isTablet,
        binding.root,
        binding.messageTitle,
        binding.messageBody,
        binding.readBadge,
        binding.cardView,
        binding.inboxMessageItemImage
    ) { binding.inboxMessageData = it }

    // portrait view holder error state
    fun inboxViewHolder(
        binding: ViewInboxMessageErrorPortraitBinding
    ) = InboxViewHolder(
        isTablet,
        binding.root,
        binding.messageTitle,
        binding.messageBody,
        binding.readBadge,
        binding.cardView,
        binding.inboxMessageItemImage
    ) { binding.inboxMessageData = it }
}
