/*
 * Builds the list of page layouts from the bundled layout.json asset, one LayoutModel per entry of
 * its layouts array. parseLayoutModel reads the common fields, then hands the staticBoxes,
 * textBoxes and photoBoxes arrays to the three helpers. Each helper turns one array into a list of
 * box models with size and x/y position. A box list is read only when its count field is non-zero,
 * and cover pages are the only type given static and text boxes. Failures are logged and
 * swallowed, so callers get a list that may be shorter than the asset.
 */
package com.mivitec.app.modelParser;

import android.content.Context;
import android.util.Log;

import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photoLayout.StaticBoxModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutModelParser {
    /**
     * Needed by Utility to open the asset; package-private and set only by the constructor.
     */
    Context context ;

    public LayoutModelParser(Context context){
        this.context = context ;
    }

    /**
     * Reads and parses the asset on every call, so each call returns new model objects. Any
     * exception, such as a missing key or malformed asset text, stops the loop and returns the
     * layouts added so far, logged under the tag Error.
     */
    public ArrayList<LayoutModel> parseLayoutModel(){
        ArrayList<LayoutModel> mGalleryModelList = new ArrayList<>();
        try {
            Utility utility = new Utility(context);
            String jsonString = utility.loadJSONFromAsset("layout.json");
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("layouts");
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutModel layoutPageModel = new LayoutModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                layoutPageModel.set_id(jsonObject.getString("_id"));
                layoutPageModel.setLayoutNumber(jsonObject.getString("layoutNumber"));
                layoutPageModel.setType(jsonObject.getString("type"));
                layoutPageModel.setDefault(jsonObject.getBoolean("isDefault"));
                layoutPageModel.setEnabled(jsonObject.getBoolean("isEnabled"));

                // The type match ignores case, so both cover and Cover take this branch; for any
                // other type the static and text box lists and their counts are never set here.
                if (jsonObject.getString("type").equalsIgnoreCase("cover")) { //proccess json for cover type
                    // Example: numOfStaticBoxes 2 and numOfTextBoxes 0 give a two-item static
                    // list, leave setTextBoxes uncalled and record counts 2 and 0. The stored
                    // counts come from the count fields, not from the sizes of the parsed lists.
                    if (jsonObject.getInt("numOfStaticBoxes") != 0) {   //getting static box data
                        layoutPageModel.setStaticBoxes(getStaticBoxData(jsonObject.getJSONArray("staticBoxes")));
                    } else layoutPageModel.setStaticBoxes(new ArrayList<StaticBoxModel>()); // the cover views iterate it
                    // Unlike static boxes, no empty list is set when the count is 0.
                    if (jsonObject.getInt("numOfTextBoxes") != 0) {
                        layoutPageModel.setTextBoxes(getTextBoxData(jsonObject.getJSONArray("textBoxes"))); //getting text box data for textboxes
                    }
                    layoutPageModel.setNumOfStaticBoxes(jsonObject.getInt("numOfStaticBoxes"));  //setting number of static boxes
                    layoutPageModel.setNumOfTextBoxes(jsonObject.getInt("numOfTextBoxes"));
                }
                // Photo boxes apply to any layout type, but only when the count key exists;
                // without it, neither a list nor a count is set. A count of 0 records 0 without
                // calling setPhotoBoxes.
                if (jsonObject.has("numOfPhotoBoxes")) {
                    if (jsonObject.getInt("numOfPhotoBoxes") != 0) {
                        layoutPageModel.setPhotoBoxes(getPhotoBoxData(jsonObject.getJSONArray("photoBoxes")));
                    }
                    layoutPageModel.setNumOfPhotoBoxes(jsonObject.getInt("numOfPhotoBoxes"));
                }

                // Required for every layout: if any of these keys is missing, the throw drops this
                // layout and all after it.
                layoutPageModel.setBgColor(jsonObject.getString("bgColor"));
                layoutPageModel.setPageHeight(jsonObject.getInt("height"));
                layoutPageModel.setPageWidth(jsonObject.getInt("width"));
                layoutPageModel.setLayoutOrder(jsonObject.getString("layoutOrder"));
                mGalleryModelList.add(layoutPageModel);
            }
        } catch (Exception e) {
            Log.e("Error", e.toString());
            e.printStackTrace();
        }
        //return model list
        return mGalleryModelList;
    }
    /**
     * Each element must have every key read below. A missing key, or a value that cannot be read
     * as a number, throws JSONException, which ends the loop and returns the boxes parsed before
     * it without failing the layout.
     */
    public ArrayList<StaticBoxModel> getStaticBoxData(JSONArray jsonArray) { //method used to get the static boxes on retrieval of static box data
        ArrayList<StaticBoxModel> mStaticModelList = new ArrayList<>();
        StaticBoxModel staticBoxModel = null;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                staticBoxModel = new StaticBoxModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                staticBoxModel.set_id(jsonObject.getString("_id"));
                staticBoxModel.setThumburl(jsonObject.getString("thumburl"));
                staticBoxModel.setUrl(jsonObject.getString("url"));
                staticBoxModel.setHeight(jsonObject.getInt("height"));
                staticBoxModel.setWidth(jsonObject.getInt("width"));
                staticBoxModel.setXcoordinate(jsonObject.getInt("x"));
                staticBoxModel.setYcoordinate(jsonObject.getInt("y"));  //each box's data is saved in a separate object
                mStaticModelList.add(staticBoxModel);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return mStaticModelList;
    }
    /**
     * Same partial-result rule as getStaticBoxData. Every text box needs all fifteen keys, with
     * sizes, position, alignments, line height, kerning and capitalization read as ints.
     */
    public ArrayList<TextBoxModel> getTextBoxData(JSONArray jsonArray) { //method used to get the text boxes on retrieval of text box data
        ArrayList<TextBoxModel> mTextModelList = new ArrayList<>();
        TextBoxModel textBoxModel = null;
        try{
                for (int i =0 ; i<jsonArray.length() ; i++){
                    textBoxModel = new TextBoxModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    textBoxModel.setText(jsonObject.getString("text"));
                    textBoxModel.set_id(jsonObject.getString("_id"));
                    textBoxModel.setFontColor(jsonObject.getString("fontColor"));
                    textBoxModel.setFontSize(jsonObject.getInt("fontSize"));
                    textBoxModel.setHeight(jsonObject.getInt("height"));
                    textBoxModel.setWidth(jsonObject.getInt("width"));
                    textBoxModel.setXcoordinate(jsonObject.getInt("x"));
                    textBoxModel.setYcoordinate(jsonObject.getInt("y"));
                    textBoxModel.sethAlignment(jsonObject.getInt("hAlignment"));
                    textBoxModel.setvAlignment(jsonObject.getInt("vAlignment"));
                    textBoxModel.setFont(jsonObject.getString("font"));
                    textBoxModel.setLineHeight(jsonObject.getInt("lineHeight"));
                    textBoxModel.setTag(jsonObject.getString("tag"));
                    textBoxModel.setKerning(jsonObject.getInt("kerning"));
                    textBoxModel.setCapitalization(jsonObject.getInt("capitalization"));
                    mTextModelList.add(textBoxModel);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTextModelList;
    }

    /**
     * Reads only id, size and x/y position per photo box; like the other helpers, it returns the
     * boxes parsed before any failing element.
     */
    public ArrayList<PhotoBoxModel> getPhotoBoxData(JSONArray jsonArray) {
        ArrayList<PhotoBoxModel> mPhotoboxmodelList = new ArrayList<>();
        PhotoBoxModel photoBoxModel = null;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                photoBoxModel = new PhotoBoxModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                photoBoxModel.setId(jsonObject.getString("_id"));
                photoBoxModel.setHeight(jsonObject.getInt("height"));
                photoBoxModel.setWidth(jsonObject.getInt("width"));
                photoBoxModel.setxCoordinate(jsonObject.getInt("x"));
                photoBoxModel.setyCoordinate(jsonObject.getInt("y"));
                mPhotoboxmodelList.add(photoBoxModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mPhotoboxmodelList;
    }

}
