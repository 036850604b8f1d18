/*
 * Implements the portrait error message binding, which shows a message's title, body and footer.
 * The constructor locates nine views, removes their lookup tags and invalidates all bindings.
 * Setting a message ORs 0x1 into mDirtyFlags and invalidateAll sets 0x2; both request a rebind,
 * and executeBindings consumes the bits under the lock and rewrites the text views, hiding the
 * footer for messages with no expiry time.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.inbox.model.InboxMessageData;
import com.google.android.material.card.MaterialCardView;

public class ViewInboxMessageErrorPortraitBindingImpl extends ViewInboxMessageErrorPortraitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 4 to 8 to views found by id; slots 0 to 3 are the root card and the title, body
   * and footer text views, located by their tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_view_content, 4);
    sViewsWithIds.put(R.id.badge_image_ll, 5);
    sViewsWithIds.put(R.id.inbox_message_item_image, 6);
    sViewsWithIds.put(R.id.read_badge, 7);
    sViewsWithIds.put(R.id.linearLayout, 8);
  }

  public ViewInboxMessageErrorPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewInboxMessageErrorPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (MaterialCardView) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        );
    // Removes the tags mapBindings used to locate these four views; setRootTag then links the root
    // to this binding.
    this.cardView.setTag(null);
    this.messageBody.setTag(null);
    this.messageFooter.setTag(null);
    this.messageTitle.setTag(null);
    setRootTag(root);
    // Guarantees a first bind that writes every view even when no message is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending 0x1 bit; 0x2 alone still passes the 0x3 check, so the next pass
      // rewrites everything.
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
    // Id 5 is also the id notifyPropertyChanged reports; other ids return false.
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
      // Example: with no bind pending the flags are 0, this makes them 0x1, and 0x1 & 0x3 is
      // nonzero, so the next pass applies the message.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setter running during this pass marks a new bit instead
      // of being wiped.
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



      // A null message leaves all strings null and the flag false: the texts are set from null and
      // the footer is shown.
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
    // Same condition as the block above, so the values read there are the ones written here.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.messageBody, inboxMessageDataBody);
      TextViewBindingAdapter.setText(this.messageFooter, inboxMessageDataFooterMessage);
      // GONE for messages without expiry time, VISIBLE otherwise; set right after the footer text.
      this.messageFooter.setVisibility(inboxMessageDataNoExpiryTimeViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.messageTitle, inboxMessageDataTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
