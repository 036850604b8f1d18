/*
 * Shows a list of photo models as swipeable full-screen pages in a ViewPager and lets the user
 * select photos, or pick one as a book cover, from the zoomed view. The constructor marks models
 * as checked using Utility checks. instantiateItem then inflates each page, loads the image with
 * Glide, and wires a checkbox whose click behaviour depends on the service type given to the
 * constructor and on Singleton's pageFrom string. Selections live in lists outside the adapter:
 * Singleton's checkedPhotoModelList and checkedPhotoModelAddPhoto, and the static
 * ImageAdapter.tempAddPhotoRequestList. Each checkbox click ends by rewriting the static toolbar
 * title in ZoomedSlidePhotoActivity from their sizes. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page so icons are redrawn from the models.
 */
package com.mivitec.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.ui.BookActivity;
import com.mivitec.app.ui.PhotoPickerActivity;
import com.mivitec.app.ui.ZoomedSlidePhotoActivity;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;

public class ZoomedAdapter extends PagerAdapter {

    /**
     * This is the caller's list itself, not a copy. The constructor and click handlers change the
     * checked flag and folder name on its models, so those changes are visible to whoever passed
     * the list.
     */
    private ArrayList<PhotoModel> imageDataItemArrayList;  // List of Images
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Set once in the constructor. instantiateItem compares it with
     * Constants.IMAGE_ADAPTER_TYPE_GALLERY, 8 and 10. A value matching none of them gets a page
     * with no image and no checkbox handler, only the resolution warning.
     */
    private int SERVICE_TYPE;
    /**
     * Created once per adapter from the constructor's context and used for all resolution and
     * selection checks.
     */
    private Utility utility;

    /**
     * The context is used for inflation, Glide, dialogs, Singleton lookups and starting
     * BookActivity. The cover-replacement path casts it to Activity, so a non-Activity context
     * makes that path throw ClassCastException.
     */
    public ZoomedAdapter(Context context, ArrayList<PhotoModel> arrayList, int servicetype) {
        mContext = context;
        SERVICE_TYPE = servicetype;
        utility = new Utility(mContext);


        /* Restore the checked state of previously selected photos */
        if (SERVICE_TYPE == 8) {

            // For service type 8 the cover check decides the initial mark, and every other type
            // uses the data check. Flags are only ever set to true here, so a model already
            // flagged stays flagged even if the check returns false.
            for (int i = 0; i < arrayList.size(); i++) {
                if (utility.isThisCoverCheckedPreviusly(arrayList.get(i))) {

                    arrayList.get(i).setChecked(true);

                }
            }


        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (utility.isThisDataCheckedPreviusly(arrayList.get(i))) {

                    arrayList.get(i).setChecked(true);

                }
            }
        }
        // Stored after the flags are set, so the first instantiateItem already sees the restored
        // state.
        imageDataItemArrayList = arrayList;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, and instantiateItem is never called.
        return imageDataItemArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the ViewPager that no existing page keeps its position. Every notifyDataSetChanged
        // call therefore destroys and re-creates the pages, and their checkmarks are redrawn from
        // the models' checked flags. The type 10 click handler depends on this to update its
        // icons.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The inflater is fetched again on every call and stored in the field, which is only used
        // here.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added explicitly below, because PagerAdapter
        // expects the same view to be returned as the page key.
        View viewItem = layoutInflater.inflate(R.layout.row_zoomed, container, false);
        final ImageView imageViewPreview = (ImageView) viewItem.findViewById(R.id.image_preview);


        // img_check is the drawn checkmark and chk_box is the clickable control. The handlers keep
        // the two in step by hand, switching the icon between the selected and unselected
        // drawables.
        final ImageView img_check = (ImageView) viewItem.findViewById(R.id.img_check);
        final ImageView warningView = (ImageView) viewItem.findViewById(R.id.img_warning);
        final CheckBox chk_box = (CheckBox) viewItem.findViewById(R.id.chk_box);
        container.addView(viewItem);


        // Gallery pages load the image from the model's URL with no disk cache, so it is fetched
        // from source whenever it is not in memory.
        if (SERVICE_TYPE == Constants.IMAGE_ADAPTER_TYPE_GALLERY) {

            final String url_med = imageDataItemArrayList.get(position).getUrl();
            boolean checked = imageDataItemArrayList.get(position).isChecked();


            Glide.with(mContext)
                    .load(url_med)
                    .dontAnimate()
                    .placeholder(R.drawable.bg_image_loading_zoomed)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageViewPreview);


            // A low-resolution image only shows the warning here, and the checkmark is left as
            // inflated. Otherwise, membership in ImageAdapter.tempAddPhotoRequestList wins over
            // the model's own flag, and only in that case is the checkbox itself set checked.
            if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {
                warningView.setVisibility(View.VISIBLE);
            } else {

                if (utility.isNewImageSelected(imageDataItemArrayList.get(position), ImageAdapter.tempAddPhotoRequestList)) {
                    chk_box.setChecked(true);
                    img_check.setVisibility(View.VISIBLE);
                    img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);
                } else {

                    warningView.setVisibility(View.GONE);
                    if (checked) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);


                    } else {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);

                    }
                }


            }


            // CheckBox toggles its state before calling the click listener, so ((CheckBox)
            // v).isChecked() below is the state after the tap. Each page gets its own listener
            // bound to its captured position.
            chk_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {


                        AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.low_resolution_warning), mContext.getResources().getString(R.string.resolution_warning), 1);
                        m_alertDialogMessage.show();
                    } else if (Singleton.getInstance(mContext).pageFrom != null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("addPhotoRequest")) {

                        // In the add-photo-request flow a tap adds or removes the model in both
                        // checkedPhotoModelAddPhoto and tempAddPhotoRequestList together. If the
                        // cover check returns true, the tap can only deselect, and only when the
                        // model is in the temporary list; otherwise it changes nothing.
                        if (!utility.isThisCoverCheckedPreviusly(imageDataItemArrayList.get(position))) {

                            if (((CheckBox) v).isChecked()) {
                                chk_box.setChecked(true);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);
                                imageDataItemArrayList.get(position).setChecked(true);
                                Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.add(imageDataItemArrayList.get(position));
                                ImageAdapter.tempAddPhotoRequestList.add(imageDataItemArrayList.get(position));

                            } else {
                                chk_box.setChecked(false);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                                imageDataItemArrayList.get(position).setChecked(false);
                                ImageAdapter.tempAddPhotoRequestList.remove(imageDataItemArrayList.get(position));
                                Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.remove(imageDataItemArrayList.get(position));
                            }

                        } else {
                            if (utility.isNewImageSelected(imageDataItemArrayList.get(position), ImageAdapter.tempAddPhotoRequestList)) {
                                chk_box.setChecked(false);

                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                                imageDataItemArrayList.get(position).setChecked(false);
                                ImageAdapter.tempAddPhotoRequestList.remove(imageDataItemArrayList.get(position));
                                Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.remove(imageDataItemArrayList.get(position));
                            }
                        }
                    } else {

                        /* If 100 or more photos are already selected and this one is not, show an Alert */
                        if (Singleton.getInstance(mContext).checkedPhotoModelList.size() >= 100 && !utility.isThisDataCheckedPreviusly(imageDataItemArrayList.get(position))) {
                            AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.too_many_photos_title),
                                    mContext.getResources().getString(R.string.too_many_photos_msg), 4);
                            m_alertDialogMessage.show();
                        } else {
                            if (!utility.isThisDataCheckedPreviusly(imageDataItemArrayList.get(position))) {
                                if (((CheckBox) v).isChecked()) {
                                    chk_box.setChecked(true);
                                    // The current static PhotoPickerActivity.folderName is
                                    // recorded on the model at the moment it is added.
                                    imageDataItemArrayList.get(position).setFolderName(PhotoPickerActivity.folderName);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);
                                    imageDataItemArrayList.get(position).setChecked(true);
                                    Singleton.getInstance(mContext).checkedPhotoModelList.add(imageDataItemArrayList.get(position));
                                } else {
                                    chk_box.setChecked(false);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                                    imageDataItemArrayList.get(position).setChecked(false);
                                    Singleton.getInstance(mContext).checkedPhotoModelList.remove(imageDataItemArrayList.get(position));

                                }
                            } else {
                                // A model the data check already reports as selected is deselected
                                // and removed, whatever the checkbox shows after the tap.
                                chk_box.setChecked(false);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                                imageDataItemArrayList.get(position).setChecked(false);
                                Singleton.getInstance(mContext).checkedPhotoModelList.remove(imageDataItemArrayList.get(position));
                            }
                        }
                    }

                    // The title counts both lists; for example, 3 in checkedPhotoModelList and 2
                    // in tempAddPhotoRequestList give "5 Selected". It writes to a static TextView
                    // in ZoomedSlidePhotoActivity, which must already be set when a tap happens.
                    ZoomedSlidePhotoActivity.main_toolbar_title.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size() + ImageAdapter.tempAddPhotoRequestList.size() + " Selected");
                }
            });


        } else if (SERVICE_TYPE == 8) {

            // Service type 8 loads the model's URL directly, with the same loading placeholder and
            // no disk cache as the gallery.
            final String url_med = imageDataItemArrayList.get(position).getUrl();
            boolean checked = imageDataItemArrayList.get(position).isChecked();

            Glide.with(mContext)
                    .load(url_med)
                    .dontAnimate()
                    .placeholder(R.drawable.bg_image_loading_zoomed)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageViewPreview);
            // The click handler reads this tag back as the URL to store for the cover.
            imageViewPreview.setTag(url_med);


            // The mark comes only from the model's flag, which the constructor may have set from
            // the cover check.
            if (checked) {
                img_check.setVisibility(View.VISIBLE);
                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);

            } else {
                img_check.setVisibility(View.VISIBLE);
                img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
            }


            chk_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an already checked model does nothing except refresh the title. For
                    // an unchecked model with valid resolution, the tag URL goes to
                    // BookMakerService with Singleton's replaceCoverModel. BookActivity is
                    // started, with the extra "createdtype" set to 8, only when
                    // updateReplaceCoverImageInfo returns true.
                    if (!imageDataItemArrayList.get(position).isChecked()) {
                        if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {
                            AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.low_resolution_warning), mContext.getResources().getString(R.string.resolution_warning), 1);
                            m_alertDialogMessage.show();
                        } else {
                            // Concatenating with an empty string turns the tag Object into a
                            // String; the tag was set to the item URL when the page was bound.
                            String url = "" + imageViewPreview.getTag();
                            ReplaceCoverModel replaceCoverModel = Singleton.getInstance(mContext).replaceCoverModel;
                            BookMakerService bookMakerService = new BookMakerService((Activity) mContext);

                            boolean isUpdated = bookMakerService.updateReplaceCoverImageInfo(replaceCoverModel, url);

                            if (isUpdated) {

                                Intent intent = new Intent(mContext, BookActivity.class);
                                intent.putExtra("createdtype", 8);
                                mContext.startActivity(intent);
                            }
                        }

                    }
                    // Unlike the other handlers, this title counts only checkedPhotoModelList.
                    ZoomedSlidePhotoActivity.main_toolbar_title.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size() + " Selected");
                }
            });


        } else if (SERVICE_TYPE == 10) {


            boolean checked = imageDataItemArrayList.get(position).isChecked();

            // Service type 10 displays a medium-size URL built by Utility.getImageUrl and falls
            // back to bg_cloud_photo if loading fails. The page is tagged with the model's plain
            // getUrl, so cover replacement stores that URL rather than the medium one.
            String url_med = Utility.getImageUrl(imageDataItemArrayList.get(position), MivitecCloudPhotoSize.MEDIUM);

            Glide.with(mContext)
                    .load(url_med)
                    .dontAnimate()
                    .placeholder(R.drawable.bg_image_loading_zoomed)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.bg_cloud_photo)
                    .into(imageViewPreview);

            imageViewPreview.setTag(imageDataItemArrayList.get(position).getUrl());

            // A checked flag takes precedence. Otherwise, membership in tempAddPhotoRequestList
            // marks the page and sets the checkbox checked.
            if (checked) {
                img_check.setVisibility(View.VISIBLE);
                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);
            } else {

                if (utility.isNewImageSelected(imageDataItemArrayList.get(position), ImageAdapter.tempAddPhotoRequestList)) {
                    chk_box.setChecked(true);
                    img_check.setVisibility(View.VISIBLE);
                    img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);
                } else {

                    img_check.setVisibility(View.VISIBLE);
                    img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                }


            }


            chk_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // pageFrom is checked for null first and compared case-insensitively. "book"
                    // runs the same cover replacement as service type 8, and "addPhotoRequest"
                    // runs the same toggle as the gallery after a resolution check. Any other
                    // value, including null, runs the plain selection below.
                    if (Singleton.getInstance(mContext).pageFrom != null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("book")) {

                        if (!imageDataItemArrayList.get(position).isChecked()) {
                            if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {
                                AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.low_resolution_warning), mContext.getResources().getString(R.string.resolution_warning), 1);
                                m_alertDialogMessage.show();
                            } else {
                                String url = "" + imageViewPreview.getTag();
                                ReplaceCoverModel replaceCoverModel = Singleton.getInstance(mContext).replaceCoverModel;
                                BookMakerService bookMakerService = new BookMakerService((Activity) mContext);

                                boolean isUpdated = bookMakerService.updateReplaceCoverImageInfo(replaceCoverModel, url);

                                if (isUpdated) {

                                    Intent intent = new Intent(mContext, BookActivity.class);
                                    intent.putExtra("createdtype", 8);
                                    mContext.startActivity(intent);
                                }
                            }
                        }

                    } else if (Singleton.getInstance(mContext).pageFrom != null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("addPhotoRequest")) {

                        if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {

                            AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.low_resolution_warning), mContext.getResources().getString(R.string.resolution_warning), 1);
                            m_alertDialogMessage.show();

                        } else {


                            if (!utility.isThisCoverCheckedPreviusly(imageDataItemArrayList.get(position))) {

                                if (((CheckBox) v).isChecked()) {
                                    chk_box.setChecked(true);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_36dp);
                                    imageDataItemArrayList.get(position).setChecked(true);
                                    Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.add(imageDataItemArrayList.get(position));
                                    ImageAdapter.tempAddPhotoRequestList.add(imageDataItemArrayList.get(position));

                                } else {
                                    chk_box.setChecked(false);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                                    imageDataItemArrayList.get(position).setChecked(false);
                                    ImageAdapter.tempAddPhotoRequestList.remove(imageDataItemArrayList.get(position));
                                    Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.remove(imageDataItemArrayList.get(position));
                                }

                            } else {

                                if (utility.isNewImageSelected(imageDataItemArrayList.get(position), ImageAdapter.tempAddPhotoRequestList)) {
                                    chk_box.setChecked(false);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_36dp);
                                    imageDataItemArrayList.get(position).setChecked(false);
                                    ImageAdapter.tempAddPhotoRequestList.remove(imageDataItemArrayList.get(position));
                                    Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.remove(imageDataItemArrayList.get(position));
                                }
                            }
                        }
                    } else {

                        if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {

                            AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.low_resolution_warning), mContext.getResources().getString(R.string.resolution_warning), 1);
                            m_alertDialogMessage.show();

                        } else {


                            // This path toggles from the model's flag rather than the checkbox
                            // state. Removal goes through
                            // utility.removeModelFromStaticCheckedPhotoModel instead of a direct
                            // list remove.
                            if (imageDataItemArrayList.get(position).isChecked()) {
                                imageDataItemArrayList.get(position).setChecked(false);

                                utility.removeModelFromStaticCheckedPhotoModel(imageDataItemArrayList.get(position));
                                if (Singleton.getInstance(mContext).pageFrom!=null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                                    Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.remove(imageDataItemArrayList.get(position));
                                }
                            } else {

                                if (Singleton.getInstance(mContext).pageFrom!=null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                                    Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.add(imageDataItemArrayList.get(position));
                                }

                                /* If 100 or more photos are already selected, show an Alert */
                                if (Singleton.getInstance(mContext).checkedPhotoModelList.size() >= 100) {
                                    AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.too_many_photos_title), mContext.getResources().getString(R.string.too_many_photos_msg), 4);
                                    m_alertDialogMessage.show();
                                } else {

                                    /*** ADDING Selected Model **/
                                    imageDataItemArrayList.get(position).setChecked(true);
                                    // setChecked(true) happens first, but the model is added to
                                    // checkedPhotoModelList only when the data check reports it
                                    // absent, so a model already counted is not added twice.
                                    if (!utility.isThisDataCheckedPreviusly(imageDataItemArrayList.get(position))) {
                                        imageDataItemArrayList.get(position).setFolderName(PhotoPickerActivity.folderName);
                                        Singleton.getInstance(mContext).checkedPhotoModelList.add(imageDataItemArrayList.get(position));

                                    }
                                }

                            }
                        }
                        // No icon is changed directly in this branch. notifyDataSetChanged,
                        // together with POSITION_NONE, rebuilds the pages so the checkmark follows
                        // the updated flags.
                        notifyDataSetChanged();
                    }
                    ZoomedSlidePhotoActivity.main_toolbar_title.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size() + ImageAdapter.tempAddPhotoRequestList.size() + " Selected");
                }
            });

        }

        // Runs for every service type after the branch, so the gallery's earlier warning choice is
        // repeated here and pages of an unmatched type still get it.
        if (!utility.isImageValidResolution(imageDataItemArrayList.get(position))) {
            warningView.setVisibility(View.VISIBLE);
        } else {
            warningView.setVisibility(View.GONE);
        }

        // The warning icon only shows the same low-resolution dialog when tapped; it changes no
        // selection.
        warningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialogMessage m_alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.low_resolution_warning), mContext.getResources().getString(R.string.resolution_warning), 1);
                m_alertDialogMessage.show();
            }
        });

        return viewItem;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the view returned by instantiateItem, so the cast succeeds for every page
        // this adapter created.
        container.removeView((View) object);
    }
}
