/*
 * Bottom-anchored, full-width menu dialog built from an inflated layout that holds a title, a
 * scrolling column of item rows and a cancel row. addSheetItem only collects items; show clears
 * the column and turns the list into TextViews each time. Because of that, the title and items
 * present at show time decide each row's background. Clicking a row calls its listener with the
 * row's index and dismisses the dialog, as the cancel row does.
 */
package com.bridetra.libs.widget.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridetra.libs.ColorIds;
import com.bridetra.libs.DrawableIds;
import com.bridetra.libs.LayoutIds;
import com.bridetra.libs.StyleIds;
import com.bridetra.libs.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿iOS底部选项菜单。builder()或init()要在其他方法之前调用
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private ScrollView sLayout_content;
    private LinearLayout lLayout_content;
    /**
     * setSheetItems reads this to pick row backgrounds; once setTitle has been called it stays
     * true.
     */
    private boolean showTitle = false;
    /**
     * Created by the first addSheetItem; while it is null, show displays only the title and the
     * cancel row.
     */
    private List<SheetItem> sheetItemList;
    /**
     * Used for the full-width minimum and for the half-screen cap on long lists.
     */
    private Display display;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.iosdialog_actionsheet, null);
        // 宽度铺满屏幕
        view.setMinimumWidth(display.getWidth());

        sLayout_content = (ScrollView) view.findViewById(ViewIds.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(ViewIds.lLayout_content);
        txt_title = (TextView) view.findViewById(ViewIds.txt_title);
        TextView txt_cancel = (TextView) view.findViewById(ViewIds.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog field assigned further down, which is set before any click can
                // happen.
                dialog.dismiss();
            }
        });

        // The style id sets the look; the gravity and zero offsets below pin the window to the
        // bottom-left corner, and with the minimum width set above it spans the screen.
        dialog = new Dialog(context, StyleIds.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog init() {
        return builder();
    }

    public ActionSheetDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  条目名称
     * @param color    条目字体颜色,为null时默认蓝色
     * @param listener 点击回调,参数为条目序号(从0开始)
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        // Items keep insertion order, which becomes both the row order and the index passed to the
        // listener.
        sheetItemList.add(new SheetItem(this, strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();
        float density = context.getResources().getDisplayMetrics().density;
        // 条目过多时限制高度,可滚动
        if (size >= 7) {
            // Seven or more items cap the scroll area at half the display height; fewer items keep
            // the layout's own height. The cast requires the ScrollView to sit inside a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            params.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }
        for (int i = 0; i < size; i++) {
            // Captured as final locals so each click listener keeps its own row's index and item.
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);

            // 背景:有标题时标题在最上方
            if (size == 1) {
                // With three items and no title the rows get top, middle and bottom backgrounds;
                // with a title the first row gets a middle one, because the title takes the top. A
                // lone item gets the single background without a title and the bottom one with a
                // title.
                textView.setBackgroundResource(showTitle
                        ? DrawableIds.actionsheet_bottom_selector : DrawableIds.actionsheet_single_selector);
            } else if (i == 0 && !showTitle) {
                textView.setBackgroundResource(DrawableIds.actionsheet_top_selector);
            } else if (i == size - 1) {
                textView.setBackgroundResource(DrawableIds.actionsheet_bottom_selector);
            } else {
                textView.setBackgroundResource(DrawableIds.actionsheet_middle_selector);
            }

            // A null colour falls back to blue.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            textView.setTextColor(context.getResources().getColor(color.colorId));

            // Converts 45 dp to pixels and truncates: density 2.0 gives 90.5, so 90; density 1.5
            // gives 68.
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density + 0.5f)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null; the dialog closes either way.
                    if (sheetItem.listener != null) {
                        sheetItem.listener.onItemClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
    }

    public void show() {
        // Clearing first makes a repeated show rebuild the rows instead of appending duplicates.
        lLayout_content.removeAllViews();
        setSheetItems();
        dialog.show();
    }

    /**
     * Maps each choice to a colour resource, resolved when the row is built.
     */
    public enum SheetItemColor {
        Blue(ColorIds.actionsheet_blue), Red(ColorIds.actionsheet_red);

        final int colorId;

        SheetItemColor(int colorId) {
            this.colorId = colorId;
        }
    }
}
