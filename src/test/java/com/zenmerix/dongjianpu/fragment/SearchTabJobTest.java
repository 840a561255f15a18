/*
 * Opens the Search tab and flips its two toggles, guitar and jiao cheng. Only the clicked toggle
 * must be selected and carry a bottom drawable, and the other must lose both. Guitar is the
 * selected one when the tab first shows.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;
import android.widget.TextView;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 7: the Search tab of the main screen and its two toggles. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void theTwoTogglesSwitchWhichOneIsSelected() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_bottom_search).performClick();
        // The short settle lets the tab's fragment be added, so its view exists when looked up by
        // tag.
        AppTestSupport.settle(100);
        View tab = main.getSupportFragmentManager().findFragmentByTag("searchFragment").getView();
        TextView guitar = tab.findViewById(R.id.fragment_search_guitar);
        TextView jiaoCheng = tab.findViewById(R.id.fragment_search_jiao_cheng);
        // Guitar starts out selected before either toggle is touched.
        assertTrue(guitar.isSelected());
        assertFalse(jiaoCheng.isSelected());

        jiaoCheng.performClick();
        assertTrue(jiaoCheng.isSelected());
        // Index 3 of getCompoundDrawables is the bottom drawable. It is set on the selected toggle
        // and removed from the other.
        assertNotNull(jiaoCheng.getCompoundDrawables()[3]);
        assertFalse(guitar.isSelected());
        assertNull(guitar.getCompoundDrawables()[3]);

        // Clicking back proves the switch works both ways, not just once.
        guitar.performClick();
        assertTrue(guitar.isSelected());
        assertNotNull(guitar.getCompoundDrawables()[3]);
        assertFalse(jiaoCheng.isSelected());
        assertNull(jiaoCheng.getCompoundDrawables()[3]);
    }
}
