/*
 * Caches the icon and label views of one share row, with its ShareAdapter.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {
    final ShareAdapter adapter;
    ImageView icon;
    TextView label;

    ShareViewHolder(ShareAdapter adapter) {
        this.adapter = adapter;
    }
}
