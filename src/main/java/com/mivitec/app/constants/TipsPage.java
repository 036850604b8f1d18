package com.mivitec.app.constants;

/** Keys of the tip pages; TipsPreferences stores one seen flag under each. */
public final class TipsPage {
    public static final String BOOK_SELF = "tips_book_self";
    public static final String BOOK_ACTIVITY_COVER = "tips_book_activity_cover";
    public static final String BOOK_ACTIVITY_INSIDE = "tips_book_activity_inside";
    public static final String EDIT_PHOTO = "tips_edit_photo";
    public static final String PAGE_REARRANGE = "tips_page_rearrange";

    private TipsPage() {
    }
}
