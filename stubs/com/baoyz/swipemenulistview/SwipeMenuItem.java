// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): one button
// of a row's menu (its title; the look is kept for the caller).
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    private String title;
    private int titleSize;
    private int titleColor;
    private int backgroundResId;
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(int resId) {
        this.backgroundResId = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
