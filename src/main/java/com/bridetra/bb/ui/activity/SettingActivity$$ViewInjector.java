/*
 * Binds the settings screen's views to the fields of a SettingActivity and sends their clicks and
 * touches back to it. inject looks up each view by id, casts it and stores it in its field. It
 * also attaches a click listener and a touch listener to seven of the nine views. reset later
 * nulls all nine fields. Each listener class keeps the activity it was built with and forwards to
 * either handlerClick or onViewTouch, so every bound item shares those two handlers and is told
 * apart by the view it passes in.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;
import butterknife.internal.DebouncingOnClickListener;
import android.view.MotionEvent;

public class SettingActivity$$ViewInjector {
  /**
   * source is the object searched for views; ButterKnife.inject(this) passes the activity itself.
   * findRequiredView throws rather than returning null when an id is absent, and the description
   * string names the field and methods in that error.
   */
  public static void inject(ButterKnife.Finder finder, SettingActivity target, Object source) {
    // btn_right and title get a field but no listeners, so taps on them reach neither handler.
    target.btn_right = (TextView) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    // One local is reused for each item, so the same reference is cast into the field and then
    // given its listeners.
    View view;
    view = finder.findRequiredView(source, R.id.msi_check_update, "field 'msi_check_update', method 'handlerClick', and method 'onViewTouch'");
    target.msi_check_update = (MySpecialItemView) view;
    // If onViewTouch returns true, Android skips the view's own touch processing, so this click
    // listener would not fire for that gesture.
    view.setOnClickListener(new MsiCheckUpdateClickListener(target));
    view.setOnTouchListener(new MsiCheckUpdateTouchListener(target));
    view = finder.findRequiredView(source, R.id.msi_feedback, "field 'msi_feedback', method 'handlerClick', and method 'onViewTouch'");
    target.msi_feedback = (MySpecialItemView) view;
    view.setOnClickListener(new MsiFeedbackClickListener(target));
    view.setOnTouchListener(new MsiFeedbackTouchListener(target));
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit', method 'handlerClick', and method 'onViewTouch'");
    target.tv_exit = (TextView) view;
    view.setOnClickListener(new TvExitClickListener(target));
    view.setOnTouchListener(new TvExitTouchListener(target));
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back', method 'handlerClick', and method 'onViewTouch'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(new BtnBackClickListener(target));
    view.setOnTouchListener(new BtnBackTouchListener(target));
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.msi_clear_all_message, "field 'msi_clear_all_message', method 'handlerClick', and method 'onViewTouch'");
    target.msi_clear_all_message = (MySpecialItemView) view;
    view.setOnClickListener(new MsiClearAllMessageClickListener(target));
    view.setOnTouchListener(new MsiClearAllMessageTouchListener(target));
    view = finder.findRequiredView(source, R.id.msi_clear_table_message, "field 'msi_clear_table_message', method 'handlerClick', and method 'onViewTouch'");
    target.msi_clear_table_message = (MySpecialItemView) view;
    view.setOnClickListener(new MsiClearTableMessageClickListener(target));
    view.setOnTouchListener(new MsiClearTableMessageTouchListener(target));
    view = finder.findRequiredView(source, R.id.msi_number_manager, "field 'msi_number_manager', method 'handlerClick', and method 'onViewTouch'");
    target.msi_number_manager = (MySpecialItemView) view;
    view.setOnClickListener(new MsiNumberManagerClickListener(target));
    view.setOnTouchListener(new MsiNumberManagerTouchListener(target));
  }

  /**
   * Clears only the field references. The listeners stay set on the views, and each listener still
   * holds the activity.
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

  /**
   * Extends ButterKnife's debouncing listener, which filters rapid repeat clicks before calling
   * doClick, and hands the update-check item's click to handlerClick.
   */
  static class MsiCheckUpdateClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    MsiCheckUpdateClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Returns onViewTouch's result unchanged, so the activity decides whether the clear-all item
   * consumes the touch.
   */
  static class MsiClearAllMessageTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    MsiClearAllMessageTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * handlerClick branches on the view's id, so the clear-table item's view is passed through as
   * received.
   */
  static class MsiClearTableMessageClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    MsiClearTableMessageClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Touch forwarder for the clear-table item, with the same return contract as the other touch
   * listeners.
   */
  static class MsiClearTableMessageTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    MsiClearTableMessageTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Click forwarder for the number-manager item; handlerClick opens NumberManagerActivity for it.
   */
  static class MsiNumberManagerClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    MsiNumberManagerClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Touch forwarder for the number-manager item.
   */
  static class MsiNumberManagerTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    MsiNumberManagerTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Touch forwarder for the update-check item.
   */
  static class MsiCheckUpdateTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    MsiCheckUpdateTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Click forwarder for the feedback item; handlerClick opens FeedBackActivity for it.
   */
  static class MsiFeedbackClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    MsiFeedbackClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Touch forwarder for the feedback item.
   */
  static class MsiFeedbackTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    MsiFeedbackTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Click forwarder for the exit item; handlerClick shows the logout sheet for it.
   */
  static class TvExitClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    TvExitClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Touch forwarder for the exit item.
   */
  static class TvExitTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    TvExitTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Click forwarder for the back button; handlerClick closes the screen through the activity stack
   * manager.
   */
  static class BtnBackClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    BtnBackClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Touch forwarder for the back button.
   */
  static class BtnBackTouchListener implements View.OnTouchListener {
    private final SettingActivity activity;

    BtnBackTouchListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Click forwarder for the clear-all item; handlerClick shows a toast and dispatches an event
   * through the core controller for it.
   */
  static class MsiClearAllMessageClickListener extends DebouncingOnClickListener {
    private final SettingActivity activity;

    MsiClearAllMessageClickListener(SettingActivity settingActivity) {
      this.activity = settingActivity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }
}
