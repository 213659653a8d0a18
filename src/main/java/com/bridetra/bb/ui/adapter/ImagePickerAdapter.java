/*
 * Fills a photo grid whose first cell is a camera tile and whose other cells show one folder's
 * images as square Picasso thumbnails. Positions are shifted by one against the image list, so
 * position p shows image p - 1. Each picture cell has a CheckBox, and at most one box is kept
 * checked. Checking a box unchecks the previous one, which is found through the activity by a view
 * id equal to its position. getSelectedPosition reports the checked adapter position, or -1.
 */
package com.bridetra.bb.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bridetra.res.R;
import com.bridetra.bb.util.FormatUtils;
import com.bridetra.bb.widget.NetWorkImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选择集合
 */
public class ImagePickerAdapter extends BaseAdapter {

    private List<String> folderPaths;

    /**
     * 图片集合
     */
    private List<String> imageNames;
    /**
     * Screen width less 15 pixels, and each thumbnail is a third of it. On a 1080-pixel-wide
     * screen that gives 1065 / 3 = 355-pixel squares.
     */
    private int itemWidth;
    /**
     * getItemViewType returns only 0 or 1. Declaring two types lets the list recycle a view only
     * into a cell of the same type, which keeps the tag casts in getView valid.
     */
    final int VIEW_TYPE_COUNT = 2;
    final int VIEW_TYPE_CAMERA = 0;
    final int VIEW_TYPE_PICTURE = 1;
    LayoutInflater inflater;
    Activity activity;
    private AbsListView.LayoutParams gridParams;
    private int gridSpacing;
    /**
     * Adapter position of the last checked box, counting the camera cell. It stays set after
     * unchecking, so hasSelection says whether it is still checked.
     */
    int selectedPosition = -1;
    boolean hasSelection = false;

    public ImagePickerAdapter(List<String> folderPaths, Activity activity) {

        this.folderPaths = folderPaths;
        this.activity = activity;
        imageNames = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        itemWidth = FormatUtils.getDisplayMetrics(activity).widthPixels - 15;
    }

    public String getImageName(int position) {
        return imageNames.get(position - 1);
    }

    /**
     * The checked position, or -1 when nothing is checked.
     */
    public int getSelectedPosition() {
        return hasSelection ? selectedPosition : -1;
    }

    public void setImages(List<String> images) {
        if (images != null) {
            imageNames.clear();
            imageNames.addAll(images);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // One extra cell for the camera tile, so an empty image list still shows one cell.
        return imageNames.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getImageName(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_CAMERA : VIEW_TYPE_PICTURE;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final CameraViewHolder cameraViewHolder;
        final PictureViewHolder pictureViewHolder;
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_CAMERA:
                    cameraViewHolder = new CameraViewHolder(this);
                    convertView = inflater.inflate(R.layout.take_photo, null);
                    cameraViewHolder.image = (NetWorkImageView) convertView.findViewById(R.id.camera_img);
                    cameraViewHolder.label = (TextView) convertView.findViewById(R.id.tv_textview);
                    convertView.setTag(cameraViewHolder);
                    pictureViewHolder = null;
                    break;
                case VIEW_TYPE_PICTURE:
                    convertView = inflater.inflate(R.layout.grid_item, null);
                    pictureViewHolder = new PictureViewHolder(this);
                    pictureViewHolder.image = (NetWorkImageView) convertView.findViewById(R.id.grid_image);
                    pictureViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.id_item_select);
                    convertView.setTag(pictureViewHolder);
                    cameraViewHolder = null;
                    break;
                default:
                    cameraViewHolder = null;
                    pictureViewHolder = null;
                    break;
            }
        } else {
            switch (type) {
                case VIEW_TYPE_CAMERA:
                    cameraViewHolder = (CameraViewHolder) convertView.getTag();
                    pictureViewHolder = null;
                    break;
                case VIEW_TYPE_PICTURE:
                    pictureViewHolder = (PictureViewHolder) convertView.getTag();
                    cameraViewHolder = null;
                    break;
                default:
                    cameraViewHolder = null;
                    pictureViewHolder = null;
                    break;
            }
        }

        if (type == VIEW_TYPE_PICTURE) {
            pictureViewHolder.image.setTag(getImageName(position));

            String dir = folderPaths.get(0);
            if (dir != null) {
                dir = "/" + dir;
            }

            Picasso.with(activity).
                    load("file:/" + dir + "/" + getImageName(position)).
                    placeholder(R.drawable.friends_sends_pictures_no).
                    resize(itemWidth / 3, itemWidth / 3).centerCrop().into(pictureViewHolder.image);

            // 以位置作为CheckBox的id，以便找回上次选中的CheckBox
            pictureViewHolder.checkBox.setId(position);
            // Replaced before setChecked below, so the state set during binding reaches the
            // listener for this position rather than one left from the view's previous position.
            pictureViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Trace with box 2 checked and box 5 then checked: box 2 is found by id
                        // and unchecked, and its own listener clears hasSelection. Then
                        // selectedPosition becomes 5 and hasSelection true. If no attached box
                        // carries the old id, findViewById returns null and the old state is
                        // simply overwritten.
                        if (selectedPosition != -1) {
                            CheckBox checkBox = (CheckBox) activity.findViewById(selectedPosition);
                            if (checkBox != null && position != selectedPosition) {
                                checkBox.setChecked(false);
                            }
                            hasSelection = false;
                        }
                        selectedPosition = buttonView.getId();
                        hasSelection = true;
                    }
                    // Only unchecking the recorded box clears the flag, so boxes unchecked during
                    // rebinding leave the selection alone.
                    if (!isChecked && selectedPosition == position) {
                        hasSelection = false;
                    }
                }
            });

            // Restores the checked state on a recycled cell. For the selected position, the
            // listener finds this same box by its id and leaves it checked.
            if (position == selectedPosition && hasSelection) {
                pictureViewHolder.checkBox.setChecked(true);
            } else {
                pictureViewHolder.checkBox.setChecked(false);
            }

        } else if (type == VIEW_TYPE_CAMERA) {
            cameraViewHolder.label.setText("拍摄照片");
            cameraViewHolder.image.setImageResource(R.drawable.signup_avatarcamera_white);
        }


        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
