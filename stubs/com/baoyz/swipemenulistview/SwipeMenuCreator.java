// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): fills the
// menu a row's swipe opens.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
