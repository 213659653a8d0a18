package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;
import com.bridetra.libs.widget.CircleImageView;

/**
 * Binds each annotated field to its view and attaches the click and long-click listeners. Each
 * clickable view gets its own listener instance, and all of them call handlerClick, which tells
 * the views apart by id.
 */
public class PersonInfoEditActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent from the layout, and the description string names
   * the field and method in that error. Binding order does not matter, since each view is looked
   * up independently.
   */
  public static void inject(Finder finder, final PersonInfoEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_display_card, "field 'll_display_card' and method 'handlerClick'");
    target.ll_display_card = (LinearLayout) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'civ_icon'");
    target.civ_icon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.msi_nickname, "field 'msi_nickname' and method 'handlerClick'");
    target.msi_nickname = (MySpecialItemView) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.ll_head_icon, "field 'll_head_icon' and method 'handlerClick'");
    target.ll_head_icon = (LinearLayout) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.msi_sex, "field 'msi_sex' and method 'handlerClick'");
    target.msi_sex = (MySpecialItemView) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handlerClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$5(target));
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.msi_id, "field 'msi_id' and method 'handlerLongClick'");
    target.msi_id = (MySpecialItemView) view;
    view.setOnLongClickListener(new PersonInfoEditActivity$$ViewInjector$6(target));
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_head_bg, "field 'll_head_bg' and method 'handlerClick'");
    target.ll_head_bg = (LinearLayout) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$7(target));
    view = finder.findRequiredView(source, R.id.msi_signature, "field 'msi_signature' and method 'handlerClick'");
    target.msi_signature = (MySpecialItemView) view;
    view.setOnClickListener(new PersonInfoEditActivity$$ViewInjector$8(target));
    view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
    target.iv_card = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (TextView) view;
  }

  /**
   * Clears every bound field so the activity no longer holds its views. Listeners already attached
   * to those views are left in place.
   */
  public static void reset(PersonInfoEditActivity target) {
    target.ll_display_card = null;
    target.civ_icon = null;
    target.msi_nickname = null;
    target.ll_head_icon = null;
    target.msi_sex = null;
    target.btn_back = null;
    target.iv_bg = null;
    target.msi_id = null;
    target.title = null;
    target.ll_head_bg = null;
    target.msi_signature = null;
    target.iv_card = null;
    target.btn_right = null;
  }
}
