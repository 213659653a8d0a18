package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;

/**
 * Binds the annotated fields and listeners of ContactsActivity to views in its layout.
 */
public class ContactsActivity$$ViewInjector {
  public static void inject(Finder finder, final ContactsActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The text names the field and methods in that
    // error. view_title gets both a click and a touch listener.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title', method 'handleClick', and method 'onTouch'");
    target.view_title = view;
    view.setOnClickListener(
      new ContactsActivity$$ViewInjector$1(target)
    );
    view.setOnTouchListener(
      new ContactsActivity$$ViewInjector$2(target)
    );
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new ContactsActivity$$ViewInjector$3(target)
    );
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(
      new ContactsActivity$$ViewInjector$4(target)
    );
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_contact_loading, "field 'viewContactLoading'");
    target.viewContactLoading = view;
    // lv_friends gets an item click, item long-click and touch listener; the first two go through
    // AdapterView.
    view = finder.findRequiredView(source, R.id.lv_friends, "field 'lv_friends', method 'onFriendsItemClick', method 'onFriendsItemLongClick', and method 'onTouch'");
    target.lv_friends = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new ContactsActivity$$ViewInjector$5(target)
    );
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new ContactsActivity$$ViewInjector$6(target)
    );
    view.setOnTouchListener(
      new ContactsActivity$$ViewInjector$7(target)
    );
  }

  /**
   * Only nulls the fields. Listeners set by inject stay on the views.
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
}
