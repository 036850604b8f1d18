package com.eldalix.app.android.ui.saving.shoppinglist.types;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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

import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.BackEnabledEditText;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListUtil;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.HashSet;
import java.util.Set;

/**
 * View used in the Shopping List that allows the user to add or edit items. The view is
 * also shown/hidden using an animation.
 */
public abstract class DismissibleEditView extends LinearLayout {

    /**
     * Duration in milliseconds of startup/shutdown animations for this view.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Message type used by the handler to specify done editing and remaing in edit mode.
     */
    public static final int MSG_DONE_AND_CONTINUE = 101;

    /**
     * Message type used by the handler to specify done editing and exiting edit mode.
     */
    public static final int MSG_DONE_AND_HIDE = 100;

    /**
     * The edit/input field.
     */
    protected BackEnabledEditText input;

    /**
     * The top container view; used for animation.
     */
    protected View topContainer;

    /**
     * The dismiss view; used for animation.
     */
    protected View dismissView;

    /**
     * The image view for the dismiss view.
     */
    protected ImageView dismissImage;

    /**
     * Optional view that is moved along with the top container animation.
     */
    protected View viewToFollowTopAnimation;

    /**
     * Done button on the menu.
     */
    private MenuItem doneButton;

    /**
     * Handler used to communicate from this view to the parent event manager.
     */
    protected Handler handler;

    /**
     * Text to be displayed on the done button when it is visible.
     */
    private String doneButtonText;

    /**
     * IME action id used for the input field.
     */
    private static final int INPUT_IME_ACTION_ID = 5;

    /**
     * Original title, passed to the callback when the exit animation ends.
     */
    protected String originalTitle;

    /**
     * Callback to be executed after the view has removed itself from view.
     */
    @FunctionalInterface
    public interface DismissibleEditViewAnimationEnd {
        /**
         * Receives the originalTitle stored by edit(), not the current input text.
         */
        void apply(String originalTitle);
    }

    /**
     * The possible states for this view.
     */
    public enum EditState {
        /**
         * User is done editing this view.
         */
        DONE_AND_DISMISS,

        /**
         * User is done editing this view and is now adding a new item.
         */
        DONE_AND_CONTINUE,

        /**
         * User is still editing and hasn't committed any changes.
         */
        CONTINUE
    }

    /**
     * Every constructor ends in init(), so the child views are bound once construction returns.
     */
    protected DismissibleEditView(Context context) {
        super(context);
        init(context);
    }

    protected DismissibleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected DismissibleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @return animator
     */
    public static Animator getAnimator(final View view, int from, int to, boolean isEnter) {
        // Animates translationY. Exit reverses the range: with from=0 and to=120, enter runs 0→120
        // and exit runs 120→0.
        ValueAnimator animator;
        if (isEnter) {
            animator = ValueAnimator.ofInt(from, to);
        } else {
            animator = ValueAnimator.ofInt(to, from);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        // The cast holds because the animator comes from ofInt.
        animator.addUpdateListener(animation -> view.setTranslationY((Integer) animation.getAnimatedValue()));

        return animator;
    }

    /**
     * Animator for this view. Located in the view because it also needs to manage subcomponents.
     *
     * @param isEnter is entering edit mode
     * @param listener the listener for any callbacks (e.g., at end of animation)
     */
    public void animate(boolean isEnter, @Nullable Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Order does not matter because all animators play together.
        Set<Animator> animations = new HashSet<>();

        int from = 0;
        // Heights are read when animate() is called. Before layout getHeight() is 0, and the top
        // container then does not move.
        int to = topContainer.getHeight();

        animations.add(getAnimator(topContainer, from, to, isEnter));
        // The dismiss view uses its own height as the start. With a height of 800 and a top height
        // of 120, enter runs 800→120 and exit runs 120→800.
        animations.add(getAnimator(dismissView, dismissView.getHeight(), to, isEnter));

        if (viewToFollowTopAnimation != null) {
            animations.add(getAnimator(viewToFollowTopAnimation, from, to, isEnter));
        }

        animatorSet.playTogether(animations);

        if (listener != null) {
            animatorSet.addListener(listener);
        }

        animatorSet.start();
    }

    /**
     * This is invoked when the view wants to dismiss itself. By default, it only does so via the
     * back button.
     */
    protected void dismissSelf() {
        // handler is not assigned in this class. It must be set before the back key reaches
        // dismissSelf().
        handler.sendEmptyMessage(MSG_DONE_AND_HIDE);
    }

    /**
     * Called when the user is entering edit mode.
     *
     * @param originalTitle initial title, see {@link #originalTitle}
     * @param title initial title
     * @param inputHint hint for the text being edited
     * @param doneButtonText text for the done button when it is visible
     */
    public void edit(String originalTitle, String title, String inputHint, String doneButtonText) {
        // originalTitle is read later by exitAnimate, and doneButtonText by setupMenu and the
        // input listeners. Call this before setupMenu, or the button title is null.
        this.originalTitle = originalTitle;
        input.setHint(inputHint);

        this.doneButtonText = doneButtonText;
    }

    /**
     * Apply an exit animation; view is hidden at the end of the animation.
     *
     * @param animationEndCallback The callback to apply at the end of the animation.
     */
    public void exitAnimate(final DismissibleEditViewAnimationEnd animationEndCallback) {
        animate(false, new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden before the callback runs, so the callback sees it as GONE.
                setVisibility(GONE);
                animationEndCallback.apply(originalTitle);
            }

            // Unused.

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * View initialization.
     */
    protected void init(final Context context) {
        // Attaching to this view is what lets the findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.view_landing_list_add_item, this, true);

        topContainer = findViewById(R.id.top_container);
        input = findViewById(R.id.new_or_edit_input);
        dismissView = findViewById(R.id.new_or_edit_dismiss_view);
        dismissImage = findViewById(R.id.dismiss_view_image);

        input.setBackPressListener(this::dismissSelf);

        // Intercept done button on soft keyboard.
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Handle next, done and go actions.
            if (actionId == INPUT_IME_ACTION_ID || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                // Returning true consumes the action, so the keyboard does no default handling of
                // its own.
                onDoneEditing();
                return true;
            }

            return false;
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When the button text is the Done string, the IME label is cleared before each
                // text change.
                if (doneButtonText != null && doneButtonText.equals(context.getString(R.string.ShoppingList_ButtonDone))) {
                    input.setImeOptions(INPUT_IME_ACTION_ID);
                    input.setImeActionLabel("", INPUT_IME_ACTION_ID);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (doneButton != null) {
                    // doneButton stays null until setupMenu runs. Until then, text changes do not
                    // touch the menu.
                    doneButton.setVisible(!getShoppingListUtil().isStringTrimEmpty(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (doneButton != null) {
                // On focus, the IME label shows Done or Next to match doneButtonText. This only
                // happens once the menu is set up.
                if (doneButtonText != null && doneButtonText.equals(context.getString(R.string.ShoppingList_ButtonDone))) {
                    input.setImeOptions(INPUT_IME_ACTION_ID);
                    input.setImeActionLabel(context.getString(R.string.ShoppingList_ButtonDone), INPUT_IME_ACTION_ID);
                } else {
                    input.setImeActionLabel(context.getString(R.string.ShoppingList_ButtonNext), INPUT_IME_ACTION_ID);
                }

                doneButton.setVisible(!getShoppingListUtil().isStringTrimEmpty(input.getText().toString()));
            }
        });
    }

    /**
     * User is done editing. Behavior specific to this view is handled by subclasses.
     */
    public abstract void onDoneEditing();

    /**
     * Sets up the menu specific to this view.
     */
    public void setupMenu(Menu menu) {
        // The menu must contain menu_shopping_list_button, or the calls below throw.
        doneButton = menu.findItem(R.id.menu_shopping_list_button);

        // Hides both normal menu groups so that only the done button can be shown while editing.
        menu.setGroupVisible(R.id.edit_menu_group, false);
        menu.setGroupVisible(R.id.nonedit_menu_group, false);

        doneButton.setTitle(doneButtonText);
        doneButton.setVisible(!getShoppingListUtil().isStringTrimEmpty(input.getText().toString()));
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        ShoppingListUtil shoppingListUtil();
    }

    /**
     * The entry point is looked up from the application context on every call, not cached.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private ShoppingListUtil getShoppingListUtil(){
        return getHiltEntryPoint().shoppingListUtil();
    }
}
