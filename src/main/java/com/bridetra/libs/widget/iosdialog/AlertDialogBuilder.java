/*
 * Builds an iOS-style alert dialog. build() inflates the layout, hides every part and sizes the
 * panel to 85% of the display width. The setters fill in text and record which parts were given.
 * show() then reveals those parts and picks button backgrounds from the recorded flags. build()
 * must run before any setter, because the setters use the views and dialog it creates. An empty
 * string falls back to built-in placeholder text.
 */
package com.bridetra.libs.widget.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.libs.DrawableIds;
import com.bridetra.libs.LayoutIds;
import com.bridetra.libs.StyleIds;
import com.bridetra.libs.ViewIds;

public class AlertDialogBuilder {

    private Context context;

    /**
     * Package-visible so the click listeners in this package can dismiss it.
     */
    Dialog dialog;
    private LinearLayout layout;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private ImageView dividerLine;
    private Button positiveButton;
    private Display display;

    /**
     * Set only by the setters and read only in updateVisibility; they persist, so a second show
     * applies the same choices.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The display is captured once here; build() reads its width later.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.iosdialog_alertdialog, null);
        layout = (LinearLayout) view.findViewById(ViewIds.lLayout_bg);

        titleView = (TextView) view.findViewById(ViewIds.txt_title);
        // Every part starts hidden; only updateVisibility reveals parts.
        titleView.setVisibility(View.GONE);

        messageView = (TextView) view.findViewById(ViewIds.txt_msg);
        messageView.setVisibility(View.GONE);

        negativeButton = (Button) view.findViewById(ViewIds.btn_neg);
        negativeButton.setVisibility(View.GONE);

        positiveButton = (Button) view.findViewById(ViewIds.btn_pos);
        positiveButton.setVisibility(View.GONE);

        dividerLine = (ImageView) view.findViewById(ViewIds.img_line);
        dividerLine.setVisibility(View.GONE);

        dialog = new Dialog(context, StyleIds.AlertDialogStyle);
        dialog.setContentView(view);

        // Example: a 1080 px wide display gives a 918 px panel, with height wrapping its content.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }


    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        // Only an exact empty string gets the placeholder; any other value, null included, goes
        // straight to setText.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        hasMessage = true;
        if ("".equals(message)) {
            messageView.setText("内容");
        } else {
            messageView.setText(message);
        }
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The wrapper runs the caller's listener and then dismisses, so callers never dismiss by
        // hand.
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    private void updateVisibility() {
        // 标题部分
        if (hasTitle || !hasMessage) {
            if (!hasTitle) {
                titleView.setText("提示");
            }
            titleView.setVisibility(View.VISIBLE);
        }
        // 内容部分
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        // 未设置按钮时显示默认确定按钮
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableIds.alertdialog_single_selector);
            positiveButton.setOnClickListener(new DismissClickListener(this));
        }
        // 双按钮
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableIds.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(DrawableIds.alertdialog_left_selector);
            dividerLine.setVisibility(View.VISIBLE);
        }
        // 单按钮
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableIds.alertdialog_single_selector);
        }
        // 单按钮
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(DrawableIds.alertdialog_single_selector);
        }
    }

    public void show() {
        // Visibility must be settled before the dialog appears, or every part would still be
        // hidden.
        updateVisibility();
        dialog.show();
    }
}
