/*
 * Fills the landscape error message binding and pushes message data into its views. The
 * constructor finds the views, clears their lookup tags and invalidates everything; the setter and
 * invalidateAll then set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the object lock, reads the message fields and writes the title, body and
 * footer text, hiding the footer when the message has no expiry time.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.inbox.model.InboxMessageData;
import com.google.android.material.card.MaterialCardView;

public class ViewInboxMessageErrorLandscapeBindingImpl extends ViewInboxMessageErrorLandscapeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives views located by their id slots 4 to 9; slots 0 to 3, the root card and the three text
   * views, are found by their tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_view_content, 4);
    sViewsWithIds.put(R.id.badge_image_ll, 5);
    sViewsWithIds.put(R.id.inbox_message_item_image, 6);
    sViewsWithIds.put(R.id.read_badge, 7);
    sViewsWithIds.put(R.id.linearLayout, 8);
    sViewsWithIds.put(R.id.guideline5, 9);
  }

  public ViewInboxMessageErrorLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ViewInboxMessageErrorLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (MaterialCardView) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (Guideline) bindings[9]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        );
    // Drops the lookup tags from the four views found by tag; setRootTag then ties the root view
    // to this binding.
    this.cardView.setTag(null);
    this.messageBody.setTag(null);
    this.messageFooter.setTag(null);
    this.messageTitle.setTag(null);
    setRootTag(root);
    // Sets the dirty bits so the first executeBindings writes every view even if no message is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of OR-ing, so the flags become exactly 0x2, which still passes the 0x3
      // test in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 5, the same id sent through notifyPropertyChanged, is handled; any other id returns
    // false and changes nothing.
    if (5 == variableId) {
      setInboxMessageData((InboxMessageData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInboxMessageData(@Nullable InboxMessageData InboxMessageData) {
    this.mInboxMessageData = InboxMessageData;
    synchronized(this) {
      // Example: after construction the flags are 0x2; setting a message makes them 0x3, and the
      // next executeBindings resets them to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing together under the lock means a setter that runs during this pass
      // sets a fresh bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String inboxMessageDataFooterMessage = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataNoExpiryTime = false;
    String inboxMessageDataTitle = null;
    int inboxMessageDataNoExpiryTimeViewGONEViewVISIBLE = 0;
    InboxMessageData inboxMessageData = mInboxMessageData;
    String inboxMessageDataBody = null;
    boolean inboxMessageDataNoExpiryTime = false;

    if ((dirtyFlags & 0x3L) != 0) {



      // For a null message the strings stay null and the expiry flag stays false, so the texts are
      // set from null and the footer is shown.
      if (inboxMessageData != null) {
        // read inboxMessageData.footerMessage
        inboxMessageDataFooterMessage = inboxMessageData.getFooterMessage();
        // read inboxMessageData.noExpiryTime
        inboxMessageDataNoExpiryTime = inboxMessageData.isNoExpiryTime();
        // read inboxMessageData.title
        inboxMessageDataTitle = inboxMessageData.getTitle();
        // read inboxMessageData.body
        inboxMessageDataBody = inboxMessageData.getBody();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(inboxMessageData.noExpiryTime)
      androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataNoExpiryTime = ViewDataBinding.safeUnbox(inboxMessageDataNoExpiryTime);
      if((dirtyFlags & 0x3L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataNoExpiryTime) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


      // read androidx.databinding.ViewDataBinding.safeUnbox(inboxMessageData.noExpiryTime) ? View.GONE : View.VISIBLE
      inboxMessageDataNoExpiryTimeViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataNoExpiryTime) ? (View.GONE) : (View.VISIBLE));
    }
    // Either bit leads to the same four writes, so a new message and a full invalidation refresh
    // the views alike.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.messageBody, inboxMessageDataBody);
      TextViewBindingAdapter.setText(this.messageFooter, inboxMessageDataFooterMessage);
      // Example: isNoExpiryTime true gives View.GONE, false gives View.VISIBLE; the footer text is
      // set either way.
      this.messageFooter.setVisibility(inboxMessageDataNoExpiryTimeViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.messageTitle, inboxMessageDataTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
