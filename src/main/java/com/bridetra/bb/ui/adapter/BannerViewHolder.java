/*
 * Holds the single ImageView of a banner row, stored as the view's tag.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.ImageView;

class BannerViewHolder {
    ImageView image;
}
