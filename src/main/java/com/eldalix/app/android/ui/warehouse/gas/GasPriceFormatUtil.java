package com.eldalix.app.android.ui.warehouse.gas;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * This util is used to customize TextView by adjusting the last char of price string.
 */
public class GasPriceFormatUtil extends MetricAffectingSpan {
  private final float mProportion;

  public GasPriceFormatUtil(float proportion) {
    mProportion = proportion;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Runs before the size change so the shift uses full-size metrics; proportion 0.7 at size 40,
    // descent 10 shifts by -9 and draws at 28.
    ds.baselineShift += (mProportion - 1) * (ds.getTextSize() - ds.descent());
    ds.setTextSize(ds.getTextSize() * mProportion);
  }

  @Override
  public void updateMeasureState(TextPaint ds) {
    updateDrawState(ds);
  }
}
