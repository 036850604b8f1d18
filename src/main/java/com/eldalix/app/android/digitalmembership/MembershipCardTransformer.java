package com.eldalix.app.android.digitalmembership;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The membership card pager's page transformer: a card scales down as it moves away from the
 * centre. Written from its caller (MembershipCardActivity sets it on the card pager).
 */
class MembershipCardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
