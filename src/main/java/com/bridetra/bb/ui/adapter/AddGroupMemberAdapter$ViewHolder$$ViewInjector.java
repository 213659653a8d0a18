/*
 * Binds the fields of one AddGroupMemberAdapter row holder to views looked up by id in source, and
 * reset clears them again. findRequiredView throws when an id is missing, so the row layout must
 * contain all four views. The check box is bound as a field and also reports every check change to
 * the holder's checkChanged.
 */
package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class AddGroupMemberAdapter$ViewHolder$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final AddGroupMemberAdapter.ViewHolder target, Object source)
  {
    View view;
    target.tv_name =
        (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.icon =
        (CircleImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.view_part =
        finder.findRequiredView(source, R.id.view_part, "field 'view_part'");
    // The same view fills the cb_add field and receives the listener, so checkChanged receives the
    // box that changed and its new state.
    view = finder.findRequiredView(source, R.id.cb_add, "field 'cb_add' and method 'checkChanged'");
    target.cb_add = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
            target.checkChanged(btn, isChecked);
          }
        });
  }

  /**
   * Only the fields are cleared; the check-change listener stays attached to the view.
   */
  public static void reset(AddGroupMemberAdapter.ViewHolder target)
  {
    target.tv_name = null;
    target.icon = null;
    target.view_part = null;
    target.cb_add = null;
  }
}
