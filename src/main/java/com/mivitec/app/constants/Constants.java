package com.mivitec.app.constants;

/**
 * Shared constants of the photo book screens. The two scales are screen-dependent: the screens
 * set them for the current orientation and display height before laying out pages and covers.
 */
public class Constants {
    /** Layout units per pixel for covers; BookSelfActivity and BookCoverPickerActivity set it. */
    public static float COVER_DOWN_SCALE = 8;
    /** Layout units per pixel for inside pages. */
    public static float PAGE_DOWN_SCALE = 3;
    /** Rotation applied to photos on the GL surface; 90 and 270 swap width and height. */
    public static int defaultrotation = 0;
    /** True while the photo tray is open, so the next tap closes it. */
    public static boolean isCloseTray = false;

    public static final int IMAGE_ADAPTER_TYPE_BOOK = 5;
    public static final int IMAGE_ADAPTER_TYPE_ADD_PHOTO = 6;
    public static final int IMAGE_ADAPTER_TYPE_GALLERY = 7;

    public static final int request_code_book_title_edit_text = 1001;
    public static final String KEY_FROM_COVER_PAGE = "key_from_cover_page";

    public static final int Max_ZOOM_RATIO = 3;
    public static final int MAX_SIZE_FOR_IMAGE = 2000;

    public static final String ORIGINAL_FILTER_IMAGE_SUBPART = "_original";
    public static final String directory_folder_filtered_image = "filtered_images";

    public static final int SHOW_POPUP = 1;
    public static final int DISMISS_POPUP = 2;
    public static final int REFRESH_ALBUM = 3;

    /** Milliseconds a tapped view stays disabled against repeated taps. */
    public static final long EVENT_DELAY = 500;

    public static final String rotate_spine_ninty = "rotate_spine_ninty";

    public static final float padding = 30;
    public static final float padding_txt = 20;
}
