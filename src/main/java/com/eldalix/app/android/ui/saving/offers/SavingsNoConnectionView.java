package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;

/**
 * The savings cover card's "no connection" state (fragment_saving_cover_card.xml): the image and
 * texts of view_savings_no_connection, shown or hidden by its host.
 */
public class SavingsNoConnectionView extends FrameLayout {

    public SavingsNoConnectionView(@NonNull Context context) {
        this(context, null);
    }

    public SavingsNoConnectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SavingsNoConnectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_savings_no_connection, this, true);
    }
}
