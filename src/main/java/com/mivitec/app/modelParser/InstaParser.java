/*
 * Turns a JSON media listing response into PhotoModel objects for the photo picker, one per entry
 * of the data array. parseInstaModel first records the next-page URL in the static
 * PhotoPickerActivity.paginationUrl, so code that fetches the next page relies on this side
 * effect. It then reads each entry's image size and URL from the images object, or from a media
 * array when that object has no resolution entry. Every JSON key comes from a string resource
 * through the Context, and each model is stamped with the id held by the InstagramSession built in
 * the constructor.
 */
package com.mivitec.app.modelParser;

import android.content.Context;

import com.mivitec.app.R;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.sharepreferences.InstagramSession;
import com.mivitec.app.ui.PhotoPickerActivity;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstaParser {
    /**
     * Resolves every JSON key name from string resources and is also used to build the session
     * below.
     */
    private Context mContext;
    /**
     * Created once per parser; its id is copied into the original id of every photo that gets its
     * size and URL set.
     */
    private InstagramSession instagramSession;

    public InstaParser(Context context){
       mContext = context ;
       instagramSession = new InstagramSession(mContext);
    }

    /**
     * Returns an empty list when the text does not parse or has no data array. Any exception
     * midway stops the loop and returns the models already added; the stack trace is printed
     * instead of rethrown.
     */
    public ArrayList<PhotoModel> parseInstaModel(String jsonString){

        ArrayList<PhotoModel> mGalleryModelList = new ArrayList<>();
        try
        {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONObject jsonPaginationObject = null;
            // Only a local copy; the value the picker reads is the static field on
            // PhotoPickerActivity. With no pagination object that static field keeps whatever an
            // earlier response stored, while a pagination object without a next URL clears it to
            // null.
            String paginationUrl ;

           //getting pagination object from json respnse
            if(!jsonRootObject.isNull(mContext.getString(R.string.TAG_PAGINATION)) &&  jsonRootObject.has(mContext.getString(R.string.TAG_PAGINATION)))
            {
                jsonPaginationObject = jsonRootObject.getJSONObject(mContext.getString(R.string.TAG_PAGINATION));

                if(!jsonPaginationObject.isNull(mContext.getString(R.string.TAG_NEXT_URL)) && jsonPaginationObject.has(mContext.getString(R.string.TAG_NEXT_URL)))
                {
                    paginationUrl = jsonPaginationObject.getString(mContext.getString(R.string.TAG_NEXT_URL));
                    PhotoPickerActivity.paginationUrl = paginationUrl ;
                }
                else
                {
                    PhotoPickerActivity.paginationUrl = null;
                }
            }


            //Get the instance of JSONArray that contains JSONObjects

            JSONArray jsonArray = jsonRootObject.getJSONArray(mContext.getString(R.string.TAG_DATA));

            //Iterate the jsonArray and build a PhotoModel from each JSONObject
            for(int i=0; i < jsonArray.length(); i++)
            {
                // A model is added at the end of every iteration, even when neither the resolution
                // branch nor the media branch matches; such a model carries only takenAt.
                PhotoModel photoModel = new PhotoModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws when the id or creation date is missing, which ends the whole
                // parse through the catch below while keeping earlier entries.
                String externalPhotoid = jsonObject.getString(mContext.getString(R.string.TAG_ID));
                String takenAt = jsonObject.getString(mContext.getString(R.string.TAG_CREATED_DATE_TIME)); //creating date
                photoModel.setTakenAt(takenAt);

                // Read before the branches below, so an entry without an images object throws here
                // and never reaches the media check.
                JSONObject jsonObjectPhotos = jsonObject.getJSONObject(mContext.getString(R.string.TAG_IMAGES));

                //check for the caption  and get the caption
                if(!jsonObject.isNull(mContext.getString(R.string.TAG_CAPTION)) && jsonObject.has(mContext.getString(R.string.TAG_CAPTION)))
                {
                    JSONObject jsonCaption = jsonObject.getJSONObject(mContext.getString(R.string.TAG_CAPTION));
                }

                /**
                 * get the image details
                 * */

                if(jsonObjectPhotos.has(mContext.getString(R.string.TAG_RESOLUTION)))
                {

                    JSONObject jsonObjectResolution = jsonObjectPhotos.getJSONObject(mContext.getString(R.string.TAG_RESOLUTION));

                    /*get height ,width and url of each array*/
                    double height = jsonObjectResolution.getDouble(mContext.getString(R.string.TAG_HEIGHT));
                    double width = jsonObjectResolution.getDouble(mContext.getString(R.string.TAG_WIDTH));
                    String url = jsonObjectResolution.getString(mContext.getString(R.string.TAG_URL));
                    String fileType = Utility.getImageFileType(url);

                        photoModel.setWidth(width);
                        photoModel.setHeight(height);
                        photoModel.setFileType(fileType);
                        photoModel.setSource("ig");
                        photoModel.setUrl(url);
                        photoModel.setFavorite(false);
                        photoModel.setNew(false);
                        photoModel.setUsable(true);
                        photoModel.setOriginalId(instagramSession.getId());
                        // set distanceFromHome default distance value
                        photoModel.setDistanceFromHome(0);
                        photoModel.setExternalPhotoId(externalPhotoid);

                }

                /**
                 * otherwise read the images from the media list
                 * */
                else if(jsonObject.has(mContext.getString(R.string.TAG_MEDIA)))
                {
                    // Taken only when the images object lacks the resolution key.
                    JSONArray jsonArrayMedia = jsonObject.getJSONArray(mContext.getString(R.string.TAG_MEDIA));

                    //looping through the list for fetching photo resolutions
                    for(int j =0 ; j< jsonArrayMedia.length(); j++)
                    {
                        // Each pass writes the same photoModel, so with several media entries the
                        // model keeps the size and URL of the last one; with three entries, only
                        // index 2's values remain. An empty media array leaves the model with just
                        // takenAt.
                        JSONObject jsonObjectMedia = jsonArrayMedia.getJSONObject(j);

                        // Both nested objects must exist in each media entry; a missing one throws
                        // and ends the parse.
                        JSONObject jsonObjectResolution = jsonObjectMedia.getJSONObject(mContext.getString(R.string.TAG_IMAGES))
                                .getJSONObject(mContext.getString(R.string.TAG_RESOLUTION));

                        /*get height ,width and url of each array*/
                        double height = jsonObjectResolution.getDouble(mContext.getString(R.string.TAG_HEIGHT));
                        double width = jsonObjectResolution.getDouble(mContext.getString(R.string.TAG_WIDTH));
                        String url = jsonObjectResolution.getString(mContext.getString(R.string.TAG_URL));
                        String fileType = Utility.getImageFileType(url);

                            photoModel.setWidth(width);
                            photoModel.setHeight(height);
                            photoModel.setFileType(fileType);
                            photoModel.setSource("ig");
                            photoModel.setUrl(url);
                            photoModel.setFavorite(false);
                            photoModel.setNew(false);
                            photoModel.setUsable(true);
                            photoModel.setOriginalId(instagramSession.getId());
                            // set distanceFromHome default distance value
                            photoModel.setDistanceFromHome(0);
                            photoModel.setExternalPhotoId(externalPhotoid);
                    }
                }

                mGalleryModelList.add(photoModel);
            }

        }
        catch (Exception e)
        {
            // Errors are only printed, so callers get a partial or empty list and cannot tell it
            // apart from a short response.
            e.printStackTrace();
        }
        //return model list
        return mGalleryModelList;

    }


}
