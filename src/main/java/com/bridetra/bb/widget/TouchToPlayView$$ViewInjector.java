/*
 * Binds the image view of a TouchToPlayView from its layout by id, failing through
 * findRequiredView if it is absent; reset sets the field back to null.
 */
package com.bridetra.bb.widget;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bridetra.res.R;

public class TouchToPlayView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bridetra.bb.widget.TouchToPlayView target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
  }

  public static void reset(com.bridetra.bb.widget.TouchToPlayView target) {
    target.image = null;
  }
}
