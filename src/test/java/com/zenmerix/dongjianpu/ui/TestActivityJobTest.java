/*
 * Checks with Robolectric that the start button on TestActivity opens MemberActivity, by reading
 * the intent the click started.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: TestActivity's only button opens the membership screen. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void startButtonOpensMemberActivity() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.activity_test_start).performClick();
        // The intent comes from Robolectric's record of started activities; MemberActivity itself
        // is never built.
        Intent next = shadowOf(test).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
    }
}
