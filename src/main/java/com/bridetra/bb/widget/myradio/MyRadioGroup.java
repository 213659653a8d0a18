/*
 * A container for four MyRadioButton children, found by fixed ids, that keeps one of them checked.
 * A child click calls selectButton with its view id: the listener hears the id first, and then the
 * matching button is checked and the other three are unchecked. The buttons array is filled in
 * onFinishInflate, so selectButton works only after the group has been inflated from XML.
 */
package com.bridetra.bb.widget.myradio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bridetra.res.R;

public class MyRadioGroup extends LinearLayout {
	private MyRadioButton[] buttons;
	private OnRadioSelectedListener listener;

	public MyRadioGroup(Context context) {
		super(context);
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initButtons() {
		buttons = new MyRadioButton[4];
		buttons[0] = (MyRadioButton) findViewById(R.id.rb_hall);
		buttons[1] = (MyRadioButton) findViewById(R.id.rb_find);
		buttons[2] = (MyRadioButton) findViewById(R.id.rb_message);
		buttons[3] = (MyRadioButton) findViewById(R.id.rb_personal);
	}

	/**
	 * All four are cleared before the one at position is checked, so exactly one button ends up
	 * checked.
	 */
	private void updateCheckedState(int position) {
		buttons[0].setChecked(false);
		buttons[1].setChecked(false);
		buttons[2].setChecked(false);
		buttons[3].setChecked(false);
		buttons[position].setChecked(true);
	}

	/**
	 * An id outside the four known ones still reaches the listener, but the checked states stay as
	 * they were.
	 */
	public void selectButton(int id) {
		if (listener != null) {
			listener.onSelected(id);
		}
		switch (id) {
		case R.id.rb_hall:
			updateCheckedState(0);
			break;
		case R.id.rb_find:
			updateCheckedState(1);
			break;
		case R.id.rb_message:
			updateCheckedState(2);
			break;
		case R.id.rb_personal:
			updateCheckedState(3);
			break;
		}
	}

	public void setListener(OnRadioSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		// The children exist only once inflation finishes, which is why the lookup happens here
		// and not in the constructors.
		initButtons();
		super.onFinishInflate();
	}
}
