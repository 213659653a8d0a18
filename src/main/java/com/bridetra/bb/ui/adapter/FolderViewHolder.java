/*
 * Caches the icon, name and count views of one folder row, with the adapter that created it.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    final FolderAdapter adapter;
    ImageView icon;
    TextView nameView;
    TextView countView;

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }
}
