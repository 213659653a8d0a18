/*
 * Binds the icon, member-type and name views of a group-member row to
 * GroupMemberAdapter.ViewHolder fields, and reset clears them. The ids differ from the field
 * names, for example tv_member_type is stored in tv_memeber_type.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class GroupMemberAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup is required and throws if the id is missing from source.
   */
  public static void inject(final ButterKnife.Finder finder, final GroupMemberAdapter.ViewHolder target, Object source)
  {
    target.icon =
        (CircleImageView) finder.findRequiredView(source, R.id.img_member_icon, "field 'icon'");
    target.tv_memeber_type =
        (TextView) finder.findRequiredView(source, R.id.tv_member_type, "field 'tv_memeber_type'");
    target.tv_name =
        (TextView) finder.findRequiredView(source, R.id.tv_member_name, "field 'tv_name'");
  }

  public static void reset(GroupMemberAdapter.ViewHolder target)
  {
    target.icon = null;
    target.tv_memeber_type = null;
    target.tv_name = null;
  }
}
