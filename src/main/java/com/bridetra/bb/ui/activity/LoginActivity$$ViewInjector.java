/*
 * Connects LoginActivity's views to its fields. inject looks up each view with findRequiredView
 * and casts it to the field's type. For each clickable view it attaches a
 * DebouncingOnClickListener that forwards to handleClick. reset nulls the same fields afterwards.
 * The description string passed with each lookup names the field and method; findRequiredView uses
 * it in the error it raises when the id is absent.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.libs.widget.DeleteEditText;

/**
 * Binds the ten fields of LoginActivity by view id (written by hand: the processor was off for this
 * class). The six clickable views route to handleClick, which switches on the view id.
 */
public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    // Reused for each lookup, so each listener is set on the view just found.
    View view;
    // findRequiredView throws instead of returning null when the id is missing, so every field is
    // non-null once inject returns.
    view = finder.findRequiredView(source, R.id.tv_qq_login, "field 'tv_qq_login' and method 'handleClick'");
    target.tv_qq_login = (TextView) view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a double tap runs handleClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handleClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'parentLayout'");
    // Kept as a plain View, with no cast.
    target.parentLayout = view;
    view = finder.findRequiredView(source, R.id.tv_find_psw, "field 'tv_find_psw' and method 'handleClick'");
    target.tv_find_psw = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handleClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum'");
    // Both text inputs are cast to DeleteEditText, so a layout with another view type at these ids
    // fails inside inject.
    target.et_phonenum = (DeleteEditText) view;
    view = finder.findRequiredView(source, R.id.tv_regist_now, "field 'tv_regist_now' and method 'handleClick'");
    target.tv_regist_now = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handleClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handleClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'handleClick'");
    target.bt_login = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handleClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
    target.et_psw = (DeleteEditText) view;
    view = finder.findRequiredView(source, R.id.tv_weibo_login, "field 'tv_weibo_login' and method 'handleClick'");
    target.tv_weibo_login = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handleClick(v);
        }
      });
  }

  /**
   * Clears all ten bound fields.
   */
  public static void reset(LoginActivity target) {
    // Fields are cleared in the same order as inject; any field added to inject must also be
    // cleared here.
    target.tv_qq_login = null;
    target.title = null;
    target.parentLayout = null;
    target.tv_find_psw = null;
    target.et_phonenum = null;
    target.tv_regist_now = null;
    target.btn_back = null;
    target.bt_login = null;
    target.et_psw = null;
    target.tv_weibo_login = null;
  }
}
