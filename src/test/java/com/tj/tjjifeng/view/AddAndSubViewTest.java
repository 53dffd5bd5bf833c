/*
 * Drives AddAndSubView through its child views, with child 0 as the minus button and child 2 as
 * the plus button. It checks that clicks at a bound leave the number unchanged and that plus is
 * disabled at the limit. It also checks that setNum clamps its argument into 1..limit.
 */
package com.tj.tjjifeng.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The order screen's quantity stepper: the number stays within 1..buyer limit and every change
 * reaches the listener (which re-prices the order).
 */
@RunWith(RobolectricTestRunner.class)
public class AddAndSubViewTest {

    @Test
    public void stepsStayWithinOneAndTheLimit() {
        AddAndSubView view = new AddAndSubView(RuntimeEnvironment.getApplication());
        List<Integer> reported = new ArrayList<>();
        view.setOnNumChangeListener((v, num) -> reported.add(num));
        view.setBuyer_limit(2);
        // Starting at 1 makes the first minus click a click at the lower bound.
        view.setNum(1);
        View sub = view.getChildAt(0);
        View add = view.getChildAt(2);

        sub.performClick();
        assertEquals(1, view.getNum());
        add.performClick();
        add.performClick();
        assertEquals(2, view.getNum());
        assertFalse(add.isEnabled());
        sub.performClick();
        assertEquals(1, view.getNum());
        // Trace: minus at 1 reports nothing, plus reports 2, the second plus at the limit reports
        // nothing, and minus reports 1, giving [2, 1].
        assertEquals(List.of(2, 1), reported);
    }

    @Test
    public void setNumIsClampedToTheLimit() {
        AddAndSubView view = new AddAndSubView(RuntimeEnvironment.getApplication());
        view.setBuyer_limit(5);
        // 9 is above the limit of 5, so it becomes 5; then 0 is below 1, so it becomes 1.
        view.setNum(9);
        assertEquals(5, view.getNum());
        view.setNum(0);
        assertEquals(1, view.getNum());
    }
}
