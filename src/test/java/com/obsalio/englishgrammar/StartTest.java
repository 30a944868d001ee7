/*
 * Robolectric tests of the screen MainActivity puts in R.id.container at launch. Without a stored
 * "PREF_LEVEL", ChooseLevelFragment offers the levels; with level 1 stored, MainFragment shows the
 * "Beginner" title. start() idles the looper once and does not wait for the home lists.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lesson.ChooseLevelFragment;
import app.lesson.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {
    @Test
    public void noStoredLevelShowsLevelChoice() {
        MainActivity activity = start().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof ChooseLevelFragment);
        String text = screenText(shown.getView());
        // Prints the joined visible texts to the test output; only the check below asserts them.
        System.out.println("First screen: " + text);
        assertTrue(text.contains("Beginner") && text.contains("Advanced"));
    }

    @Test
    public void storedLevelShowsHomeWithItsTitle() {
        // Stored level 1 is what gives the "Beginner" toolbar title asserted below.
        storeLevel(1);
        MainActivity activity = start().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MainFragment);
        assertEquals("Beginner", ((Toolbar) shown.getView().findViewById(R.id.toolbar)).getTitle().toString());
    }
}
