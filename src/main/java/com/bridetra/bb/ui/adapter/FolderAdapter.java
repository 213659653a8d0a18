/*
 * Lists image folders, each row showing the folder's first image, its name and its image count.
 * setFolders copies the given list into the adapter's own list and refreshes the view, while a
 * null list is ignored and the old rows remain. Row views are reused through a FolderViewHolder
 * kept as the view tag.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.res.R;
import com.bridetra.bb.data.model.ImageFloder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览文件夹的Adapter
 *
 */
public class FolderAdapter extends BaseAdapter {
    /**
     * 文件夹集合
     */
    private List<ImageFloder> folders = new ArrayList<>();
    LayoutInflater inflater;

    public FolderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setFolders(List<ImageFloder> folders) {
        // The list is copied rather than kept, so later changes to the caller's list do not reach
        // the adapter until setFolders is called again.
        if(folders != null){
            this.folders.clear();
            this.folders.addAll(folders);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder viewHolder = null;
        ImageFloder folder = folders.get(position);
        if (convertView == null) {
            viewHolder = new FolderViewHolder(this);
            convertView = inflater.inflate(R.layout.list_dir_item, null);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_dir_item_image);
            viewHolder.countView = (TextView )convertView
                    .findViewById( R.id.id_dir_item_count);
            viewHolder.nameView = (TextView )convertView
                    .findViewById(R.id.id_dir_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FolderViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage("file://" + folder.getFirstImagePath(), viewHolder.icon);

        viewHolder.nameView.setText(folder.getName());
        // Appending "" makes a String, so setText shows the number instead of treating the int as
        // a string resource id.
        viewHolder.countView.setText(folder.getCount() + "");
        return convertView;
    }
}
