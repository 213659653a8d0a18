/*
 * Binds TouchToShowView's rounded image field to the view with id iv_rounded and sends its clicks,
 * debounced, to handleClick; reset clears the field again.
 */
package com.bridetra.bb.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

public class TouchToShowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TouchToShowView target, Object source) {
    View view;
    // Throws if the id is missing from the source, naming the field and the method in the message.
    view = finder.findRequiredView(source, R.id.iv_rounded, "field 'iv_rounded' and method 'handleClick'");
    target.iv_rounded = (RoundedImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.handleClick(view);
        }
      });
  }

  public static void reset(TouchToShowView target) {
    target.iv_rounded = null;
  }
}
