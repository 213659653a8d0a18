/*
 * Gives drag feedback by scaling the target through ViewHelper. The move methods ignore distance
 * and only place the pivot at the right or bottom edge, less the offset, so later scaling shrinks
 * toward that corner. Both thresholds use the same line at a quarter of the parent width. getLeft2
 * always reports 0.
 */
package com.bridetra.libs.widget.draggable.direction;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Never edits layout params; every change goes through ViewHelper, so the target's layout bounds stay as
 * measured.
 */
class ScaleFadeDirection extends DragDirection {

    ScaleFadeDirection(View target, View floatView) {
        super(target, floatView);
    }

    @Override
    public void scaleWidth(float distance) {
        // Example: distance 300 with maxWidth 600 gives scale 0.5; distance 0 keeps full size, and
        // distance equal to maxWidth gives 0.
        ViewHelper.setScaleX(getTarget(), 1 - distance / getMaxWidth());
    }

    @Override
    public void scaleHeight(float distance) {
        ViewHelper.setScaleY(getTarget(), 1 - distance / getMaxHeight());
    }

    @Override
    public boolean isAtRight() {
        return getTarget().getRight() == getParent().getWidth();
    }

    @Override
    public void moveHorizontal(float distance) {
        // With offsetX 0 the pivot sits on the right edge, so scaleWidth shrinks toward the right.
        ViewHelper.setPivotX(getTarget(), getTarget().getWidth() - getOffsetX());
    }

    @Override
    public boolean isAtBottom() {
        return getTarget().getBottom() == getParent().getHeight();
    }

    @Override
    public void moveVertical(float distance) {
        ViewHelper.setPivotY(getTarget(), getTarget().getHeight() - getOffsetY());
    }

    @Override
    public boolean isOverRightThreshold() {
        // Example: parent width 800 puts the line at 200. A left of 250 with offset 0 is over, 150
        // is under, and exactly 200 is neither.
        return getTarget().getLeft() - getOffsetX() > getParent().getWidth() * 0.25;
    }

    @Override
    public boolean isUnderLeftThreshold() {
        return getTarget().getLeft() - getOffsetX() < getParent().getWidth() * 0.25;
    }

    @Override
    public int getDragDistance() {
        return getTarget().getHeight();
    }

    @Override
    public int getDragLimit() {
        // Uses the first non-zero width ever read, not the current scaled size.
        return (int) getCachedWidth();
    }

    @Override
    public int getLeft2() {
        return 0;
    }

}
