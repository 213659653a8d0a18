/*
 * Binds the views of PersonInfoEditActivity's layout to its fields and routes their taps back to
 * it. inject looks up each view by id in source through the ButterKnife Finder and casts it to the
 * field's type. For interactive views it attaches a small listener that holds the activity and
 * forwards to handlerClick or handlerLongClick. reset undoes only the field assignments, and
 * inject must run after the layout exists because every lookup is required.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;
import com.bridetra.libs.widget.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;

public class PersonInfoEditActivity$$ViewInjector {
  /**
   * findRequiredView fails for any id missing from source, and the description string names the
   * field and method so that failure points at the binding. Each result is cast to the declared
   * field type, so a layout element of another type fails at the cast instead of later.
   */
  public static void inject(Finder finder, final PersonInfoEditActivity target, Object source) {
    View view;
    // ll_display_card, msi_nickname, ll_head_icon, msi_sex, btn_back, ll_head_bg and msi_signature
    // each get their own listener class, but all call the same handlerClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_display_card, "field 'll_display_card' and method 'handlerClick'");
    target.ll_display_card = (LinearLayout) view;
    view.setOnClickListener(new LlDisplayCardClickListener(target));
    // civ_icon, iv_bg, title, iv_card and btn_right are bound as fields only and get no listener
    // here.
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'civ_icon'");
    target.civ_icon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.msi_nickname, "field 'msi_nickname' and method 'handlerClick'");
    target.msi_nickname = (MySpecialItemView) view;
    view.setOnClickListener(new MsiNicknameClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_head_icon, "field 'll_head_icon' and method 'handlerClick'");
    target.ll_head_icon = (LinearLayout) view;
    view.setOnClickListener(new LlHeadIconClickListener(target));
    view = finder.findRequiredView(source, R.id.msi_sex, "field 'msi_sex' and method 'handlerClick'");
    target.msi_sex = (MySpecialItemView) view;
    view.setOnClickListener(new MsiSexClickListener(target));
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handlerClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(new BtnBackClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = (RoundedImageView) view;
    // msi_id is the only view bound for long clicks; its listener returns handlerLongClick's
    // result, so returning true marks the long press as handled.
    view = finder.findRequiredView(source, R.id.msi_id, "field 'msi_id' and method 'handlerLongClick'");
    target.msi_id = (MySpecialItemView) view;
    view.setOnLongClickListener(new MsiIdLongClickListener(target));
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_head_bg, "field 'll_head_bg' and method 'handlerClick'");
    target.ll_head_bg = (LinearLayout) view;
    view.setOnClickListener(new LlHeadBgClickListener(target));
    view = finder.findRequiredView(source, R.id.msi_signature, "field 'msi_signature' and method 'handlerClick'");
    target.msi_signature = (MySpecialItemView) view;
    view.setOnClickListener(new MsiSignatureClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
    target.iv_card = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (TextView) view;
  }

  /**
   * Nulls exactly the thirteen fields that inject sets. Listeners attached by inject stay on the
   * views and keep their reference to the activity.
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

  /**
   * These click listeners extend ButterKnife's DebouncingOnClickListener, so doClick runs only for
   * the clicks that base class lets through; each passes the clicked view to handlerClick
   * unchanged.
   */
  static class LlDisplayCardClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    LlDisplayCardClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class MsiNicknameClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    MsiNicknameClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class LlHeadIconClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    LlHeadIconClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class MsiSexClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    MsiSexClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class BtnBackClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    BtnBackClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  /**
   * A plain OnLongClickListener with no debouncing; its boolean return tells Android whether the
   * long press was consumed.
   */
  static class MsiIdLongClickListener implements View.OnLongClickListener {
    private final PersonInfoEditActivity activity;

    MsiIdLongClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public boolean onLongClick(View view) {
      return activity.handlerLongClick(view);
    }
  }

  static class LlHeadBgClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    LlHeadBgClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }

  static class MsiSignatureClickListener extends DebouncingOnClickListener {
    private final PersonInfoEditActivity activity;

    MsiSignatureClickListener(PersonInfoEditActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handlerClick(view);
    }
  }
}
