package com.mivitec.app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.animation.FlipAnimation;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.utility.Singleton;
import java.util.ArrayList;

public class BookActivity extends BaseActivity implements
        View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener,
        TipsListener {
    private ArrayList<LayoutModel> layoutModels;
    private ArrayList<BookPageModel> bookPageModelsList;
    /**
     * The last translationX target given to flipView, and the start point of the next move.
     */
    private float distanceanimation = 0;
    /**
     * Positions 0 and bookPageModelsList.size()/2 + 1 are the outer positions. They trigger the
     * turns in getDegrees and the jumps in changeView; 1 and size()/2 are the positions next to
     * them.
     */
    private int _position = 1;
    private boolean isEnd = true;
    private boolean isFlipslow = true;
    /**
     * Static, so shared by every instance of this activity.
     */
    private static boolean isFromCoverpage = true;
    private static boolean isLeftimageSelected = false;
    public static boolean isEditPhotoBookbtnClick = false;
    private int widthcoverView;
    private RelativeLayout relativeLayout;
    private View coveroutline;
    private LinearLayout editingView;
    private LinearLayout editviewleft;
    private LinearLayout editviewright;
    private TextView editingviewtextright;
    private TextView editingviewtextleft;
    private FlipView flipView;
    private boolean isCover;
    private boolean isFlip;

    /**
     * Moves and scales the book for the current _position, and does so only while isEnd is true.
     * With fewer than four page models, size()/2 or size()/2 + 1 falls on 0 or 1, so two branches
     * can run in one call.
     */
    public void flipOnVertical(final View view, float distance) {


        if (isEnd) {
            if (_position == 1) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX",
                        distanceanimation, distance);
                // isFlipslow is false only while a FlipAnimation runs, so translations triggered
                // during it take 5 ms instead of 500 ms.
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                objectAnimator.start();
                // distanceanimation holds the last translationX target. Every branch updates it so
                // the next animator starts where this one ends instead of jumping. ofFloat has
                // already captured the start value, so updating it after start() does not change
                // this animator.
                distanceanimation = distance;
                // The listener is attached after start(). Only onAnimationEnd is relied on, and it
                // arrives on a later frame even with the 5 ms duration.
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // isFromCoverpage is set when an outer position is reached and is consumed
                        // here once, so an edit panel is shown again only on the first move at
                        // position 1 after that. The editing tag "0" selects the left panel and
                        // any other tag selects the right; the tag must be non-null.
                        if (isFromCoverpage) {
                            isFromCoverpage = false;
                            if (editviewleft != null&& editviewright != null) {

                                if (findViewById(R.id.editing).getTag().equals("0")) {
                                    editviewleft.setVisibility(View.VISIBLE);
                                    editviewright.setVisibility(View.INVISIBLE);
                                } else {
                                    editviewleft.setVisibility(View.INVISIBLE);
                                    editviewright.setVisibility(View.VISIBLE);
                                }
                                    toggleAddTextEditText();


                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1f);
                    editingY.setDuration(500);
                    editingY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.2f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.19f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
                    editingY.setDuration(500);
                    editingY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.68f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    // This adds italic to both text labels in landscape; nothing in this method
                    // removes it.
                    editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
                    editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);
                }

            }
            if (_position == 0) {
                if (!isLeftimageSelected) {
                    // The side resets to left unless a left image is already selected. Both flags
                    // are static, so they are shared by every instance of this activity.
                    findViewById(R.id.editing).setTag("0");

                }
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.INVISIBLE);

                int j;
                if (Singleton.getInstance(this).isPortrait) {
                    // j is a share of the cover width, truncated by integer division. With
                    // widthcoverView 1000 it is 310 in portrait and 230 in landscape; 999 gives
                    // 309 and 229. It is negated below, so the book slides left by that amount.
                    j = widthcoverView * 31 / 100;
                } else {
                    j = widthcoverView * 23 / 100;
                }

                final float animDistance = -j;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flipView,
                        "translationX", distanceanimation,
                        animDistance);
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                objectAnimator.start();
                distanceanimation = animDistance;

                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Sets isFromCoverpage so the next move at position 1 shows an edit panel
                        // again.
                        isFromCoverpage = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f);
                    coverX.setDuration(500);
                    coverX.start();
                    // This runs after the 500 ms scale. clearAnimation removes only a view
                    // Animation attached to view, not these property animators.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                        }
                    }, coverX.getDuration());
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f);
                    coverY.setDuration(500);
                    coverY.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                        }
                    }, coverY.getDuration());
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.85f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coveroutline.clearAnimation();
                        }
                    }, coveroutlineX.getDuration());
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.85f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    // isCover stays false until coverY ends. getDegrees ignores -1 until then, so
                    // a turn cannot start while the cover is still scaling.
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.4f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
                    // In landscape the editing view jumps to 1.2 in 10 ms instead of easing over
                    // 500 ms.
                    editingX.setDuration(10);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
                    editingY.setDuration(10);
                    editingY.start();
                }
            }

            // For a list of 10 page models this is position 6, and size()/2 is 5.
            if (_position == bookPageModelsList.size() / 2 + 1) {
                // Setting this makes the return to size()/2 show an edit panel again.
                isFromCoverpage = true;
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.INVISIBLE);
                // isFlip records arrival here, so the size()/2 branch below runs only when coming
                // back from this position, and only once per visit.
                isFlip = true;
                int animDelayedDistance;
                if (Singleton.getInstance(this).isPortrait) {
                    // This uses the same share as the position 0 branch, but positive, so the book
                    // slides right: 1000 px gives 310 in portrait and 230 in landscape.
                    animDelayedDistance = widthcoverView * 31 / 100;
                } else {
                    animDelayedDistance = widthcoverView * 23 / 100;
                }
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flipView,
                        "translationX", distanceanimation,
                        animDelayedDistance);
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                objectAnimator.start();
                distanceanimation = animDelayedDistance;

                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        editviewleft.setVisibility(View.INVISIBLE);
                        editviewright.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.85f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.85f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.4f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }

            // On the way back, translation returns to 0 and isFlip is cleared.
            if (_position == bookPageModelsList.size() / 2 && isFlip) {
                isFlip = false;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flipView,
                        "translationX", distanceanimation,
                        0);
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                distanceanimation = 0;

                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Unlike the position 1 handler, toggleAddTextEditText runs on every end
                        // here, not only when isFromCoverpage was set.
                        if (isFromCoverpage) {
                            isFromCoverpage = false;
                            if (findViewById(R.id.editing).getTag().equals("0")) {
                                editviewleft.setVisibility(View.VISIBLE);
                                editviewright.setVisibility(View.INVISIBLE);
                            }else {
                                editviewleft.setVisibility(View.INVISIBLE);
                                editviewright.setVisibility(View.VISIBLE);
                            }

                        }
                        toggleAddTextEditText();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.0f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.0f);
                    editingY.setDuration(500);
                    editingY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.2f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.15f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
                    editingY.setDuration(500);
                    editingY.start();
                    editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
                    editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.68f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                }
            }

        }

    }

    /**
     * Sets the add-text button label to editText when the visible page already has an added-text
     * model, otherwise to addText. Any exception, such as a missing view or an index out of range,
     * leaves the label as it was.
     */
    private void toggleAddTextEditText() {
        try {
            if (editviewleft.getVisibility() == View.VISIBLE) {
                // The left page of spread n is list index 2n - 1 and the right page is 2n, so
                // current page 3 gives indexes 5 and 6. On spread 0 the left index is -1, which
                // throws and lands in the catch below.
                if (bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage() - 1).getText_view_model_added_text_page() != null) {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                } else {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                }
            } else {
                if (bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage()).getText_view_model_added_text_page() != null) {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                } else {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                }
            }
        } catch (final Exception ignored) {
        }
    }

    @Override
    public void getDegrees(float fdegrees) {
        // Zero always goes to flipOnVertical as a translation target. While _position is 1, so
        // does every other value except -2, including -1. Elsewhere a nonzero value is a signal:
        // -2 hides the outline, -1 starts a turn when isCover allows it, and any other value is
        // ignored.
        if (fdegrees != 0 && (_position != 1 || fdegrees == -2)) {
            if (fdegrees == -2f) {
                if (coveroutline.getVisibility() == View.VISIBLE)
                    coveroutline.setVisibility(View.INVISIBLE);
            } else if (fdegrees == -1F && isCover) {

                if (_position == 0) {
                    // The turn from position 0 passes true and the turn from size()/2 + 1 passes
                    // false. isFlipslow is cleared while the turn runs, so translations made
                    // meanwhile take 5 ms.
                    final FlipAnimation flipAnimation = new FlipAnimation(flipView, flipView, true, this);
                    relativeLayout.startAnimation(flipAnimation);
                    flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            isFlipslow = false;
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isFlipslow = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else if (_position == bookPageModelsList.size() / 2 + 1) {
                    final FlipAnimation flipAnimation = new FlipAnimation(flipView, flipView, false, this);
                    relativeLayout.startAnimation(flipAnimation);
                    flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            isFlipslow = false;

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isFlipslow = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        } else {
            flipOnVertical(flipView, fdegrees);
        }


    }

    @Override
    public void changeView(boolean isvisible) {
        // This runs only when FlipAnimation allows it, and jumps straight from one outer position
        // to the other.
        if (!FlipAnimation.isChangeViewagain) return;

        if (_position == 0) {
            flipView.flipTo(bookPageModelsList.size() / 2 + 1);
        } else if (_position == bookPageModelsList.size() / 2 + 1) {
            flipView.flipTo(0);
        }
    }

    @Override
    public void isVisibleBookShadow(int position) {
        if (position == 0) {
            if (coveroutline != null && coveroutline.getVisibility() == View.VISIBLE) {
                isEditPhotoBookbtnClick = false;
                coveroutline.setVisibility(View.INVISIBLE);
            }

        } else if (position == 1) {
            if (coveroutline != null && coveroutline.getVisibility() == View.INVISIBLE) {
                isEditPhotoBookbtnClick = false;

                coveroutline.setVisibility(View.VISIBLE);
            }
        } else if (position == -1) {
            if (coveroutline != null && coveroutline.getVisibility() == View.INVISIBLE) {
                coveroutline.setVisibility(View.VISIBLE);
            }
        } else if (position == 2) {
            coveroutline.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            coveroutline.setVisibility(View.INVISIBLE);
        } else if (position == 4) {
            editviewleft.setVisibility(View.INVISIBLE);
            editviewright.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Returns the first layout whose id matches ignoring case, or null when none does.
     * layoutModels must be set.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId))
                return layoutModel;
        }

        return null;
    }


}
