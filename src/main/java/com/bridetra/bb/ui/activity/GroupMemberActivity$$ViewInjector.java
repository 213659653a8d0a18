/*
 * Binds GroupMemberActivity to its layout: inject looks up each view by id in source, stores it in
 * the activity's fields and hooks click, item-click and touch events to the activity's
 * handleClick, onFriendsItemClick and onTouch methods. The title bar, member list and more button
 * each get a touch listener, so touching any of them reaches onTouch. reset clears the six view
 * fields again.
 */
package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;

public class GroupMemberActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with the quoted description when the id is missing from the
     * layout, so the layout must contain all six ids; a view of another type fails at its cast.
     */
    public static void inject(Finder finder, final com.bridetra.bb.ui.activity.GroupMemberActivity target, Object source) {
        View view;
        // The single view found here serves as the title field, a click source and a touch source,
        // so both listeners are set on the same instance.
        view = finder.findRequiredView(source, R.id.rl_view_title, "field 'viewTitle', method 'handleClick', and method 'onTouch'");
        target.viewTitle = (RelativeLayout) view;
        // Debouncing suppresses a rapid second click, so handleClick is not run twice by a double
        // tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.handleClick(view);
                    }
                });
        // The return value of target.onTouch is passed straight back, so false lets the click
        // listener above still receive the gesture.
        view.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(
                            View v,
                            MotionEvent event) {
                        return target.onTouch(v, event);
                    }
                });
        // The member list gets item clicks rather than plain clicks; the cast to AdapterView is
        // needed because setOnItemClickListener is not on View.
        view = finder.findRequiredView(source, R.id.lv_group_members, "field 'lvGroupMembers', method 'onFriendsItemClick', and method 'onTouch'");
        target.lvGroupMembers = (ListView) view;
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View v,
                            int position,
                            long id) {
                        // The position passed on counts header views of the list, which the
                        // activity accounts for when it resolves the item.
                        target.onFriendsItemClick(parent, v, position, id);
                    }
                });
        view.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(
                            View v,
                            MotionEvent event) {
                        return target.onTouch(v, event);
                    }
                });
        // The back button has only a click binding, so touching it does not run onTouch.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'handleClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.handleClick(view);
                    }
                });
        // The member title label and the loading view are only stored; no listener is attached to
        // them.
        target.tvMemberTitle = (TextView) finder.findRequiredView(source, R.id.tv_member_title, "field 'tvMemberTitle'");
        target.viewLoading = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore', method 'handleClick', and method 'onTouch'");
        target.imgMore = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.handleClick(view);
                    }
                });
        view.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(
                            View v,
                            MotionEvent event) {
                        return target.onTouch(v, event);
                    }
                });
    }

    /**
     * Only the fields are cleared; listeners already set on the views stay attached to them.
     */
    public static void reset(com.bridetra.bb.ui.activity.GroupMemberActivity target) {
        target.viewTitle = null;
        target.lvGroupMembers = null;
        target.imgBack = null;
        target.tvMemberTitle = null;
        target.viewLoading = null;
        target.imgMore = null;
    }
}
