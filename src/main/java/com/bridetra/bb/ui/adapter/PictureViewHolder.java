/*
 * Holds the thumbnail and selection CheckBox of one picture cell in ImagePickerAdapter, along with
 * that adapter.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.CheckBox;

import com.bridetra.bb.widget.NetWorkImageView;

/**
 * holder
 */
public class PictureViewHolder {
    final ImagePickerAdapter adapter;
    public NetWorkImageView image;
    public CheckBox checkBox;

    public PictureViewHolder(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }
}
