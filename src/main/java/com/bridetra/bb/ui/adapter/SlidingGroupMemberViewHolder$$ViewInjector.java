/*
 * Binds the five view fields of SlidingGroupMemberViewHolder. Each id is looked up through a
 * ButterKnife Finder on the given source and cast to the field's type, and reset sets every field
 * back to null.
 */
package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

public class SlidingGroupMemberViewHolder$$ViewInjector {
    public static void inject(Finder finder, SlidingGroupMemberViewHolder target, Object source) {
        View view;
        // When an id is missing, findRequiredView reports an error that includes the quoted field
        // description.
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) view;

        view = finder.findRequiredView(source, R.id.item_line, "field 'item_line'");
        target.item_line = view;

        // tv_name is bound from R.id.tv_member_name, and icon below from R.id.img_member_icon.
        view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tv_name'");
        target.tv_name = (TextView) view;

        view = finder.findRequiredView(source, R.id.iv_member_state, "field 'iv_member_state'");
        target.iv_member_state = (ImageView) view;

        view = finder.findRequiredView(source, R.id.img_member_icon, "field 'icon'");
        target.icon = (CircleImageView) view;
    }

    public static void reset(SlidingGroupMemberViewHolder target) {
        target.tv_desc = null;
        target.item_line = null;
        target.tv_name = null;
        target.iv_member_state = null;
        target.icon = null;
    }
}
