/*
 * Holds a dragged target view and its parent, plus the geometry settings that subclasses read when
 * they scale or move the target. Setters store plain values. The getters ending in 2 and the
 * cached getters fall back to the target's measured size when nothing usable was stored. Cached
 * width and height are read lazily on first use and then kept. setFixedHeight seeds the cached
 * height and also writes it into the target's RelativeLayout params. Subclasses supply the
 * scaling, moving, edge checks and thresholds.
 */
package com.bridetra.libs.widget.draggable.direction;

import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;

public abstract class DragDirection {

    private final View target;
    private final View parent;

    /**
     * Subclasses divide a drag distance by these, so distance / max is the fraction removed:
     * distance 150 with max 300 shrinks to half.
     */
    private float maxWidth;
    private float maxHeight;
    /**
     * Offsets shift pivots, edge tests and thresholds in subclasses; they start at 0.
     */
    private float offsetX;
    private float offsetY;
    /** -1 until setFixedHeight, so the measured height is used */
    private float fixedHeight = -1;
    private int measuredWidth;
    private int left;
    private int top;

    /**
     * Zero means not yet computed, so a read that sees a zero measured size is retried on the next
     * call.
     */
    private float cachedWidth;
    private float cachedHeight;

    public DragDirection(View target, View parent) {
        this.target = target;
        this.parent = parent;
    }

    public float getHeight2() {
        // Any negative fixedHeight means unset and gives the live measured height; a fixed height
        // of 0 returns 0.
        return fixedHeight < 0 ? target.getMeasuredHeight() : fixedHeight;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Only a positive value updates cachedHeight and the layout params; the cast requires the
     * target to sit in a RelativeLayout.
     */
    public void setFixedHeight(float fixedHeight) {
        this.fixedHeight = fixedHeight;
        if (fixedHeight > 0) {
            cachedHeight = fixedHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
            params.height = (int) fixedHeight;
            target.setLayoutParams(params);
        }
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * A positive stored width wins; otherwise the measured width is fetched and kept until
     * setMeasuredWidth replaces it.
     */
    public int getMeasuredWidth2() {
        if (measuredWidth <= 0) {
            measuredWidth = target.getMeasuredWidth();
        }
        return measuredWidth;
    }

    public int getLeft2() {
        return left;
    }

    public int getTop2() {
        return top;
    }

    public boolean isAtTop() {
        // Compares the layout top only, so a translation applied through ViewHelper does not
        // count.
        return target.getTop() == 0;
    }

    public boolean isInUpperHalf() {
        // Example: parent 1000, target height 200 at y 350 gives 350 + 100 = 450 < 500, so true.
        int t = parent.getHeight();
        // True when ViewHelper.getY(target) plus half the target height lies above half the parent height.
        return ViewHelper.getY(target) + target.getHeight() * 0.5f < t * 0.5;
    }

    protected View getTarget() {
        return target;
    }

    protected View getParent() {
        return parent;
    }

    public float getCachedHeight() {
        if (cachedHeight == 0) {
            cachedHeight = fixedHeight < 0 ? target.getMeasuredHeight() : fixedHeight;
        }
        return cachedHeight;
    }

    public float getCachedWidth() {
        if (cachedWidth == 0) {
            cachedWidth = target.getMeasuredWidth();
        }
        return cachedWidth;
    }

    /**
     * Always live, unlike getCachedWidth, which keeps the first non-zero reading.
     */
    public int getTargetWidth() {
        return getTarget().getMeasuredWidth();
    }

    public abstract void scaleWidth(float distance);

    public abstract void scaleHeight(float distance);

    public abstract boolean isAtRight();

    public abstract void moveHorizontal(float distance);

    public abstract boolean isAtBottom();

    public abstract void moveVertical(float distance);

    public abstract boolean isOverRightThreshold();

    public abstract boolean isUnderLeftThreshold();

    public abstract int getDragDistance();

    public abstract int getDragLimit();

}
