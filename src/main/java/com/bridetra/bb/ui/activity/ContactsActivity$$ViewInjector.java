/*
 * Binds ContactsActivity's views and event handlers to its layout. inject looks up seven views by
 * id through the Finder. It stores each one in the activity's matching field, casting where the
 * field type needs it. It then attaches small listener objects that hold the activity and forward
 * to handleClick, onTouch, onFriendsItemClick or onFriendsItemLongClick. reset clears the same
 * seven fields. inject must run after the content view is set, because every lookup is a required
 * one.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import butterknife.internal.DebouncingOnClickListener;
import android.view.MotionEvent;

public class ContactsActivity$$ViewInjector {
  /**
   * Each description string names the field and handler methods tied to an id, so a missing view
   * fails with a readable message instead of leaving a null field.
   */
  public static void inject(Finder finder, final ContactsActivity target, Object source) {
    View view;
    // view_title gets both a click and a touch listener; the touch listener is what closes the
    // popup when the title is touched.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title', method 'handleClick', and method 'onTouch'");
    target.view_title = view;
    view.setOnClickListener(
      new ViewTitleClickListener(target)
    );
    view.setOnTouchListener(
      new ViewTitleTouchListener(target)
    );
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new BtnBackClickListener(target)
    );
    // title, empty and viewContactLoading only fill fields; no listeners are attached to them.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(
      new BtnRightClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_contact_loading, "field 'viewContactLoading'");
    target.viewContactLoading = view;
    // The item listeners go through the AdapterView interface and the touch listener through View,
    // but all three land on the same ListView.
    view = finder.findRequiredView(source, R.id.lv_friends, "field 'lv_friends', method 'onFriendsItemClick', method 'onFriendsItemLongClick', and method 'onTouch'");
    target.lv_friends = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new LvFriendsItemClickListener(target)
    );
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new LvFriendsItemLongClickListener(target)
    );
    view.setOnTouchListener(
      new LvFriendsTouchListener(target)
    );
  }

  /**
   * Clears only the references inject stored; listeners already attached to those views stay in
   * place.
   */
  public static void reset(ContactsActivity target) {
    target.view_title = null;
    target.btn_back = null;
    target.title = null;
    target.btn_right = null;
    target.empty = null;
    target.viewContactLoading = null;
    target.lv_friends = null;
  }

  /**
   * Click forwarders extend DebouncingOnClickListener, whose onClick calls doClick; back, right
   * and title clicks all reach the same handleClick, which branches on the view id.
   */
  static class ViewTitleClickListener extends DebouncingOnClickListener {
    private final ContactsActivity activity;

    ViewTitleClickListener(ContactsActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  static class ViewTitleTouchListener implements View.OnTouchListener {
    private final ContactsActivity activity;

    ViewTitleTouchListener(ContactsActivity activity) {
      this.activity = activity;
    }

    /**
     * The activity's boolean is returned unchanged, so the activity decides whether the touch is
     * consumed.
     */
    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onTouch(view, event);
    }
  }

  static class BtnBackClickListener extends DebouncingOnClickListener {
    private final ContactsActivity activity;

    BtnBackClickListener(ContactsActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  static class BtnRightClickListener extends DebouncingOnClickListener {
    private final ContactsActivity activity;

    BtnRightClickListener(ContactsActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  /**
   * Position and id pass through untouched; the activity's handler ignores position 0 because that
   * row is the list header.
   */
  static class LvFriendsItemClickListener implements AdapterView.OnItemClickListener {
    private final ContactsActivity activity;

    LvFriendsItemClickListener(ContactsActivity activity) {
      this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      activity.onFriendsItemClick(parent, view, position, id);
    }
  }

  static class LvFriendsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ContactsActivity activity;

    LvFriendsItemLongClickListener(ContactsActivity activity) {
      this.activity = activity;
    }

    /**
     * The activity's result tells the list whether the long press was handled.
     */
    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      return activity.onFriendsItemLongClick(parent, view, position, id);
    }
  }

  static class LvFriendsTouchListener implements View.OnTouchListener {
    private final ContactsActivity activity;

    LvFriendsTouchListener(ContactsActivity activity) {
      this.activity = activity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
      return activity.onTouch(view, event);
    }
  }
}
