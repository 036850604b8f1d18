/*
 * Abstract layout holding an inline edit input and a dismiss area, moved with translation
 * animations. edit swaps the action bar title and home icon, stores the done-button text and
 * invalidates the menu; setupMenu then shows the edit menu group and links the done button, shown
 * only while the input holds non-blank text. Keyboard done, next or go call the subclass's
 * onDoneEditing; a back press or tap on the dismiss view posts MSG_DONE_AND_HIDE to handler, which
 * this class never assigns. exitAnimate slides everything out, hides the view and restores the
 * title.
 */
package com.eldalix.app.android.shoppinglist.types;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.shoppinglist.BackEnabledEditText;
import com.eldalix.app.android.shoppinglist.ShoppingListUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class DismissibleEditView extends LinearLayout {
    public static final int MSG_DONE_AND_HIDE = 100;
    public static final int MSG_DONE_AND_CONTINUE = 101;

    public enum EditState { DONE_AND_DISMISS, DONE_AND_CONTINUE, CONTINUE };

    /**
     * Length in milliseconds of every slide animation built by getAnimator.
     */
    private static final int ANIMATION_DURATION = 200;

    protected View topContainer;
    protected BackEnabledEditText input;
    protected View dismissView;
    protected ImageView dismissImage;

    protected Handler handler;

    /**
     * Action bar title saved by edit and put back by exitAnimate when the exit slide ends.
     */
    protected String originalTitle;
    protected AppCompatActivity activity;

    public DismissibleEditView(Context context) {
        super(context);
        init(context);
    }

    public DismissibleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DismissibleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; the context must be an AppCompatActivity or the cast
     * throws.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_landing_list_add_item, this, true);

        activity = (AppCompatActivity) context;
        topContainer = findViewById(R.id.top_container);
        input = (BackEnabledEditText) findViewById(R.id.new_or_edit_input);
        dismissView = findViewById(R.id.new_or_edit_dismiss_view);
        dismissImage = (ImageView) findViewById(R.id.dismiss_view_image);

        View.OnClickListener listener = v -> dismissSelf();
        dismissView.setOnClickListener(listener);
        input.setBackPressListener(() -> dismissSelf());
        // Returning true consumes done, next and go so the keyboard's default handling is skipped;
        // other actions fall through.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_GO) {
                onDoneEditing();
                return true;
            }
            return false;
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // doneButton stays null until setupMenu runs, so earlier text changes are ignored;
                // setupMenu then sets the first visibility itself.
                if (doneButton != null) {
                    doneButton.setVisible(!ShoppingListUtils.isStringTrimEmpty(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (doneButton != null) {
                doneButton.setVisible(!ShoppingListUtils.isStringTrimEmpty(input.getText().toString()));
            }
        });
    }

    private MenuItem doneButton;

    /**
     * Stored by edit and applied by setupMenu, so edit must run before the menu is rebuilt for the
     * title to show.
     */
    private String doneButtonText;

    public void setupMenu(Menu menu) {
        doneButton = menu.findItem(R.id.menu_shopping_list_button);
        menu.setGroupVisible(R.id.edit_menu_group, true);
        menu.setGroupVisible(R.id.nonedit_menu_group, false);
        doneButton.setTitle(doneButtonText);
        doneButton.setVisible(!ShoppingListUtils.isStringTrimEmpty(input.getText().toString()));
    }

    public abstract void onDoneEditing();

    /**
     * Plays the slide in reverse; only when it ends is the view set to GONE, the menu invalidated,
     * and the back icon and saved title restored.
     */
    public void exitAnimate() {
        animate(false, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                activity.invalidateOptionsMenu();
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
                    activity.getSupportActionBar().setTitle(originalTitle);
                }
            }
        });
    }

    protected View viewToFollowTopAnimation;

    public void animate(boolean in, @Nullable Animator.AnimatorListener listener) {
        // Slide the top container, the dismiss view and any following view together
        AnimatorSet set = new AnimatorSet();
        Set<Animator> animations = new HashSet<>();

        // Offsets use the top container's current height, so it must be laid out; with height 120
        // and in true, the top container moves 0 to 120 and the dismiss view from its own height
        // to 120.
        int height = topContainer.getHeight();
        animations.add(getAnimator(topContainer, 0, height, in));
        animations.add(getAnimator(dismissView, dismissView.getHeight(), height, in));
        if (viewToFollowTopAnimation != null) {
            animations.add(getAnimator(viewToFollowTopAnimation, 0, height, in));
        }

        set.playTogether(animations);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * With in true the value runs start to end, otherwise end to start; start 0, end 120, in false
     * slides translationY from 120 back to 0.
     */
    public static Animator getAnimator(final View target, int start, int end, boolean in) {
        ValueAnimator animator;
        if (in) {
            animator = ValueAnimator.ofInt(start, end);
        } else {
            animator = ValueAnimator.ofInt(end, start);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                target.setTranslationY(value);
            }
        });
        return animator;
    }

    /**
     * Without a support action bar nothing changes; a null inputTitle keeps the current title, and
     * the done text takes effect once setupMenu runs.
     */
    public void edit(String inputTitle, String editTextString, String doneButtonText) {
        if (activity.getSupportActionBar() == null) {
            return;
        }

        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);

        // save off title so we can reset later
        if (activity.getSupportActionBar().getTitle() != null) {
            originalTitle = activity.getSupportActionBar().getTitle().toString();
        } else {
            originalTitle = "";
        }

        // replace title with passed in string
        if (inputTitle != null) {
            activity.getSupportActionBar().setTitle(inputTitle);
        }

        // set edit text hint to the given string
        input.setHint(editTextString);

        this.doneButtonText = doneButtonText;
        activity.invalidateOptionsMenu();
    }

    /**
     * Hiding is left to whoever handles the message; a null handler makes this throw.
     */
    protected void dismissSelf() {
        handler.sendEmptyMessage(MSG_DONE_AND_HIDE);
    }
}
