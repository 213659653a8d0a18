/*
 * Keeps the image and label of the camera tile that ImagePickerAdapter shows at position 0, plus
 * the owning adapter.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.TextView;

import com.bridetra.bb.widget.NetWorkImageView;

/**
 * 拍照panel
 *
 */
class CameraViewHolder{
    final ImagePickerAdapter adapter;
    NetWorkImageView image;
    TextView label;

    CameraViewHolder(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }
}
