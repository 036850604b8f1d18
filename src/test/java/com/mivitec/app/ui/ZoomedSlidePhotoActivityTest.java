package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.utility.Singleton;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The full-screen slider: a photo under 640 px on both sides can't be selected; a larger checked one offers unselect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoomedSlidePhotoActivityTest {

    private static PhotoModel photo(int width, int height, boolean checked) {
        PhotoModel photo = new PhotoModel();
        photo.setWidth(width);
        photo.setHeight(height);
        photo.setChecked(checked);
        return photo;
    }

    @Test
    public void smallPhotosCantBeSelectedAndSlidingOnShowsTheNextOnesState() {
        ArrayList<PhotoModel> slides = Singleton.getInstance(RuntimeEnvironment.getApplication()).slidePhotoList;
        slides.clear();
        slides.add(photo(600, 400, false));
        slides.add(photo(600, 800, true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomedSlidePhotoActivity.class)
                .putExtra("serviceType", Constants.IMAGE_ADAPTER_TYPE_GALLERY).putExtra("position", 0);
        ActivityController<ZoomedSlidePhotoActivity> controller = Robolectric.buildActivity(ZoomedSlidePhotoActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        ZoomedSlidePhotoActivity slider = controller.setup().get();
        Button select = slider.findViewById(R.id.select_deselect_Image);

        assertFalse(select.isEnabled());

        ((ViewPager) slider.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(select.isEnabled());
        assertEquals(slider.getString(R.string.unselectText), select.getText().toString());
    }
}
