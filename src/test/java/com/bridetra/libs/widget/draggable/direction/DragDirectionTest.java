/*
 * Places a 400x300 view inside an 800x600 RelativeLayout, measures it, and gets a DragDirection
 * for that target and parent from DragDirectionFactory.create with true. After setMaxHeight(200),
 * scaleHeight(50) must leave the layout height at 225. No height was fixed for the drag, so the
 * change is reckoned from the target's measured height of 300.
 */
package com.bridetra.libs.widget.draggable.direction;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A drag shrinking its target, sized from the target's measured height when none was fixed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragDirectionTest {

    @Test
    public void shrinkingStartsFromTheMeasuredHeight() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout parent = new RelativeLayout(context);
        View target = new View(context);
        parent.addView(target, new RelativeLayout.LayoutParams(400, 300));
        // Measuring before the drag gives the target its measured height of 300; without this the
        // measured height would still be 0.
        parent.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));

        DragDirection direction = new DragDirectionFactory().create(true, target, parent);
        direction.setMaxHeight(200);
        direction.scaleHeight(50);
        assertEquals(225, target.getLayoutParams().height);
    }
}
