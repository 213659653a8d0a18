/*
 * Binds the views of GroupInfoActivity's layout to its package-visible fields and wires their
 * event callbacks, then undoes the field binding. inject looks up each id through the finder,
 * casts the found view to the field's type and, for interactive views, attaches listener objects.
 * Every listener class below only keeps the activity and forwards to handlerClick, checkChanged or
 * onViewTouch. reset sets the same sixteen fields back to null. inject has to run after the layout
 * holding these ids is in place, because a missing id makes findRequiredView fail.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import android.view.MotionEvent;

/**
 * Ten views get a forwarding listener plus a touch listener, and the other six are bound as fields
 * only.
 */
public class GroupInfoActivity$$ViewInjector {
  /**
   * source is the object the finder searches for ids. The description string in each lookup only
   * names the field and handlers, so a failure message can say what was being bound.
   */
  public static void inject(ButterKnife.Finder finder, final GroupInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msi_group_nickname, "field 'msi_group_nickname', method 'handlerClick', and method 'onViewTouch'");
    target.msi_group_nickname = (MySpecialItemView) view;
    view.setOnClickListener(new MsiGroupNicknameClickListener(target));
    // The touch listener's result decides the event. If onViewTouch returns true, the view treats
    // the touch as consumed and its own handling does not run, including the click listener set
    // just above.
    view.setOnTouchListener(new MsiGroupNicknameTouchListener(target));
    // Bound as a field only, with no callbacks attached to this view.
    target.iv_sex = (ImageView) finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.ll_cb, "field 'll_cb', method 'handlerClick', and method 'onViewTouch'");
    target.ll_cb = (LinearLayout) view;
    view.setOnClickListener(new LlCbClickListener(target));
    view.setOnTouchListener(new LlCbTouchListener(target));
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit', method 'handlerClick', and method 'onViewTouch'");
    target.tv_edit = (TextView) view;
    view.setOnClickListener(new TvEditClickListener(target));
    view.setOnTouchListener(new TvEditTouchListener(target));
    view = finder.findRequiredView(source, R.id.msi_report, "field 'msi_report', method 'handlerClick', and method 'onViewTouch'");
    target.msi_report = (MySpecialItemView) view;
    view.setOnClickListener(new MsiReportClickListener(target));
    view.setOnTouchListener(new MsiReportTouchListener(target));
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back', method 'handlerClick', and method 'onViewTouch'");
    target.iv_back = (ImageView) view;
    view.setOnClickListener(new IvBackClickListener(target));
    view.setOnTouchListener(new IvBackTouchListener(target));
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit', method 'handlerClick', and method 'onViewTouch'");
    target.tv_exit = (TextView) view;
    view.setOnClickListener(new TvExitClickListener(target));
    view.setOnTouchListener(new TvExitTouchListener(target));
    // The check box reports through a checked-change listener rather than a click listener. The
    // cast to CompoundButton is what exposes setOnCheckedChangeListener.
    view = finder.findRequiredView(source, R.id.cb_hinder_news, "field 'cb_hinder_news', method 'checkChanged', and method 'onViewTouch'");
    target.cb_hinder_news = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CbHinderNewsCheckedChangeListener(target));
    view.setOnTouchListener(new CbHinderNewsTouchListener(target));
    target.civ_head = (CircleImageView) finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head', method 'handlerClick', and method 'onViewTouch'");
    target.rl_head = (RelativeLayout) view;
    view.setOnClickListener(new RlHeadClickListener(target));
    view.setOnTouchListener(new RlHeadTouchListener(target));
    view = finder.findRequiredView(source, R.id.msi_member, "field 'msi_member', method 'handlerClick', and method 'onViewTouch'");
    target.msi_member = (MySpecialItemView) view;
    view.setOnClickListener(new MsiMemberClickListener(target));
    view.setOnTouchListener(new MsiMemberTouchListener(target));
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.ll_interval = (LinearLayout) finder.findRequiredView(source, R.id.ll_interval, "field 'll_interval'");
    view = finder.findRequiredView(source, R.id.msi_group_qr_code, "field 'msi_group_qr_code', method 'handlerClick', and method 'onViewTouch'");
    target.msi_group_qr_code = (MySpecialItemView) view;
    view.setOnClickListener(new MsiGroupQrCodeClickListener(target));
    view.setOnTouchListener(new MsiGroupQrCodeTouchListener(target));
    target.tv_bb_number = (TextView) finder.findRequiredView(source, R.id.tv_bb_number, "field 'tv_bb_number'");
    target.tv_desc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
  }

  /**
   * Only the fields are cleared. The listeners set in inject stay on the views and keep their own
   * reference to the activity.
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

  /**
   * Each click listener extends DebouncingOnClickListener, which drops a click that arrives while
   * a previous one is still being debounced and otherwise calls doClick. All of them route to the
   * single handlerClick, which tells the views apart by id.
   */
  static class MsiGroupNicknameClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    MsiGroupNicknameClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Touch listeners hold the activity and return whatever onViewTouch returns, so the activity
   * decides whether the back button's touch is consumed.
   */
  static class IvBackTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    IvBackTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Sends exit clicks to handlerClick, where the tv_exit branch opens the confirmation sheet.
   */
  static class TvExitClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    TvExitClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class TvExitTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    TvExitTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Passes the new checked state straight through. checkChanged turns it into the group's setting
   * value: 0 when checked and 1 when not.
   */
  static class CbHinderNewsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GroupInfoActivity activity;

    CbHinderNewsCheckedChangeListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      activity.checkChanged(button, isChecked);
    }
  }

  /**
   * The check box also has a touch listener. A touch consumed by onViewTouch would keep the box
   * from toggling, so checkChanged would not fire.
   */
  static class CbHinderNewsTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    CbHinderNewsTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Same forwarding as the other click listeners. The view id passed in selects the branch in
   * handlerClick.
   */
  static class RlHeadClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    RlHeadClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class RlHeadTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    RlHeadTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Member row clicks end in handlerClick starting GroupMemberActivity with the current group.
   */
  static class MsiMemberClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    MsiMemberClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class MsiMemberTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    MsiMemberTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * QR code row clicks end in handlerClick starting GenerateQRCodeActivity with the current group.
   */
  static class MsiGroupQrCodeClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    MsiGroupQrCodeClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * Nickname row touches go through the same onViewTouch as every other bound view, with no
   * per-view touch logic.
   */
  static class MsiGroupNicknameTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    MsiGroupNicknameTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  static class MsiGroupQrCodeTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    MsiGroupQrCodeTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * ll_cb clicks go to handlerClick, separately from cb_hinder_news, whose state changes go to
   * checkChanged.
   */
  static class LlCbClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    LlCbClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class LlCbTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    LlCbTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Edit clicks open GroupInfoEditActivity. updateMemberViews makes the edit view visible only for
   * member status 2.
   */
  static class TvEditClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    TvEditClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class TvEditTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    TvEditTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Report clicks open ReportActivity only when the group has a non-empty id.
   */
  static class MsiReportClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    MsiReportClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class MsiReportTouchListener implements View.OnTouchListener {
    private final GroupInfoActivity activity;

    MsiReportTouchListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Back clicks make handlerClick finish the activity through ActivityStackManager.
   */
  static class IvBackClickListener extends DebouncingOnClickListener {
    private final GroupInfoActivity activity;

    IvBackClickListener(GroupInfoActivity activity) {
      this.activity = activity;
    }
    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }
}
