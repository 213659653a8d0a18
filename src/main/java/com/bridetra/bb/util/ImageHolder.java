/*
 * Bundles a fixed MyImageLoader with mutable url, imageView and bitmap fields that callers fill
 * in.
 */
package com.bridetra.bb.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageHolder {

    final MyImageLoader loader;

    String url;
    ImageView imageView;

    Bitmap bitmap;

    ImageHolder(MyImageLoader loader) {
        this.loader = loader;
    }
}
