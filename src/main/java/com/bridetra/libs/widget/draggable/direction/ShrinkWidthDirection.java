/*
 * Gives drag feedback by really resizing the target. scaleWidth and scaleHeight rewrite its
 * RelativeLayout params from the cached full size, and moveHorizontal lays it out directly.
 * scaleWidth also records, through setLeft, how much width was removed. cachedHeight2 remembers
 * the last scaled height, so getHeight2 reports that height. moveVertical does nothing; vertical
 * change comes only from scaleHeight.
 */
package com.bridetra.libs.widget.draggable.direction;

import android.view.View;
import android.widget.RelativeLayout;

class ShrinkWidthDirection extends DragDirection {

    /**
     * 0 until scaleHeight first runs; after that, the last height it applied.
     */
    private float cachedHeight2;

    ShrinkWidthDirection(View target, View parent) {
        super(target, parent);
    }

    @Override
    public float getHeight2() {
        return cachedHeight2 == 0 ? super.getHeight2() : cachedHeight2;
    }

    @Override
    public void scaleWidth(float distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getTarget().getLayoutParams();
        // Example: cached width 400, distance 100 and maxWidth 200 give 400 * 0.5 = 200 px wide,
        // and left becomes 400 - 200 = 200.
        int ratio = (int) (getCachedWidth() * (1 - distance / getMaxWidth()));
        params.width = ratio;
        setLeft((int) (getCachedWidth() - ratio));
        getTarget().setLayoutParams(params);
    }

    @Override
    public void scaleHeight(float distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getTarget().getLayoutParams();
        // Always scales from the cached full height, not the previous result, so repeated calls do
        // not compound.
        int ratio = (int) (getCachedHeight() * (1 - distance / getMaxHeight()));
        params.height = ratio;
        cachedHeight2 = ratio;
        getTarget().setLayoutParams(params);
    }

    @Override
    public boolean isAtRight() {
        return getTarget().getRight() + getOffsetX() == getParent().getWidth();
    }

    @Override
    public void moveHorizontal(float distance) {
        // Example: cached width 400, current width 200, offsetX 2 and distance 50 give l = 200 and
        // r = 400 - 100 = 300. That r is also stored as the measured width.
        int l = (int) (getCachedWidth() - getTargetWidth());
        int r = computeLeft(distance);
        setMeasuredWidth(r);
        int t = getTarget().getTop();
        int b = getTarget().getBottom();
        // Calling layout directly moves the view without a layout-params change, so the next
        // layout pass can reset it.
        getTarget().layout(l, t, r, b);
    }

    @Override
    public boolean isAtBottom() {
        return getTarget().getBottom() + getOffsetY() == getParent().getHeight();
    }

    @Override
    public void moveVertical(float distance) {
    }

    @Override
    public boolean isOverRightThreshold() {
        // The two thresholds differ: over is past 75% of the parent width, under is below 25%, and
        // in between both are false.
        return getTarget().getLeft() - getOffsetX() > getParent().getWidth() * 0.75;
    }

    @Override
    public boolean isUnderLeftThreshold() {
        return getTarget().getLeft() - getOffsetX() < getParent().getWidth() * 0.25;
    }

    @Override
    public int getDragDistance() {
        // Example: cached height 300, maxHeight 3 and offsetY 10 give 100 + 10 = 110; the result
        // is truncated to int.
        return (int) (getCachedHeight() / getMaxHeight() + getOffsetY());
    }

    @Override
    public int getDragLimit() {
        return (int) (getCachedWidth() / getMaxWidth());
    }

    private int computeLeft(float distance) {
        return (int) (getCachedWidth() - getOffsetX() * distance);
    }

}
