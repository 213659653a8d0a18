/*
 * Binds each view of the QR-code screen to its activity field by resource id and sends clicks on
 * the back and right buttons to the activity's one click handler. inject looks up every view
 * through the finder, casts it to the field's type and stores it. The description string names the
 * field, and the method where there is one, for the error raised when a required view is absent.
 * reset later clears the same ten fields. The two listener classes each hold the activity and
 * forward a click to handleClick, which tells the buttons apart by view id.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;

public class GenerateQRCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bridetra.bb.ui.activity.GenerateQRCodeActivity target, Object source) {
    View view;
    // The one local is reused for every lookup, so each listener must be attached right after its
    // own lookup and before the next one.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(new BtnRightClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_arrow, "field 'icon_arrow'");
    target.icon_arrow = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qr_code'");
    target.qr_code = (ImageView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_txt_notice, "field 'tv_txt_notice'");
    target.tv_txt_notice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bb, "field 'tv_bb'");
    target.tv_bb = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(new BtnBackClickListener(target));
    view = finder.findRequiredView(source, R.id.rl_glint, "field 'rl_glint'");
    target.rl_glint = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer refers to views from the released
   * layout.
   */
  public static void reset(com.bridetra.bb.ui.activity.GenerateQRCodeActivity target) {
    target.btn_right = null;
    target.tv_name = null;
    target.title = null;
    target.icon_arrow = null;
    target.qr_code = null;
    target.icon = null;
    target.tv_txt_notice = null;
    target.tv_bb = null;
    target.btn_back = null;
    target.rl_glint = null;
  }

  /**
   * DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap on
   * save writes the image once.
   */
  static class BtnRightClickListener extends DebouncingOnClickListener {
    private final GenerateQRCodeActivity activity;

    BtnRightClickListener(GenerateQRCodeActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  /**
   * Same forwarding as the right button, because both buttons share handleClick.
   */
  static class BtnBackClickListener extends DebouncingOnClickListener {
    private final GenerateQRCodeActivity activity;

    BtnBackClickListener(GenerateQRCodeActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handleClick(view);
    }
  }
}
