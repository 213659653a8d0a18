/*
 * Shows or hides the soft keyboard for an EditText. attachKeyboardScroll registers a
 * LayoutListener on the root view's tree, and that listener scrolls a ScrollView when the keyboard
 * opens. The static keyboardShown flag is shared by every listener attached in the process;
 * LayoutListener both reads and writes it so that it scrolls once per opening.
 */
package com.bridetra.libs.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * 键盘事件的工具类
 */
public class KeyboardUtils {
    /**
     * This one package-private flag covers the whole process, and only LayoutListener sets or
     * clears it. Two attached screens therefore see the same value.
     */
    static boolean keyboardShown;

    public static void attachKeyboardScroll(View root, ScrollView scrollView, View getFocusView) {
        ViewTreeObserver vto = root.getViewTreeObserver();
        // The listener runs on every global layout of root's tree, not only when the keyboard
        // changes, and it compares root's visible frame with its height each time.
        vto.addOnGlobalLayoutListener(new LayoutListener(root, getFocusView, scrollView));
    }

    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from editText, so the view must be attached to a window; the flag
        // value 0 adds no extra hide condition.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
