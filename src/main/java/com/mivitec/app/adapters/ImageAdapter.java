/*
 * Backs a photo-picker grid in which each row shows a thumbnail, a checkbox, a check-mark image, a
 * zoom icon and a low-resolution warning, and getView wires them according to the adapter's
 * service type and the mode held in the Singleton's pageFrom field. With no pageFrom, taps build a
 * multi-photo selection in Singleton.checkedPhotoModelList, capped at 100, and the picker's next
 * button unlocks from 30. With "book", a tap on a valid photo hands it to BookMakerService as the
 * new cover and closes the activity when that succeeds; with "addPhotoRequest", taps add to
 * separate lists while earlier picks cannot be toggled. State is shared through the Singleton,
 * static views and fields on PhotoPickerActivity, and this class's static counter and list, so
 * those static views must be set before rows are bound.
 */
package com.mivitec.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.ui.PhotoPickerActivity;
import com.mivitec.app.ui.ZoomedSlidePhotoActivity;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;

/**
 * A BaseAdapter with no view holder: every getView call looks up the child views again and sets
 * their listeners anew, because a recycled row still carries the checkbox state, images and
 * listeners of the photo it showed before.
 */
public class ImageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Rows shown by the grid. This is the list object the caller passed in, not a copy, so checked
     * flags and the clear and addAll calls here are seen by the caller and by
     * Singleton.slidePhotoList after a zoom tap.
     */
    private ArrayList<PhotoModel> mList;
    private Context mContext;
    /**
     * Picks the switch case in getView that renders a row, within the mode given by pageFrom; it
     * is compared both with Constants values and with the literal case 10.
     */
    private int serviceType;

    /**
     * Helper built with this adapter's context; every selection lookup, resolution test and
     * removal from the shared lists in this class goes through it.
     */
    private Utility utility;

    /**
     * Size of the earlier selection, seeded on a tap in add-photo-request mode. It is static, so
     * it outlives this adapter, and this class assigns it only while it is 0. Taps then report
     * tempAddPhotoRequestList.size() plus this value.
     */
    public static int photoCounter=0;

    /**
     * Static and shared by every instance: add-photo-request taps add to it alongside
     * Singleton.checkedPhotoModelAddPhoto, and its size feeds the "Selected" counts. Nothing in
     * this class empties it.
     */
    public static ArrayList<PhotoModel> tempAddPhotoRequestList=new ArrayList<PhotoModel>();//temporarily stores newly selected images in add photo request.

    /**
     * Keeps the caller's list as the rows. For the book service type it first sets the flag on
     * every model for which isThisCoverCheckedPreviusly is true, so the flags are ready before the
     * first getView; models that fail the test keep whatever flag they had.
     */
    public ImageAdapter(Context c, ArrayList<PhotoModel> list, int serviceType) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        this.serviceType = serviceType;
        utility = new Utility(mContext);

        if(this.serviceType == Constants.IMAGE_ADAPTER_TYPE_BOOK){
            for(int i=0; i<list.size();i++){
                boolean isSelected = utility.isThisCoverCheckedPreviusly(list.get(i));
                if(isSelected){
                    list.get(i).setChecked(true);
                }
            }
        }
        mList = list;
    }

    /**
     * Replaces the rows in place and redraws. Because mList is the caller's original list, the
     * clear also empties that list for every holder before addAll refills it from the argument.
     */
    public void updatePhotoPiclkerList(ArrayList<PhotoModel> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resets the selection: it unchecks every row model, empties the shared
     * Singleton.checkedPhotoModelList, disables the next button, restores the prompt and redraws.
     * tempAddPhotoRequestList, checkedPhotoModelAddPhoto and photoCounter keep their values.
     */
    public void clearAdapter() {

        for(int i=0;i<mList.size();i++)
        {
            mList.get(i).setChecked(false);

        }
        Singleton.getInstance(mContext).checkedPhotoModelList.clear();
        // With the shared list empty the 30-photo minimum cannot be met, so next is disabled and
        // greyed here at once instead of waiting for a rebind.
        PhotoPickerActivity.nextButton.setEnabled(false);
        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_disabled_text_color));

        // The prompt is written only when the count label exists.
        if(PhotoPickerActivity.selectedCountTxt!=null)
            PhotoPickerActivity.selectedCountTxt.setText(mContext.getString(R.string.tap_30_or_more_photos));
        notifyDataSetChanged();
    }

    /**
     * Counts the shared selection held in the Singleton, not the rows of this adapter, so photos
     * added through another adapter instance count as well.
     */
    public int getCheckedItems() {
        return Singleton.getInstance(this.mContext).checkedPhotoModelList.size();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the position itself as an Integer, not the PhotoModel at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one grid cell. The path is chosen first by Singleton.pageFrom (null, "book" or
     * "addPhotoRequest") and then by serviceType. Each path loads the thumbnail with Glide, sets
     * the checkbox and check-mark from the shared selection, sets a click listener that updates
     * that selection, and points the zoom icon at ZoomedSlidePhotoActivity. The listeners capture
     * the final position and read mList.get(position) when clicked, not at bind time.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CheckBox mCheckBox;
        final ImageView imageView, img_check, zoomView, warningView;

        _convertView = convertView;

        // Inflates a row only when no recycled view is offered. Passing null as the parent means
        // the layout root's own layout parameters are not applied.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.row_gallary, null);

        }
        mCheckBox = (CheckBox) convertView.findViewById(R.id.chk);
        imageView = (ImageView) convertView.findViewById(R.id.img);
        img_check = (ImageView)convertView.findViewById(R.id.img_check);
        zoomView = (ImageView) convertView.findViewById(R.id.img_zoom);
        warningView = (ImageView) convertView.findViewById(R.id.img_warning);

        // Plain selection mode: pageFrom is null and the type is not add-photo. Only the literal
        // case 10 and the gallery type are handled; for any other value this block loads no image
        // and sets no checkbox listener.
        if(Singleton.getInstance(mContext).pageFrom==null&&serviceType!=Constants.IMAGE_ADAPTER_TYPE_ADD_PHOTO){
            switch (serviceType) {
                // Loads the model through Utility.getImageUrl at THUMB size, with no Glide disk
                // cache and the cloud-photo drawable on error.
                case 10:
                    Glide.with(mContext)
                            .load(Utility.getImageUrl(mList.get(position), MivitecCloudPhotoSize.THUMB))
                            .placeholder(R.drawable.bg_image_loading)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.bg_cloud_photo)
                            .into(imageView);

                    // Enables the select/unselect control at bind time when the shared selection
                    // is non-empty and disables it when it is empty.
                    enableDisableUnselectAll();

                    // A row that fails the resolution test gets the warning icon and a click
                    // listener that only shows the low-resolution dialog, so this path never adds
                    // it to the selection.
                    boolean isValidImg = utility.isImageValidResolution(mList.get(position));
                    if(!isValidImg){
                        warningView.setVisibility(View.VISIBLE);

                        // Drops any checked-change listener a recycled row might carry; the click
                        // listener is replaced by the assignment that follows.
                        mCheckBox.setOnCheckedChangeListener(null);
                        mCheckBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialogMessage message = new AlertDialogMessage(mContext,
                                        mContext.getResources().getString(R.string.low_resolution_warning),
                                        mContext.getResources().getString(R.string.resolution_warning),1);
                                message.show();
                            }
                        });
                    }else{
                        warningView.setVisibility(View.GONE);
                        mCheckBox.setOnClickListener(null);
                        // The null assignment is replaced at once; the listener set here is the
                        // one that toggles selection for a valid row.
                        mCheckBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CheckBox cb = (CheckBox) view;
                                // A CheckBox flips its own checked state before onClick runs, so
                                // isChecked() here is the new state the user asked for.
                                if (cb.isChecked()) {
                                    int selectedItems = getCheckedItems();
                                    // Cap: a photo is added only while fewer than 100 are
                                    // selected. With 99 selected a tap adds the 100th; with 100
                                    // selected the model is unchecked again and the
                                    // too-many-photos dialog appears.
                                    if (selectedItems < 100) {
                                        img_check.setVisibility(View.VISIBLE);
                                        img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                                        mList.get(position).setChecked(true);

                                        // Keeps a photo from entering the shared list twice, and
                                        // the model is stamped with the picker's current folder
                                        // name only when it is actually added.
                                        boolean isThisItemSelectedPreviusly = utility.isThisDataCheckedPreviusly(mList.get(position));
                                        if(!isThisItemSelectedPreviusly){
                                            mList.get(position).setFolderName(PhotoPickerActivity.folderName);
                                            Singleton.getInstance(mContext).checkedPhotoModelList.add(mList.get(position));
                                        }

                                    } else {
                                        img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                                        mList.get(position).setChecked(false);

                                        AlertDialogMessage message = new AlertDialogMessage(mContext,
                                                mContext.getResources().getString(R.string.too_many_photos_title),
                                                mContext.getResources().getString(R.string.too_many_photos_msg), 4);
                                        message.show();
                                    }

                                } else {
                                    // Unchecking clears the model's flag and then removes it from
                                    // the shared selection through the utility helper.
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                                    mList.get(position).setChecked(false);

                                    utility.removeModelFromStaticCheckedPhotoModel(mList.get(position));

                                }

                                // Read after the add or removal above, so the label and next
                                // button include this tap.
                                int selectedItems = getCheckedItems();
                                Log.d("selectedItems: ", "" + selectedItems);

                                PhotoPickerActivity.selectedCountTxt.setText("");

                                // With a non-empty selection the label reads, for example, "31
                                // Selected" (the leading plus is unary on the int); when the
                                // selection is empty it shows the prompt string.
                                if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>0)
                                    PhotoPickerActivity.selectedCountTxt.setText(+ Singleton.getInstance(mContext).checkedPhotoModelList.size() +" Selected");
                                else
                                    PhotoPickerActivity.selectedCountTxt.setText(mContext.getString(R.string.tap_30_photos));

                                // Checked again after the change, so the select/unselect control
                                // turns off when the last photo is removed.
                                enableDisableUnselectAll();
                                //enable next button when user selects>=30 photos
                                if (selectedItems > 29) {
                                    // selectedItems above 29 means 30 or more: with 29 selected,
                                    // the tap that adds one enables next, and removing one of 30
                                    // disables it again.
                                    PhotoPickerActivity.nextButton.setEnabled(true);
                                    PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                                } else {
                                    PhotoPickerActivity.nextButton.setEnabled(false);
                                    PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_disabled_text_color));
                                }

                            }
                        });
                    }

                    // The checkbox and check-mark come from the shared selection, not from the
                    // model's flag, so a recycled row shows the state of the photo now at this
                    // position.
                    if (utility.isThisDataCheckedPreviusly(mList.get(position))) {
                        mCheckBox.setChecked(true);
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                    } else {
                        mCheckBox.setChecked(false);
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                    }
                    // Bind time only enables next; disabling below 30 is done by the click
                    // listener and by refreshCheckedItem.
                    if (getCheckedItems() >= 30) {
                        PhotoPickerActivity.nextButton.setEnabled(true);
                        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                    }


                    // Zoom hands the whole row list to the slide screen through
                    // Singleton.slidePhotoList (the same list object as mList), plus the tapped
                    // position and a service-type extra.
                    zoomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Singleton.getInstance(mContext).slidePhotoList = mList;
                            Intent i = new Intent(mContext, ZoomedSlidePhotoActivity.class);

                            i.putExtra("serviceType", 10);
                            i.putExtra("position", position);
                            mContext.startActivity(i);
                        }
                    });


                    break;
                // Gallery rows load the model's URL directly with Glide and use the deleted-photo
                // drawable when loading fails.
                case Constants.IMAGE_ADAPTER_TYPE_GALLERY:
                    Glide.with(mContext)
                            .load(mList.get(position).getUrl())
                            .placeholder(R.drawable.bg_image_loading)
                            .error(R.drawable.bg_deleted_photo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView);

                    enableDisableUnselectAll();

                    // The check-mark is drawn from the shared selection before the listeners are
                    // chosen; the missing-file case below can hide it again.
                    img_check.setVisibility(View.VISIBLE);
                    if(utility.isThisDataCheckedPreviusly(mList.get(position))) {
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                    }
                    else{
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                    }

                    // The same resolution test as above: a low-resolution row only shows the
                    // warning dialog when clicked.
                    boolean isValidImgs = utility.isImageValidResolution(mList.get(position));
                    if(!isValidImgs){
                        warningView.setVisibility(View.VISIBLE);

                        mCheckBox.setOnCheckedChangeListener(null);
                        mCheckBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialogMessage message = new AlertDialogMessage(mContext,
                                        mContext.getResources().getString(R.string.low_resolution_warning),
                                        mContext.getResources().getString(R.string.resolution_warning),1);
                                message.show();
                            }
                        });

                    }else {
                        // For a valid image the URL is used as a file path. If no file exists
                        // there, the row gets no click listener and no check-mark, so it cannot be
                        // selected.
                        boolean isFileExist = isFileExist(mList.get(position).getUrl());

                        if (!isFileExist) {
                            warningView.setVisibility(View.GONE);
                            mCheckBox.setOnClickListener(null);
                            img_check.setVisibility(View.GONE);
                            img_check.setBackgroundResource(0);
                        } else {
                            warningView.setVisibility(View.GONE);
                            mCheckBox.setOnClickListener(null);
                            // Unlike the previous case, this listener checks the shared selection
                            // first, so tapping a photo that is already selected unselects it
                            // whatever the checkbox state.
                            mCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (utility.isThisDataCheckedPreviusly(mList.get(position))) {//already selected, so unselect it
                                        img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                                        mList.get(position).setChecked(false);
                                        utility.removeModelFromStaticCheckedPhotoModel(mList.get(position));
                                        Singleton.getInstance(mContext).checkedPhotoModelList.remove(mList.get(position));
                                    } else {
                                        CheckBox cb = (CheckBox) view;
                                        if (cb.isChecked()) {
                                            int selectedItems = getCheckedItems();
                                            // The same 100-photo cap as in the previous selection
                                            // path.
                                            if (selectedItems < 100) {
                                                img_check.setVisibility(View.VISIBLE);
                                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                                                mList.get(position).setChecked(true);

                                                boolean isThisItemSelectedPreviusly = utility.isThisDataCheckedPreviusly(mList.get(position));
                                                if (!isThisItemSelectedPreviusly) {
                                                    mList.get(position).setFolderName(PhotoPickerActivity.folderName);
                                                    Singleton.getInstance(mContext).checkedPhotoModelList.add(mList.get(position));
                                                }

                                            } else {
                                                img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                                                mList.get(position).setChecked(false);
                                                AlertDialogMessage message = new AlertDialogMessage(mContext,
                                                        mContext.getResources().getString(R.string.too_many_photos_title),
                                                        mContext.getResources().getString(R.string.too_many_photos_msg), 4);
                                                message.show();
                                            }

                                        } else {
                                            img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                                            mList.get(position).setChecked(false);
                                            utility.removeModelFromStaticCheckedPhotoModel(mList.get(position));
                                        }
                                    }

                                    // The count, label, select/unselect control and next button
                                    // are updated as in the previous path, after every tap
                                    // including unselection.
                                    int selectedItems = getCheckedItems();
                                    Log.d("selectedItems: ", "" + selectedItems);

                                    PhotoPickerActivity.selectedCountTxt.setText("");

                                    if (Singleton.getInstance(mContext).checkedPhotoModelList.size() > 0)
                                        PhotoPickerActivity.selectedCountTxt.setText(+ Singleton.getInstance(mContext).checkedPhotoModelList.size() + " Selected");
                                    else
                                        PhotoPickerActivity.selectedCountTxt.setText(mContext.getString(R.string.tap_30_photos));

                                    enableDisableUnselectAll();
                                    //enable next button when user selects>=30 photos
                                    if (selectedItems > 29) {
                                        PhotoPickerActivity.nextButton.setEnabled(true);
                                        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                                    } else {
                                        PhotoPickerActivity.nextButton.setEnabled(false);
                                        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_disabled_text_color));
                                    }
                                }
                            });
                        }
                    }

                    if(utility.isThisDataCheckedPreviusly(mList.get(position))){
                        mCheckBox.setChecked(true);
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                    }else{
                        mCheckBox.setChecked(false);
                        // For an unselected photo the check-mark is hidden only when the image is
                        // valid and its file is missing, which matches the rows left unselectable
                        // above. Low-resolution rows keep it visible next to the warning icon.
                        img_check.setVisibility(isValidImgs && !isFileExist(mList.get(position).getUrl()) ? View.GONE : View.VISIBLE);
                        img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);

                    }
                    if(getCheckedItems() >= 30){
                        PhotoPickerActivity.nextButton.setEnabled(true);
                        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                    }


                    // Zoom passes the gallery type constant as the service-type extra.
                    zoomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Singleton.getInstance(mContext).slidePhotoList = mList;
                            Intent i = new Intent(mContext, ZoomedSlidePhotoActivity.class);

                            i.putExtra("serviceType", Constants.IMAGE_ADAPTER_TYPE_GALLERY);
                            i.putExtra("position", position);
                            mContext.startActivity(i);
                        }
                    });

                    break;
            }
        }else{
            // Cover-replacement mode: the select/unselect control and the next button are hidden,
            // because here a tap on a valid photo replaces the cover directly instead of building
            // a selection.
            if(Singleton.getInstance(mContext).pageFrom!=null&&Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("book")) {
                PhotoPickerActivity.selectUnselect.setVisibility(View.GONE);
                PhotoPickerActivity.nextButton.setVisibility(View.GONE);

                // The warning icon is set for every row in this mode, before the type-specific
                // setup.
                final boolean isValidImg = utility.isImageValidResolution(mList.get(position));
                if(!isValidImg){
                    warningView.setVisibility(View.VISIBLE);
                }else{
                    warningView.setVisibility(View.GONE);
                }

                switch (serviceType) {
                    case Constants.IMAGE_ADAPTER_TYPE_BOOK:
                    case Constants.IMAGE_ADAPTER_TYPE_GALLERY:
                        // Book and gallery rows look up the stored details for this URL.
                        // pm.getSource() is read directly, so the lookup must return a model for
                        // every URL shown.
                        PhotoModel pm= SQLiteHelper.getInstance(mContext).getPhotoDetail(mList.get(position).getUrl());

                        // A model whose source differs from the literal compared here loads its
                        // local file with no disk cache. A matching one loads the remote thumbnail
                        // from Utility.getImageUrl with full disk caching.
                        if (!pm.getSource().equals("costco")){
                        //load local photos
                        Glide.with(mContext)
                                .load(mList.get(position).getUrl())
                                .placeholder(R.drawable.bg_image_loading)
                                .error(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);}
                        else{
                        //load cloud photos
                        Glide.with(mContext)
                                .load(Utility.getImageUrl(pm, MivitecCloudPhotoSize.THUMB))
                                .placeholder(R.drawable.bg_image_loading)
                                .error(R.drawable.bg_cloud_photo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView);
                        }
                        // The URL is stored on the checkbox so the click listener can read it back
                        // with getTag(). Each bind rewrites the tag, so a recycled checkbox always
                        // carries the current row's URL.
                        mCheckBox.setTag(mList.get(position).getUrl());
                        // A row that passes the cover test is flagged as checked, but its checkbox
                        // and check-mark are set only when the shared selection is non-empty, and
                        // the label then shows that count.
                        if(utility.isThisCoverCheckedPreviusly(mList.get(position))){
                            mList.get(position).setChecked(true);
                            if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>0){
                                PhotoPickerActivity.selectedCountTxt.setText(+ Singleton.getInstance(mContext).checkedPhotoModelList.size()+" Selected");
                                mCheckBox.setChecked(true);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                            }

                        }else{
                            // A non-cover row whose file is missing gets no check-mark. Its click
                            // listener is removed again after the unconditional assignment below.
                            boolean isFileExist = isFileExist(mList.get(position).getUrl());

                            if(!isFileExist){
                                mCheckBox.setOnClickListener(null);
                                img_check.setVisibility(View.GONE);
                                img_check.setBackgroundResource(0);
                            }else {

                                mCheckBox.setChecked(false);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);

                            }
                        }
                        // Set for every row in this branch, including the missing-file rows that
                        // the check further down clears again.
                        mCheckBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CheckBox cb = (CheckBox) view;
                                if(cb.isChecked()) {
                                    // A low-resolution photo only brings up the dialog and is
                                    // never sent as the cover.
                                    if (!utility.isImageValidResolution(mList.get(position))) {
                                        AlertDialogMessage message=new AlertDialogMessage(mContext,
                                                mContext.getResources().getString(R.string.low_resolution_warning),
                                                mContext.getResources().getString(R.string.resolution_warning),1);
                                        message.show();
                                    }else{
                                        // Tapping the photo that already passes the cover test
                                        // does nothing.
                                        if(!utility.isThisCoverCheckedPreviusly(mList.get(position))){
                                            // The tag holds the URL stored at bind time;
                                            // concatenating it with an empty string turns it into
                                            // a String.
                                            String imageUrl = mCheckBox.getTag()+"";
                                            mCheckBox.setChecked(true);
                                            img_check.setVisibility(View.VISIBLE);
                                            img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);


                                            ReplaceCoverModel replaceCoverModel = Singleton.getInstance(mContext).replaceCoverModel;
                                            // mContext is cast to Activity here and again for
                                            // finish(), so this mode needs the adapter to be built
                                            // with an Activity context.
                                            BookMakerService service = new BookMakerService((Activity)mContext);
                                            boolean isReplaceCover = service.updateReplaceCoverImageInfo(replaceCoverModel, imageUrl);

                                            // The picker closes only when
                                            // updateReplaceCoverImageInfo reports success;
                                            // otherwise it stays open with the row shown as
                                            // checked.
                                            if(isReplaceCover) {
                                                ((Activity) mContext).finish();
                                            }
                                        }
                                    }
                                }
                            }


                        });

                        // Removes the listener again for rows of a non-matching source that are
                        // not the cover and whose file is missing, because the assignment above
                        // overrode the earlier removal; those rows cannot be tapped.
                        if(!pm.getSource().equals("costco") && !utility.isThisCoverCheckedPreviusly(mList.get(position)) && !isFileExist(mList.get(position).getUrl())){
                            mCheckBox.setOnClickListener(null);
                        }

                        zoomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Singleton.getInstance(mContext).slidePhotoList = mList;
                                Intent i = new Intent(mContext, ZoomedSlidePhotoActivity.class);
                                i.putExtra("position", position);
                                i.putExtra("serviceType", 8);
                                mContext.startActivity(i);
                            }
                        });
                        break;
                    // The literal case 10 in cover mode renders through Utility.getImageUrl at
                    // THUMB size and has no file-existence check.
                    case 10:
                        Glide.with(mContext)
                                .load(Utility.getImageUrl(mList.get(position), MivitecCloudPhotoSize.THUMB))
                                .placeholder(R.drawable.bg_image_loading)
                                .error(R.drawable.bg_cloud_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);

                        mCheckBox.setTag(mList.get(position).getUrl());
                        if (utility.isThisCoverCheckedPreviusly(mList.get(position))) {
                            mList.get(position).setChecked(true);
                            if (Singleton.getInstance(mContext).checkedPhotoModelList.size() > 0) {
                                PhotoPickerActivity.selectedCountTxt.setText(+Singleton.getInstance(mContext).checkedPhotoModelList.size() + " Selected");
                                mCheckBox.setChecked(true);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                            }

                        } else {
                            mCheckBox.setChecked(false);
                            img_check.setVisibility(View.VISIBLE);
                            img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);

                        }
                        mCheckBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CheckBox cb = (CheckBox) view;
                                // The cover test is part of the condition, so tapping the current
                                // cover, or unchecking a box, does nothing.
                                if (cb.isChecked() && !utility.isThisCoverCheckedPreviusly(mList.get(position))) {

                                    if (!utility.isImageValidResolution(mList.get(position))) {
                                        AlertDialogMessage message = new AlertDialogMessage(mContext,
                                                mContext.getResources().getString(R.string.low_resolution_warning),
                                                mContext.getResources().getString(R.string.resolution_warning), 1);
                                        message.show();
                                    } else {
                                        String imageUrl = mCheckBox.getTag() + "";
                                        mCheckBox.setChecked(true);
                                        img_check.setVisibility(View.VISIBLE);
                                        img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);

                                        ReplaceCoverModel replaceCoverModel = Singleton.getInstance(mContext).replaceCoverModel;
                                        BookMakerService service = new BookMakerService((Activity) mContext);
                                        boolean isReplaceCover = service.updateReplaceCoverImageInfo(replaceCoverModel, imageUrl);

                                        // The model is written to the local database on every tap
                                        // that passes the resolution test, before the result of
                                        // the cover update is checked.
                                        SQLiteHelper.getInstance(mContext).insertPhotoModel(mList.get(position));

                                        if (isReplaceCover) {
                                            ((Activity) mContext).finish();
                                        }
                                    }
                                }
                            }


                        });
                        zoomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Singleton.getInstance(mContext).slidePhotoList = mList;
                                Intent i = new Intent(mContext, ZoomedSlidePhotoActivity.class);
                                i.putExtra("position", position);
                                i.putExtra("serviceType", 10);
                                mContext.startActivity(i);
                            }
                        });

                        break;

                }

            }else if(Singleton.getInstance(mContext).pageFrom!=null&&Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("addPhotoRequest")) {

                // Add-photo-request mode: photos already in the shared selection stay checked and
                // cannot be toggled, while new taps go to tempAddPhotoRequestList and
                // Singleton.checkedPhotoModelAddPhoto. The warning icon is set first, as in cover
                // mode.
                final boolean isValidImg = utility.isImageValidResolution(mList.get(position));
                if (!isValidImg) {
                    warningView.setVisibility(View.VISIBLE);
                } else {
                    warningView.setVisibility(View.GONE);
                }

                switch (serviceType) {
                    case 10:
                        Glide.with(mContext)
                                .load(Utility.getImageUrl(mList.get(position), MivitecCloudPhotoSize.THUMB))
                                .placeholder(R.drawable.bg_image_loading)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.drawable.bg_cloud_photo)
                                .into(imageView);

                        // In this mode next stays visible and enabled from the first bind, with no
                        // minimum count.
                        PhotoPickerActivity.selectUnselect.setVisibility(View.GONE);
                        PhotoPickerActivity.nextButton.setVisibility(View.VISIBLE);
                        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                        PhotoPickerActivity.nextButton.setEnabled(true);
                        mCheckBox.setTag(mList.get(position).getUrl());
                        //for keeping check on selected images

                        //check against the selected cover image
                        if (utility.isThisCoverCheckedPreviusly(mList.get(position))) {
                            // A row that passes the cover test is shown checked when the shared
                            // selection is non-empty, and the label adds both list sizes. For
                            // example, 12 earlier photos and 3 new ones show "15 Selected",
                            // because the two ints are summed before the string is appended.
                            mList.get(position).setChecked(true);

                            if (Singleton.getInstance(mContext).checkedPhotoModelList.size() > 0) {

                                PhotoPickerActivity.selectedCountTxt.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size()
                                                + tempAddPhotoRequestList.size() + " Selected");
                                mCheckBox.setChecked(true);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                            }
                        } else {

                            //check against the newly selected add photo request images
                            if(utility.isNewImageSelected(mList.get(position), tempAddPhotoRequestList)){

                                // Otherwise the row is checked only if it is in the static
                                // temporary list, so new picks survive scrolling and rebinding.
                                mCheckBox.setChecked(true);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                            }
                            else{
                                mCheckBox.setChecked(false);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                            }


                        }

                        // The resolution is tested again here to choose the listener; a
                        // low-resolution row gets only the warning dialog.
                        if (!utility.isImageValidResolution(mList.get(position))) {

                            warningView.setVisibility(View.VISIBLE);

                            mCheckBox.setOnCheckedChangeListener(null);
                            mCheckBox.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AlertDialogMessage message = new AlertDialogMessage(mContext,
                                                    mContext.getResources().getString(R.string.low_resolution_warning),
                                                    mContext.getResources().getString(R.string.resolution_warning), 1);
                                            message.show();
                                        }
                                    }
                            );
                        } else {
                            mCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // photoCounter is seeded from the size of the earlier
                                    // selection whenever it is still 0. If that selection is
                                    // empty, the counter stays 0 and is read again on the next
                                    // tap.
                                    if (photoCounter == 0) {
                                        photoCounter = Singleton.getInstance(mContext).checkedPhotoModelList.size();
                                    }
                                    //if it is not cover replace, add it to addphoto request
                                    if (!utility.isThisCoverCheckedPreviusly(mList.get(position))) {

                                        // Only rows outside the earlier selection toggle, and for
                                        // those the checkbox's new state decides between adding
                                        // and removing.
                                        CheckBox cb = (CheckBox) view;
                                        if (cb.isChecked()) {


                                            mCheckBox.setChecked(true);
                                            img_check.setVisibility(View.VISIBLE);
                                            img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);

                                            // The model goes into both the Singleton add list and
                                            // the static temporary list; unchecking removes it
                                            // from each through its own utility helper.
                                            Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.add(mList.get(position));
                                            tempAddPhotoRequestList.add(mList.get(position));

                                        } else {

                                            mCheckBox.setChecked(false);
                                            img_check.setVisibility(View.VISIBLE);
                                            img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);

                                            utility.removeCheckedAddPhotoModel(mList.get(position));
                                            utility.removeTempCheckedPhotoModel(mList.get(position));

                                        }

                                    }

                                    // The label is built from the temporary list plus the seeded
                                    // counter, not from checkedPhotoModelAddPhoto. For example,
                                    // photoCounter 20 and 4 new picks give "24 Selected".
                                    int selectedItems = tempAddPhotoRequestList.size() + photoCounter;
                                    PhotoPickerActivity.selectedCountTxt.setText(selectedItems + " Selected");
                                }
                            });
                        }

                        zoomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Singleton.getInstance(mContext).slidePhotoList = mList;
                                Intent i = new Intent(mContext, ZoomedSlidePhotoActivity.class);
                                i.putExtra("position", position);
                                i.putExtra("serviceType", 10);
                                mContext.startActivity(i);
                            }
                        });

                        break;

                    // File-based types in add mode follow the same flow as the case above, with an
                    // added file-existence check so rows whose path has no file cannot be picked.
                    case Constants.IMAGE_ADAPTER_TYPE_ADD_PHOTO:
                    case Constants.IMAGE_ADAPTER_TYPE_BOOK:
                    case Constants.IMAGE_ADAPTER_TYPE_GALLERY:
                        PhotoPickerActivity.selectUnselect.setVisibility(View.GONE);
                        PhotoPickerActivity.nextButton.setVisibility(View.VISIBLE);
                        PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                        PhotoPickerActivity.nextButton.setEnabled(true);

                        Glide.with(mContext)
                                .load(mList.get(position).getUrl())
                                .placeholder(R.drawable.bg_image_loading)
                                .error(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);

                        mCheckBox.setTag(mList.get(position).getUrl());
                        // Earlier picks are shown checked, and here the label sums the shared
                        // selection and checkedPhotoModelAddPhoto, not the temporary list used in
                        // the literal-10 case.
                        if (utility.isThisCoverCheckedPreviusly(mList.get(position))) {
                            mList.get(position).setChecked(true);
                            if (Singleton.getInstance(mContext).checkedPhotoModelList.size() > 0) {
                                PhotoPickerActivity.selectedCountTxt.setText(+Singleton.getInstance(mContext).checkedPhotoModelList.size()
                                        + Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.size() + " Selected");
                                Log.v("checked111111", "" + Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.size());
                                mCheckBox.setChecked(true);
                                img_check.setVisibility(View.VISIBLE);
                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                            }

                        } else {
                            boolean isFileExist = isFileExist(mList.get(position).getUrl());

                            // A missing file loses its listener and check-mark. The listener
                            // chosen below needs the cover test or an existing file, so no new
                            // listener is set for these rows.
                            if(!isFileExist){
                                mCheckBox.setOnClickListener(null);
                                img_check.setVisibility(View.GONE);
                                img_check.setBackgroundResource(0);
                            }else {

                                //check against the newly selected add photo request images
                                if (utility.isNewImageSelected(mList.get(position), tempAddPhotoRequestList)) {

                                    mCheckBox.setChecked(true);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                                } else {
                                    mCheckBox.setChecked(false);
                                    img_check.setVisibility(View.VISIBLE);
                                    img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                                }

                            }
                        }

                            // Low resolution takes precedence: such rows get only the dialog
                            // listener, even when they are earlier picks.
                            if (!utility.isImageValidResolution(mList.get(position))) {
                                warningView.setVisibility(View.VISIBLE);

                                mCheckBox.setOnCheckedChangeListener(null);
                                mCheckBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AlertDialogMessage message = new AlertDialogMessage(mContext,
                                                mContext.getResources().getString(R.string.low_resolution_warning),
                                                mContext.getResources().getString(R.string.resolution_warning), 1);
                                        message.show();
                                    }
                                });
                            } else if (utility.isThisCoverCheckedPreviusly(mList.get(position)) || isFileExist(mList.get(position).getUrl())) {

                                mCheckBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The same seeding and toggling as in the literal-10 case.
                                        if (photoCounter == 0) {
                                            photoCounter = Singleton.getInstance(mContext).checkedPhotoModelList.size();
                                        }
                                        //if it is not cover replace, add it to addphoto request
                                        if (!utility.isThisCoverCheckedPreviusly(mList.get(position))) {

                                            CheckBox cb = (CheckBox) view;
                                            if (cb.isChecked()) {


                                                mCheckBox.setChecked(true);
                                                img_check.setVisibility(View.VISIBLE);
                                                img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);

                                                Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.add(mList.get(position));
                                                tempAddPhotoRequestList.add(mList.get(position));

                                            } else {
                                                mCheckBox.setChecked(false);
                                                img_check.setVisibility(View.VISIBLE);
                                                img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);

                                                utility.removeCheckedAddPhotoModel(mList.get(position));
                                                utility.removeTempCheckedPhotoModel(mList.get(position));

                                            }

                                        }

                                        // For example, with 10 earlier photos seeded and 2 new
                                        // picks, the label reads "12 Selected".
                                        int selectedItems = tempAddPhotoRequestList.size() + photoCounter;

                                        PhotoPickerActivity.selectedCountTxt.setText(selectedItems + " Selected");
                                    }
                                });


                            }
                            // Zoom passes 9 as the service-type extra for these rows.
                            zoomView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Singleton.getInstance(mContext).slidePhotoList = mList;
                                    Intent i = new Intent(mContext, ZoomedSlidePhotoActivity.class);
                                    i.putExtra("position", position);
                                    i.putExtra("serviceType", 9);
                                    mContext.startActivity(i);
                                }
                            });

                        break;
                }


            }
        }
        // Set on every path, so tapping the warning icon shows the low-resolution dialog whatever
        // mode the row was bound in.
        warningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogMessage message=new AlertDialogMessage(mContext,
                        mContext.getResources().getString(R.string.low_resolution_warning),
                        mContext.getResources().getString(R.string.resolution_warning),1);
                message.show();
            }
        });



        return convertView;
    }


    /**
     * Shows the too-many-photos dialog once the shared selection holds 100 or more photos (size
     * above 99).
     */
    private void restrictMaxPhotosSelection() {
        if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>99){
            AlertDialogMessage message=new AlertDialogMessage(mContext,
                    mContext.getResources().getString(R.string.too_many_photos_title),
                    mContext.getResources().getString(R.string.too_many_photos_msg),4);
            message.show();
        }
    }
    private View _convertView;

    /**
     * Enables the select/unselect control and gives it the active colour when the shared selection
     * holds at least one photo; otherwise it greys and disables it. It reads
     * PhotoPickerActivity.selectUnselect, which must already be set.
     */
    private void enableDisableUnselectAll() {
        if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>0) {
            PhotoPickerActivity.selectUnselect.setEnabled(true);
            PhotoPickerActivity.selectUnselect.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
        }
        else
        {
            PhotoPickerActivity.selectUnselect.setEnabled(false);
            PhotoPickerActivity.selectUnselect.setTextColor(mContext.getResources().getColor(R.color.mivitec_disabled_text_color));
        }
    }

    /**
     * Sets each row's checked flag from the shared selection, updates the label and next button
     * for the current mode, then redraws so getView rebinds the visible rows.
     */
    public void refreshCheckedItem() {

        for(int i=0;i<mList.size();i++){
            if (utility.isThisDataCheckedPreviusly(mList.get(i))) {
                mList.get(i).setChecked(true);
            }
            else{
                mList.get(i).setChecked(false);
            }
        }

        // Cover and add-photo-request modes update only the label. The count includes the
        // temporary list but is shown only when the shared selection is non-empty: 5 shared and 2
        // temporary show "7 Selected", while 0 shared shows the prompt even with temporary picks.
        if(Singleton.getInstance(mContext).pageFrom!=null) {
            if (Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("book") || Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>0)
                    PhotoPickerActivity.selectedCountTxt.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size()+tempAddPhotoRequestList.size()+ " Selected");
                else
                    PhotoPickerActivity.selectedCountTxt.setText(mContext.getString(R.string.tap_30_photos));

            }else{
                // Any other non-null pageFrom uses the 30-photo rule: 30 or more shows the count
                // and enables next, and below that the prompt replaces the count.
                if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>=30){
                    PhotoPickerActivity.selectedCountTxt.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size()+ " Selected");
                    PhotoPickerActivity.nextButton.setEnabled(true);
                    PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
                }else {
                    PhotoPickerActivity.selectedCountTxt.setText(mContext.getString(R.string.tap_30_photos));
                    PhotoPickerActivity.nextButton.setEnabled(false);
                    PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_disabled_text_color));
                }

            }
        }else
        {
            // With no pageFrom, 30 or more enables next; from 1 to 29 the count is shown but next
            // stays disabled; 0 shows the prompt.
            if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>=30){
                PhotoPickerActivity.selectedCountTxt.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size()+" Selected");
                PhotoPickerActivity.nextButton.setEnabled(true);
                PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_socialtextcolor));
            }
            else {
                if(Singleton.getInstance(mContext).checkedPhotoModelList.size()>0)
                    PhotoPickerActivity.selectedCountTxt.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size()+" Selected");
                else
                    PhotoPickerActivity.selectedCountTxt.setText(mContext.getString(R.string.tap_30_photos));

                PhotoPickerActivity.nextButton.setEnabled(false);
                PhotoPickerActivity.nextButton.setTextColor(mContext.getResources().getColor(R.color.mivitec_disabled_text_color));
            }
        }
        // The redraw comes last so that rebinding sees the updated flags and label.
        notifyDataSetChanged();
    }
    /**
     * Reports whether a file exists at the given path. The argument must be non-null because the
     * File constructor rejects null.
     */
    private boolean isFileExist(String filePath) {

        File file = new File(filePath);

        if (file.exists()){
            return true;}
        else{
            return false;}
    }
}
