/*
 * Binds the channel info screen's tappable views to the activity. inject looks up nine views by id
 * in source through the Finder, and gives each one a debouncing click listener that passes the
 * tapped view to target.handlerClick, which then switches on the view id. reset has no body
 * because inject stores no view references on the target. inject has to run after the activity's
 * layout is set, or the lookups find no views.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;

public class ChannelInfoActivity$$ViewInjector {
    /**
     * Each block reuses the single view variable: it looks up one id, attaches a listener that
     * captures target, and moves on to the next id. All nine listeners call the same handlerClick,
     * so the id switch there decides the action.
     */
    public static void inject(Finder finder, final com.bridetra.bb.ui.activity.ChannelInfoActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the bound method in that failure message. Every id here must therefore exist in
        // layout_channel_info.
        view = finder.findRequiredView(source, R.id.civ_channel_head, "method 'handlerClick'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a quick double tap does not open a screen twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_channel_memeber, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.msi_invite_friends, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.msi_channel_code, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.msi_channel_nickname, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.msi_report_channel, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        // The enter button goes through the same handler as the other views; handlerClick decides
        // whether to finish this screen or open the group chat.
        view = finder.findRequiredView(source, R.id.btn_enter_channel, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'handlerClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.handlerClick(v);
                    }
                });
    }

    /**
     * There is nothing to release, because inject only attaches listeners and keeps no fields on
     * target.
     */
    public static void reset(com.bridetra.bb.ui.activity.ChannelInfoActivity target) {
    }
}
