package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.libs.widget.CircleImageView;

public class GroupInfoActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from the source, and its message names the field
   * and methods involved. Each bound view gets its own listener objects, and all of them forward
   * to the same activity methods.
   */
  public static void inject(ButterKnife.Finder finder, final GroupInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msi_group_nickname, "field 'msi_group_nickname', method 'handlerClick', and method 'onViewTouch'");
    target.msi_group_nickname = (MySpecialItemView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$1(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$12(target));
    target.iv_sex = (ImageView) finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.ll_cb, "field 'll_cb', method 'handlerClick', and method 'onViewTouch'");
    target.ll_cb = (LinearLayout) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$14(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$15(target));
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit', method 'handlerClick', and method 'onViewTouch'");
    target.tv_edit = (TextView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$16(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$17(target));
    view = finder.findRequiredView(source, R.id.msi_report, "field 'msi_report', method 'handlerClick', and method 'onViewTouch'");
    target.msi_report = (MySpecialItemView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$18(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$19(target));
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back', method 'handlerClick', and method 'onViewTouch'");
    target.iv_back = (ImageView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$20(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit', method 'handlerClick', and method 'onViewTouch'");
    target.tv_exit = (TextView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$3(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.cb_hinder_news, "field 'cb_hinder_news', method 'checkChanged', and method 'onViewTouch'");
    target.cb_hinder_news = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new GroupInfoActivity$$ViewInjector$5(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$6(target));
    target.civ_head = (CircleImageView) finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head', method 'handlerClick', and method 'onViewTouch'");
    target.rl_head = (RelativeLayout) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$7(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$8(target));
    view = finder.findRequiredView(source, R.id.msi_member, "field 'msi_member', method 'handlerClick', and method 'onViewTouch'");
    target.msi_member = (MySpecialItemView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$9(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$10(target));
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.ll_interval = (LinearLayout) finder.findRequiredView(source, R.id.ll_interval, "field 'll_interval'");
    view = finder.findRequiredView(source, R.id.msi_group_qr_code, "field 'msi_group_qr_code', method 'handlerClick', and method 'onViewTouch'");
    target.msi_group_qr_code = (MySpecialItemView) view;
    view.setOnClickListener(new GroupInfoActivity$$ViewInjector$11(target));
    view.setOnTouchListener(new GroupInfoActivity$$ViewInjector$13(target));
    target.tv_bb_number = (TextView) finder.findRequiredView(source, R.id.tv_bb_number, "field 'tv_bb_number'");
    target.tv_desc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
  }

  /**
   * Clears only the view fields, and the listeners stay attached to the views.
   */
  public static void reset(GroupInfoActivity target) {
    target.msi_group_nickname = null;
    target.iv_sex = null;
    target.ll_cb = null;
    target.tv_edit = null;
    target.msi_report = null;
    target.iv_back = null;
    target.tv_exit = null;
    target.cb_hinder_news = null;
    target.civ_head = null;
    target.rl_head = null;
    target.msi_member = null;
    target.tv_name = null;
    target.ll_interval = null;
    target.msi_group_qr_code = null;
    target.tv_bb_number = null;
    target.tv_desc = null;
  }
}
