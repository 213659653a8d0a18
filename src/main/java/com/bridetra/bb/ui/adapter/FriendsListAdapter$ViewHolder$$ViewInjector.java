/*
 * Binds the four views of a FriendsListAdapter row to its holder's fields by id and throws if any
 * of them is missing; reset clears the same four fields.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class FriendsListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final FriendsListAdapter.ViewHolder target, Object source)
  {
    target.view_part =
        finder.findRequiredView(source, R.id.view_part, "field 'view_part'");
    target.tv_name =
        (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.view_whole =
        finder.findRequiredView(source, R.id.view_whole, "field 'view_whole'");
    target.icon =
        (CircleImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
  }

  /**
   * Clears every field that inject set, so the holder keeps no references to the row's views.
   */
  public static void reset(FriendsListAdapter.ViewHolder target)
  {
    target.view_part = null;
    target.tv_name = null;
    target.view_whole = null;
    target.icon = null;
  }
}
