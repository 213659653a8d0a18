/*
 * Edit text that shows a clear icon in the right compound-drawable slot and empties the field when
 * that icon is tapped. Both onFocusChange and onTextChanged recompute the icon's visibility from
 * focus and text length. onTouchEvent looks for a tap only while that slot holds a drawable.
 */
package com.bridetra.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bridetra.libs.DrawableIds;

/**
 * 带清除按钮的输入框,有内容且获得焦点时右侧显示清除按钮
 */
public class DeleteEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right drawable: one set in XML becomes the clear icon, otherwise the
        // library selector is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(DrawableIds.deleteedittext_clear_selector);
        }
        // setCompoundDrawables uses the bounds the drawable already has, so they are set once here
        // at its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself, so a focus listener set later by a caller replaces this one
        // and focus changes stop updating the icon.
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area covers the icon plus its drawable padding: x between the width minus the
        // total right padding and the width minus the plain right padding. The event still reaches
        // super afterwards.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除按钮上
            if (event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the other three compound drawables unchanged and swaps only the right one.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        setClearIconVisible(hasFocus() && s.length() > 0);
    }
}
