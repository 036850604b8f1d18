/*
 * Backs an expandable list in which each group is a photo source and each child is one of that
 * source's albums. Groups come from an ordered list and children from a map keyed by each source's
 * name, so every group's name must be a key in the map. Child rows reuse a recycled view when one
 * is passed in, while group rows are inflated anew on every call. A group's layout depends on its
 * position and on a page flag held in a shared Singleton. Both row kinds shade the selected entry,
 * mark the entry whose name matches the Singleton's last-checked folder name, and load a thumbnail
 * through Glide.
 */
package com.mivitec.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mivitec.app.R;
import com.mivitec.app.models.albums.AlbumListModel;
import com.mivitec.app.models.photos.PhotoSourceModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
Expandable list adapter for photo sources (groups) and their albums (children).
 */
public class AlbumPickerAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private ArrayList<PhotoSourceModel> _listDataHeader;
    /**
     * Albums per source, keyed by PhotoSourceModel.getSourceName() of the matching header entry.
     */
    private HashMap<String, List<AlbumListModel>> _listDataChild;
    /**
     * Reassigned for each child row; it only holds the path checked in the most recent
     * getChildView call.
     */
    private File imageFile;
    /**
     * Source name of the group row most recently drawn by getGroupView.
     */
    private String groupSourceName;
    /**
     * Set to the name of the last drawn group whose name is not one of the three fixed local
     * names.
     */
    private String costcoSourceName;

    public AlbumPickerAdapter(Context context, ArrayList<PhotoSourceModel> listDataHeader, HashMap<String, List<AlbumListModel>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Finds the child list through the group's source name, then takes the child by position;
        // the list must have an entry for that name.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getSourceName()).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final AlbumListModel album = (AlbumListModel) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no recycled view is given; every state below is reset on each
            // call, because a recycled row may still show another album's state.
            convertView = infalInflater.inflate(R.layout.albums_row_item, null);
        }

        if(album.isSelected()){
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.mivitec_expandable_bg_color));
        }else{
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.mivitec_white));
        }

        ImageView imageView = convertView.findViewById(R.id.albumitemimgid);
        TextView txtListChild = convertView.findViewById(R.id.albumitemnameid);

        String albumName = album.getTitle();

        if (albumName != null && albumName.contains("\n")) {
            // Two-line titles: abbreviated first line, second line in small text
            txtListChild.setText(Html.fromHtml(Utility.abbreviateString(albumName.split("\n", -1)[0], _context.getResources().getInteger(R.integer.album_text_limit)) + "<br /><br /><small>" + albumName.split("\n", -1)[1] + "</small>"));
        } else {
            txtListChild.setText(Utility.abbreviateString(albumName, _context.getResources().getInteger(R.integer.album_text_limit)));
        }

        // Child names are matched to the last-checked folder name ignoring case, while group rows
        // compare trimmed names case-sensitively.
        if (albumName != null && Singleton.getInstance(_context).lastCheckedFolderName != null) {
            if (albumName.equalsIgnoreCase(Singleton.getInstance(_context).lastCheckedFolderName)) {
                convertView.findViewById(R.id.iv_last_checked_item).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.iv_last_checked_item).setVisibility(View.GONE);
            }
        } else {
            convertView.findViewById(R.id.iv_last_checked_item).setVisibility(View.GONE);
        }

        final String imgPath = album.getImage();
        imageFile = new File(imgPath);

        // Images not on the device are loaded from the cloud source
        if (!imageFile.exists()) {
            // A path that is not an existing local file is treated as a cloud path: a thumbnail
            // URL is requested using the group's source id.
            String imgURL = Mivitec.dataSource.requestImageUrl(this._listDataHeader.get(groupPosition).getSourceId(), imgPath, MivitecCloudPhotoSize.THUMB);
            // ALL caches both the downloaded data and the decoded image. Only this cloud branch
            // sets an error drawable for failed loads.
            Glide.with(_context).load(imgURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_image_loading)
                    .error(R.drawable.bg_cloud_photo)
                    .signature(new ObjectKey(""+album.getImage())) // key - for getting updated image
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(_context).load(album.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_image_loading)
                    .signature(new ObjectKey(""+album.getImage())) // key - for getting updated image
                    .dontAnimate()
                    .into(imageView);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same name lookup as getChild; the group's name must be present in the child map.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getSourceName()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final PhotoSourceModel album = (PhotoSourceModel) getGroup(groupPosition);
        groupSourceName = this._listDataHeader.get(groupPosition).getSourceName();

        ViewHolderItem viewHolder = new ViewHolderItem();

        LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Group 0 always uses the gallery layout, and group 1 does too when the Singleton's
        // pageFrom equals "book", ignoring case. All other groups use the collapsible header
        // layout.
        if (groupPosition == 0 || ((Singleton.getInstance(_context).pageFrom != null) && Singleton.getInstance(_context).pageFrom.equalsIgnoreCase("book") && groupPosition == 1)) {
            // The passed convertView is ignored and a new row is inflated on every call, so each
            // group row starts from a fresh layout.
            convertView = infalInflater.inflate(R.layout.gallery_item, null);
            viewHolder.imageView = convertView.findViewById(R.id.galleryitemimgid);
            viewHolder.lblListHeader = convertView.findViewById(R.id.galleryitemnameid);
            viewHolder.iv_last_checked_item = convertView.findViewById(R.id.iv_last_checked_item);
            convertView.setTag(viewHolder);

            if (viewHolder.lblListHeader != null) {
                viewHolder.lblListHeader.setText(album.getSourceName());
            }

            // Selected sources get the highlight color and a bold name; others are reset to white
            // and normal weight.
            if(album.isSelected()){
                convertView.setBackgroundColor(_context.getResources().getColor(R.color.mivitec_expandable_bg_color));
                if (viewHolder.lblListHeader != null) {
                    viewHolder.lblListHeader.setTypeface(viewHolder.lblListHeader.getTypeface(), Typeface.BOLD);
                }
            }else{
                convertView.setBackgroundColor(_context.getResources().getColor(R.color.mivitec_white));
                if (viewHolder.lblListHeader != null) {
                    viewHolder.lblListHeader.setTypeface(viewHolder.lblListHeader.getTypeface(), Typeface.NORMAL);
                }
            }

            // The three fixed names, ignoring case, are local sources. Any other source records
            // its name. Both branches load the same image.
            if (groupSourceName != null && !groupSourceName.equalsIgnoreCase("Other Phone Albums") && !groupSourceName.equalsIgnoreCase("Gallery") && !groupSourceName.equalsIgnoreCase("Special Memories")) {
                // This assignment and the name test above rely on groupSourceName, which was read
                // from the same position as album.
                costcoSourceName = album.getSourceName();
                if (viewHolder.imageView != null){
                    Glide.with(_context).load(album.getSouceImgPath())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_loading)
                            .signature(new ObjectKey(""+album.getSouceImgPath())) // key - for getting updated image
                            .dontAnimate()
                            .into(viewHolder.imageView);
                }

            } else {
                if (viewHolder.imageView != null)
                    Glide.with(_context).load(album.getSouceImgPath())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_loading)
                            .signature(new ObjectKey(""+album.getSouceImgPath())) // key - for getting updated image
                            .dontAnimate()
                            .into(viewHolder.imageView);
            }

            if (viewHolder.iv_last_checked_item != null) {
                // Both names are trimmed before a case-sensitive comparison; a null on either side
                // hides the marker.
                if (album.getSourceName() != null && Singleton.getInstance(_context).lastCheckedFolderName != null && album.getSourceName().trim().equals(Singleton.getInstance(_context).lastCheckedFolderName.trim())) {
                    viewHolder.iv_last_checked_item.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_last_checked_item.setVisibility(View.GONE);
                }
            }

        } else {
            convertView = infalInflater.inflate(R.layout.albums_header_item, null);

            // The expanded-state color set further down replaces this background, since the later
            // setBackgroundColor call is the one that shows.
            if(album.isSelected()){
                convertView.setBackgroundColor(_context.getResources().getColor(R.color.mivitec_expandable_bg_color));
            }else{
                convertView.setBackgroundColor(_context.getResources().getColor(R.color.mivitec_white));
            }

            viewHolder.imageViewIndicator = convertView.findViewById(R.id.albumheaderindicatorid);
            viewHolder.imageView = convertView.findViewById(R.id.albumheaderimgid);
            viewHolder.lblListHeader = convertView.findViewById(R.id.albumheadernameid);
            viewHolder.albumcount = convertView.findViewById(R.id.albumcount);

            convertView.setTag(viewHolder);

            if (isExpanded) {
                // Expanded headers get a light grey background and bold labels; collapsed ones get
                // white and normal weight.
                convertView.setBackgroundColor(Color.parseColor("#EBEBEB"));
                if (viewHolder.lblListHeader != null) {
                    viewHolder.lblListHeader.setTypeface(viewHolder.lblListHeader.getTypeface(), Typeface.BOLD);
                }
                if (viewHolder.albumcount != null) {
                    // The count takes the name label's current typeface family, styled bold-italic
                    // here and italic when collapsed.
                    viewHolder.albumcount.setTypeface(viewHolder.lblListHeader.getTypeface(), Typeface.BOLD_ITALIC);
                }

            } else {
                convertView.setBackgroundColor(Color.WHITE);
                if (viewHolder.lblListHeader != null) {
                    viewHolder.lblListHeader.setTypeface(viewHolder.lblListHeader.getTypeface(), Typeface.NORMAL);
                }

                if (viewHolder.albumcount != null) {
                    viewHolder.albumcount.setTypeface(viewHolder.lblListHeader.getTypeface(), Typeface.ITALIC);
                }

            }

            if (groupPosition != 0) {
                if (viewHolder.imageViewIndicator != null) {
                    if (isExpanded) {
                        // The arrow points up while expanded and down while collapsed.
                        viewHolder.imageViewIndicator.setImageResource(R.drawable.ic_arrow_drop_up_36dp);
                    } else {
                        viewHolder.imageViewIndicator.setImageResource(R.drawable.ic_arrow_drop_down_36dp);
                    }
                }
            }

            if (viewHolder.albumcount != null) {
                // A space is appended after the count, so a count of 3 shows as "3 ".
                viewHolder.albumcount.setText(album.getAlbumsCount() + " ");
            }

            if (viewHolder.lblListHeader != null) {
                viewHolder.lblListHeader.setText(album.getSourceName());
            }

            // Same fixed-name test as in the gallery branch; costcoSourceName ends up holding the
            // last such group drawn.
            if (groupSourceName != null && !groupSourceName.equalsIgnoreCase("Other Phone Albums") && !groupSourceName.equalsIgnoreCase("Gallery") && !groupSourceName.equalsIgnoreCase("Special Memories")) {
                costcoSourceName = album.getSourceName();
                if (viewHolder.imageView != null)
                    Glide.with(_context).load(album.getSouceImgPath())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_loading)
                            .signature(new ObjectKey(""+album.getSouceImgPath())) // key - for getting updated image
                            .dontAnimate()
                            .into(viewHolder.imageView);

            } else {
                if (viewHolder.imageView != null)
                Glide.with(_context).load(album.getSouceImgPath())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.bg_image_loading)
                        .signature(new ObjectKey(""+album.getSouceImgPath())) // key - for getting updated image
                        .dontAnimate()
                        .into(viewHolder.imageView);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when the header list or the child lists
        // change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every album row can be selected, so the list delivers child click events for all of
        // them.
        return true;
    }

    /**
     * Holds the row views found for one group row. The gallery layout fills lblListHeader,
     * imageView and iv_last_checked_item. The header layout fills lblListHeader, imageView,
     * imageViewIndicator and albumcount.
     */
    static class ViewHolderItem {
        TextView lblListHeader, albumcount;
        ImageView imageView, iv_last_checked_item, imageViewIndicator;
    }
}
