/*
 * Robolectric tests of the home screen: choosing a level stores it under PREF_LEVEL and opens home
 * for that level, the drawer menu switches levels, the two tabs drive the ViewPager and change
 * their colours, and the toolbar toggle slides the drawer open.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lesson.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class LevelAndHomeTest extends TestSupport {
    /**
     * Title of the toolbar on the fragment shown now.
     */
    private static String title(MainActivity activity) {
        return ((Toolbar) shown(activity).getView().findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void choosingALevelStoresItAndOpensHomeForIt() throws InterruptedException {
        // No level is stored, so the first screen is the one that offers the levels.
        MainActivity activity = start().get();
        click(shown(activity).getView().findViewById(R.id.txt_advanced));

        // Advanced is stored as 2. The getInt default of 0 makes a missing key fail the check.
        assertEquals(2, context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).getInt("PREF_LEVEL", 0));
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals("Advanced", title(activity));
        // Home opens on its topics page, which is index 0.
        assertEquals(0, ((ViewPager) shown(activity).getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(activity.menuAdvanced.isChecked());
        assertFalse(activity.menuBeginner.isChecked());
        // The topic list fills in later, so the test waits for it before reading any rows.
        waitForLists(activity);
        assertEquals("1. Conditionals", text(rows(topicList(activity)).get(0), R.id.txt_name_topic));

        // The Beginner item in the drawer changes the title, the checked items and the stored
        // level (1) together, without leaving home.
        click(activity.menuBeginner);
        assertEquals("Beginner", title(activity));
        assertTrue(activity.menuBeginner.isChecked());
        assertFalse(activity.menuAdvanced.isChecked());
        assertEquals(1, context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).getInt("PREF_LEVEL", 0));
    }

    @Test
    public void tabsSwitchThePagerAndHighlightTheSelectedTab() {
        storeLevel(1);
        MainActivity activity = start().get();
        View home = shown(activity).getView();
        TextView topicTab = home.findViewById(R.id.txt_tab_1);
        TextView mixedTab = home.findViewById(R.id.txt_tab_2);
        // The selected tab has white text and the other tab uses the primary colour; the colour is
        // resolved with no theme.
        int primary = activity.getResources().getColor(R.color.colorPrimary, null);
        assertEquals(Color.WHITE, topicTab.getCurrentTextColor());
        assertEquals(primary, mixedTab.getCurrentTextColor());

        click(mixedTab);
        // Tapping the mixed tab moves the pager to index 1, and the two tab colours swap.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Color.WHITE, mixedTab.getCurrentTextColor());
        assertEquals(primary, topicTab.getCurrentTextColor());

        click(topicTab);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Color.WHITE, topicTab.getCurrentTextColor());
    }

    @Test
    public void toolbarToggleOpensTheDrawer() {
        storeLevel(2);
        MainActivity activity = start().get();
        Toolbar toolbar = shown(activity).getView().findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // On home, the toolbar's navigation button is the drawer toggle.
        clickNavigation(toolbar);
        // Nothing draws here, so the drawer's slide is stepped by hand.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty steps of 16 ms move the clock about a second, and each computeScroll advances
            // the drawer's slide toward open.
            idleFor(16);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
