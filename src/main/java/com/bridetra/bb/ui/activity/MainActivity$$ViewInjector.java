/*
 * Binds MainActivity's radio group and its hall and message buttons to the views with those ids,
 * casting each one and failing if a required view is absent; reset sets the three fields back to
 * null.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.bb.widget.myradio.MyRadioButton;
import com.bridetra.bb.widget.myradio.MyRadioGroup;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_base_bt, "field 'myRG'");
    target.myRG = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_hall, "field 'rb_hall'");
    target.rb_hall = (MyRadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_message, "field 'rb_message'");
    target.rb_message = (MyRadioButton) view;
  }

  public static void reset(MainActivity target) {
    target.myRG = null;
    target.rb_hall = null;
    target.rb_message = null;
  }
}
