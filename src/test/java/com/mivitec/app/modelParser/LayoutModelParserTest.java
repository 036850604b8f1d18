package com.mivitec.app.modelParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivitec.app.models.photoLayout.LayoutModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The book layouts the page and cover pickers offer, read from the bundled layout.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutModelParserTest {

    @Test
    public void coverLayoutsCarryTheirTextBoxesAndPageLayoutsDoNot() {
        ArrayList<LayoutModel> layouts = new LayoutModelParser(RuntimeEnvironment.getApplication()).parseLayoutModel();

        LayoutModel cover = null;
        LayoutModel page = null;
        for (LayoutModel layout : layouts) {
            if (cover == null && layout.getType().equalsIgnoreCase("cover")) cover = layout;
            if (page == null && layout.getType().equalsIgnoreCase("page")) page = layout;
        }

        assertTrue(cover.isDefault() && cover.isEnabled());
        assertTrue(cover.getPageWidth() != cover.getPageHeight());
        assertEquals(cover.getNumOfTextBoxes(), cover.getTextBoxes().size());
        assertEquals(cover.getNumOfPhotoBoxes(), cover.getPhotoBoxes().size());

        assertEquals(1, page.getNumOfPhotoBoxes());
        assertEquals(0, page.getNumOfTextBoxes());
        assertNull(page.getTextBoxes());
        assertFalse(page.getPhotoBoxes().isEmpty());
    }
}
