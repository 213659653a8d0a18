package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;

/**
 * Binds SettingActivity's view fields and listeners. It runs from ButterKnife.inject, which
 * onCreate calls after setContentView.
 */
public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SettingActivity target, Object source) {
    // btn_right is bound as a field only. No listener is attached to it.
    target.btn_right = (TextView) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    View view;
    // findRequiredView fails if the id is missing, so every id listed here must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.msi_check_update, "field 'msi_check_update', method 'handlerClick', and method 'onViewTouch'");
    target.msi_check_update = (MySpecialItemView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$1(target));
    // Each view gets its own click and touch listener, and both call back into the same target.
    view.setOnTouchListener(new SettingActivity$$ViewInjector$7(target));
    view = finder.findRequiredView(source, R.id.msi_feedback, "field 'msi_feedback', method 'handlerClick', and method 'onViewTouch'");
    target.msi_feedback = (MySpecialItemView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$8(target));
    view.setOnTouchListener(new SettingActivity$$ViewInjector$9(target));
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit', method 'handlerClick', and method 'onViewTouch'");
    target.tv_exit = (TextView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$10(target));
    view.setOnTouchListener(new SettingActivity$$ViewInjector$11(target));
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back', method 'handlerClick', and method 'onViewTouch'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$12(target));
    view.setOnTouchListener(new SettingActivity$$ViewInjector$13(target));
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.msi_clear_all_message, "field 'msi_clear_all_message', method 'handlerClick', and method 'onViewTouch'");
    target.msi_clear_all_message = (MySpecialItemView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$14(target));
    view.setOnTouchListener(new SettingActivity$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.msi_clear_table_message, "field 'msi_clear_table_message', method 'handlerClick', and method 'onViewTouch'");
    target.msi_clear_table_message = (MySpecialItemView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$3(target));
    view.setOnTouchListener(new SettingActivity$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.msi_number_manager, "field 'msi_number_manager', method 'handlerClick', and method 'onViewTouch'");
    target.msi_number_manager = (MySpecialItemView) view;
    view.setOnClickListener(new SettingActivity$$ViewInjector$5(target));
    view.setOnTouchListener(new SettingActivity$$ViewInjector$6(target));
  }

  /**
   * Only the fields are nulled. Listeners set in inject stay attached to the views.
   */
  public static void reset(SettingActivity target) {
    target.btn_right = null;
    target.msi_check_update = null;
    target.msi_feedback = null;
    target.tv_exit = null;
    target.btn_back = null;
    target.title = null;
    target.msi_clear_all_message = null;
    target.msi_clear_table_message = null;
    target.msi_number_manager = null;
  }
}
