/*
 * Binds the seven child views of a ChannelTalkerView to its fields and clears them again. inject
 * looks each id up in the given source through the Finder and casts the result to the field's
 * type; the text passed with each lookup names the field if the view is absent. reset sets the
 * same seven fields back to null.
 */
package com.bridetra.bb.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;

public class ChannelTalkerView$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.widget.ChannelTalkerView target, Object source) {
    target.rl_talker = (RelativeLayout) finder.findRequiredView(source, R.id.rl_talker, "field 'rl_talker'");
    target.tv_talker_name = (TextView) finder.findRequiredView(source, R.id.tv_talker_name, "field 'tv_talker_name'");
    target.rl_parent_icon = (RelativeLayout) finder.findRequiredView(source, R.id.rl_parent_icon, "field 'rl_parent_icon'");
    target.iv_breathlight = (ImageView) finder.findRequiredView(source, R.id.iv_breathlight, "field 'iv_breathlight'");
    // vv_item is held as a plain View, so it needs no cast.
    target.vv_item = finder.findRequiredView(source, R.id.vv_item, "field 'vv_item'");
    target.civ_talker_icon = (CircleImageView) finder.findRequiredView(source, R.id.civ_talker_icon, "field 'civ_talker_icon'");
    target.iv_light = (SpeakRipple) finder.findRequiredView(source, R.id.iv_light, "field 'iv_light'");
  }

  public static void reset(com.bridetra.bb.widget.ChannelTalkerView target) {
    target.rl_talker = null;
    target.tv_talker_name = null;
    target.rl_parent_icon = null;
    target.iv_breathlight = null;
    target.vv_item = null;
    target.civ_talker_icon = null;
    target.iv_light = null;
  }
}
