// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): a ListView
// whose rows open a menu when swiped in the set direction. The menu (filled by the SwipeMenuCreator)
// opens as a pop-up of its items' titles over the row, not as sliding buttons; choosing an item calls
// the OnMenuItemClickListener with the row's position and the item's index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.List;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A left swipe moves to smaller x: DIRECTION_LEFT (1) wants dx < 0, DIRECTION_RIGHT dx > 0.
                if (downPosition != INVALID_POSITION && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)
                        && dx * direction < 0) {
                    openMenu(downPosition);
                    downPosition = INVALID_POSITION;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Builds the row's menu through the creator and shows it over the row. */
    private void openMenu(final int position) {
        if (menuCreator == null) {
            return;
        }
        final SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        List<SwipeMenuItem> items = menu.getMenuItems();
        if (items.isEmpty()) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        PopupMenu popup = new PopupMenu(getContext(), row != null ? row : this);
        for (int i = 0; i < items.size(); i++) {
            String title = items.get(i).getTitle();
            popup.getMenu().add(0, i, i, title != null ? title : "");
        }
        popup.setOnMenuItemClickListener(item -> {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(position, menu, item.getItemId());
            }
            return true;
        });
        popup.show();
    }
}
