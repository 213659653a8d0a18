/*
 * Draws a small red rounded text badge on a target view, attached when the badge is constructed.
 * The target is swapped in its parent for a FrameLayout that holds both views, and layout gravity
 * places the badge in a corner or the center of that frame. The badge starts hidden, and each
 * position or margin change rebuilds its layout params.
 */
package com.bridetra.libs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标控件上的角标
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;
    /**
     * Kept as a field so the color can change later without rebuilding the shape.
     */
    private final GradientDrawable background = new GradientDrawable();

    /**
     * 目标控件在原位置被一个FrameLayout替换,目标和角标都放在里面
     */
    public BadgeView(Context context, View target) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Default 5 dp margin from the frame edges and 5 dp side padding, so 15 px at density 3.
        horizontalMargin = verticalMargin = (int) (5 * density);
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(View.GONE);

        ViewParent parent = target.getParent();
        // When the target has no ViewGroup parent, nothing is moved and the badge is not added to
        // any layout.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Index and params are read before removal so the container takes the target's exact
            // slot and size in the parent.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // 同级控件的相对位置规则仍能找到目标
            container.setId(target.getId());
            group.addView(container, index, lp);
            // Added without params, the target fills the container; the badge is added last so it
            // draws on top.
            container.addView(target);
            container.addView(this);
        }
        // Runs in both cases, so the badge has FrameLayout params even when it was not inserted.
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any value other than 1, 3, 4 or 5 falls to the top-right default.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Margins apply only to the corner positions.
        if (badgePosition != POSITION_CENTER) {
            lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        }
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * @param position 1左上 2右上 3左下 4右下 5居中
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayoutParams();
    }

    /**
     * The horizontal margin is used on both left and right, and the vertical margin on both top
     * and bottom.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyLayoutParams();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // The same drawable object keeps the new color, and invalidate redraws the badge with it.
        invalidate();
    }
}
