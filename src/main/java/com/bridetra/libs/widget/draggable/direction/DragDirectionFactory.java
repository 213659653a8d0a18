/*
 * Picks the drag behaviour: ShrinkWidthDirection when shrinkWidth is true, otherwise
 * ScaleFadeDirection.
 */
package com.bridetra.libs.widget.draggable.direction;

import android.view.View;

public class DragDirectionFactory {

    public DragDirection create(boolean shrinkWidth, View target, View parent) {
        return shrinkWidth ? new ShrinkWidthDirection(target, parent) : new ScaleFadeDirection(target, parent);
    }

}
