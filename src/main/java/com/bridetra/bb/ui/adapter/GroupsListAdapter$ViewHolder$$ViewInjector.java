/*
 * Binds the icon, name and two divider views of a group row to GroupsListAdapter.ViewHolder
 * fields, and reset clears them. view_whole and view_part are stored as plain Views, so their
 * layout type is not checked here.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class GroupsListAdapter$ViewHolder$$ViewInjector
{
  /**
   * Every lookup is required and throws if the id cannot be found under source.
   */
  public static void inject(final ButterKnife.Finder finder, final GroupsListAdapter.ViewHolder target, Object source)
  {
    target.icon =
        (CircleImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.view_whole =
        finder.findRequiredView(source, R.id.view_whole, "field 'view_whole'");
    target.tv_name =
        (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.view_part =
        finder.findRequiredView(source, R.id.view_part, "field 'view_part'");
  }

  public static void reset(GroupsListAdapter.ViewHolder target)
  {
    target.icon = null;
    target.view_whole = null;
    target.tv_name = null;
    target.view_part = null;
  }
}
