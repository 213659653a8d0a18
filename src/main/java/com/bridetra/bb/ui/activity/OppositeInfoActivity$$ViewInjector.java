package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

/**
 * Binds the views and the click and touch listeners of {@link OppositeInfoActivity}.
 */
public class OppositeInfoActivity$$ViewInjector {
  /**
   * Finds every view in source and stores it on target. findRequiredView fails when an id is
   * missing from the layout, naming the field in its message. The back, add and more buttons each
   * get both a click listener and a touch listener.
   */
  public static void inject(final ButterKnife.Finder finder, final OppositeInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back', method 'handleClick', and method 'onViewTouch'");
    target.iv_back = (ImageView) view;
    view.setOnClickListener(new OppositeInfoActivity$$ViewInjector$1(target));
    view.setOnTouchListener(new OppositeInfoActivity$$ViewInjector$2(target));
    target.iv_sexicon = (ImageView) finder.findRequiredView(source, R.id.iv_sexicon, "field 'iv_sexicon'");
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_id = (TextView) finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add', method 'handleClick', and method 'onViewTouch'");
    target.bt_add = (Button) view;
    view.setOnClickListener(new OppositeInfoActivity$$ViewInjector$3(target));
    view.setOnTouchListener(new OppositeInfoActivity$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more', method 'handleClick', and method 'onViewTouch'");
    target.iv_more = (ImageView) view;
    view.setOnClickListener(new OppositeInfoActivity$$ViewInjector$5(target));
    view.setOnTouchListener(new OppositeInfoActivity$$ViewInjector$6(target));
    target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.tv_sign = (TextView) finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.iv_bg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_icon = (CircleImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
  }

  /**
   * Clears every view field so the activity no longer holds its views. Listeners already set on
   * those views stay in place.
   */
  public static void reset(OppositeInfoActivity target) {
    target.iv_back = null;
    target.iv_sexicon = null;
    target.tv_name = null;
    target.tv_id = null;
    target.bt_add = null;
    target.iv_more = null;
    target.view_title = null;
    target.tv_sign = null;
    target.iv_bg = null;
    target.iv_icon = null;
  }
}
