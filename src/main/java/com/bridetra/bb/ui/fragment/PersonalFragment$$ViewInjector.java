/*
 * Binds the personal page's views to the fields of a PersonalFragment and routes taps on six of
 * them into its handlerClick method. inject looks up each view by id in source through the
 * ButterKnife Finder and casts it to the field's type. For the clickable views, it also attaches a
 * debouncing listener that holds the fragment. reset clears every field that inject set, so the
 * fragment keeps no view references once it is called.
 */
package com.bridetra.bb.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.libs.widget.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalFragment$$ViewInjector {
  public static void inject(Finder finder, final PersonalFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from
    // source, so a missing view shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.msi_share, "field 'msi_share' and method 'handlerClick'");
    // The same view object is stored in the field and given the listener, so the field and the
    // click wiring always refer to one view.
    target.msi_share = (MySpecialItemView) view;
    view.setOnClickListener(
      new MsiShareClickListener(target)
    );
    // Views without a click handler are looked up and cast in one step, and no listener is
    // attached to them.
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'handlerClick'");
    target.civ_head = (CircleImageView) view;
    view.setOnClickListener(
      new CivHeadClickListener(target)
    );
    target.tv_bb_number = (TextView) finder.findRequiredView(source, R.id.tv_bb_number, "field 'tv_bb_number'");
    target.tv_desc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.iv_sex = (ImageView) finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.msi_my_code, "field 'msi_my_code' and method 'handlerClick'");
    target.msi_my_code = (MySpecialItemView) view;
    view.setOnClickListener(
      new MsiMyCodeClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.msi_setting, "field 'msi_setting' and method 'handlerClick'");
    target.msi_setting = (MySpecialItemView) view;
    view.setOnClickListener(
      new MsiSettingClickListener(target)
    );
    target.iv_back = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'handlerClick'");
    target.tv_edit = (TextView) view;
    view.setOnClickListener(
      new TvEditClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.msi_my_channel, "field 'msi_my_channel' and method 'handlerClick'");
    target.msi_my_channel = (MySpecialItemView) view;
    view.setOnClickListener(
      new MsiMyChannelClickListener(target)
    );
    target.iv_head_bg = (ImageView) finder.findRequiredView(source, R.id.iv_head_bg, "field 'iv_head_bg'");
  }

  /**
   * Nulls only the twelve fields; listeners already set on the views stay attached and keep their
   * reference to the fragment.
   */
  public static void reset(PersonalFragment target) {
    target.msi_share = null;
    target.tv_name = null;
    target.civ_head = null;
    target.tv_bb_number = null;
    target.tv_desc = null;
    target.iv_sex = null;
    target.msi_my_code = null;
    target.msi_setting = null;
    target.iv_back = null;
    target.tv_edit = null;
    target.msi_my_channel = null;
    target.iv_head_bg = null;
  }

  /**
   * The listener classes differ only in name. All of them forward to the same handlerClick, which
   * tells the taps apart by the view's id.
   */
  static class MsiShareClickListener extends DebouncingOnClickListener {
    private final PersonalFragment fragment;

    MsiShareClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener calls doClick instead of onClick, so a quick burst of taps on
     * bound views collapses into one call instead of several.
     */
    @Override public void doClick(View view) {
      fragment.handlerClick(view);
    }
  }

  static class CivHeadClickListener extends DebouncingOnClickListener {
    private final PersonalFragment fragment;

    CivHeadClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void doClick(View view) {
      fragment.handlerClick(view);
    }
  }

  static class MsiMyCodeClickListener extends DebouncingOnClickListener {
    private final PersonalFragment fragment;

    MsiMyCodeClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void doClick(View view) {
      fragment.handlerClick(view);
    }
  }

  static class MsiSettingClickListener extends DebouncingOnClickListener {
    private final PersonalFragment fragment;

    MsiSettingClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void doClick(View view) {
      fragment.handlerClick(view);
    }
  }

  static class TvEditClickListener extends DebouncingOnClickListener {
    private final PersonalFragment fragment;

    TvEditClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void doClick(View view) {
      fragment.handlerClick(view);
    }
  }

  static class MsiMyChannelClickListener extends DebouncingOnClickListener {
    private final PersonalFragment fragment;

    MsiMyChannelClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void doClick(View view) {
      fragment.handlerClick(view);
    }
  }
}
