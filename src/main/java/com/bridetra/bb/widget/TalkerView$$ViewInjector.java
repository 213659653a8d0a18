/*
 * Binds the four views a TalkerView needs from its inflated layout into that view's
 * package-private fields, looking each one up by id through the ButterKnife finder.
 * findRequiredView fails with the given field description if an id is missing. reset clears the
 * same fields back to null.
 */
package com.bridetra.bb.widget;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

public class TalkerView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bridetra.bb.widget.TalkerView target, Object source) {
    target.civ_talker_icon = (CircleImageView) finder.findRequiredView(source, R.id.civ_talker_icon, "field 'civ_talker_icon'");
    target.tv_talker_name = (TextView) finder.findRequiredView(source, R.id.tv_talker_name, "field 'tv_talker_name'");
    target.civ_talker_state = (CircleImageView) finder.findRequiredView(source, R.id.civ_talker_state, "field 'civ_talker_state'");
    target.rl_talker = (RelativeLayout) finder.findRequiredView(source, R.id.rl_talker, "field 'rl_talker'");
  }

  public static void reset(com.bridetra.bb.widget.TalkerView target) {
    target.civ_talker_icon = null;
    target.tv_talker_name = null;
    target.civ_talker_state = null;
    target.rl_talker = null;
  }
}
