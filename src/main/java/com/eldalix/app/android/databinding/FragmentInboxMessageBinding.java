/*
 * Binds the inbox message screen: a ConstraintLayout root with a toolbar, a RecyclerView of
 * messages, a fragment container and an included empty-inbox layout. bind finds each child by id,
 * turning the included one into a FragmentInboxEmptyMessageBinding at once, then builds the
 * instance through the private constructor. Any missing required view, here or inside the included
 * layout, stops binding with a NullPointerException naming the first id not found.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoCartToolbar;

public final class FragmentInboxMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding rather than a view, so its image and texts are reached as
   * emptyInbox.youHaveNoMsg and so on, and its getRoot gives the included NestedScrollView.
   */
  @NonNull
  public final FragmentInboxEmptyMessageBinding emptyInbox;

  @NonNull
  public final FragmentContainerView inboxFragmentContainerView;

  @NonNull
  public final CostcoCartToolbar inboxMessageToolbar;

  @NonNull
  public final RecyclerView inboxMessagesRecyclerView;

  private FragmentInboxMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentInboxEmptyMessageBinding emptyInbox,
      @NonNull FragmentContainerView inboxFragmentContainerView,
      @NonNull CostcoCartToolbar inboxMessageToolbar,
      @NonNull RecyclerView inboxMessagesRecyclerView) {
    this.rootView = rootView;
    this.emptyInbox = emptyInbox;
    this.inboxFragmentContainerView = inboxFragmentContainerView;
    this.inboxMessageToolbar = inboxMessageToolbar;
    this.inboxMessagesRecyclerView = inboxMessagesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.empty_inbox;
      View emptyInbox = ViewBindings.findChildViewById(rootView, id);
      if (emptyInbox == null) {
        break missingId;
      }
      // Bound before the three later ids are looked up, so a missing child inside the included
      // layout is reported, under its own id, ahead of a missing toolbar or list here; this nested
      // bind also requires the included root to be a NestedScrollView.
      FragmentInboxEmptyMessageBinding binding_emptyInbox = FragmentInboxEmptyMessageBinding.bind(emptyInbox);

      id = R.id.inbox_fragment_container_view;
      FragmentContainerView inboxFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (inboxFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.inbox_message_toolbar;
      CostcoCartToolbar inboxMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageToolbar == null) {
        break missingId;
      }

      id = R.id.inbox_messages_recyclerView;
      RecyclerView inboxMessagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessagesRecyclerView == null) {
        break missingId;
      }

      return new FragmentInboxMessageBinding((ConstraintLayout) rootView, binding_emptyInbox,
          inboxFragmentContainerView, inboxMessageToolbar, inboxMessagesRecyclerView);
    }
    // id holds the last value set before the break, e.g. inbox_message_toolbar when the toolbar is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
