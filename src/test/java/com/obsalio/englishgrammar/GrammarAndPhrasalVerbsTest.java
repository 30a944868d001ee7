/*
 * Robolectric tests that open a topic's rules screen and the phrasal verbs list from the home
 * topic list, check what each screen shows, and then press the toolbar's navigation button to get
 * back to MainFragment. Each screen has its own toolbar, so it is looked up again from whichever
 * fragment is shown at the time.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.lesson.GrammarFragment;
import app.lesson.MainFragment;
import app.lesson.PhrasalVerbsFragment;

@RunWith(RobolectricTestRunner.class)
public class GrammarAndPhrasalVerbsTest extends TestSupport {
    /**
     * Reads the toolbar of the fragment shown now, so calling it again after a navigation returns
     * the new screen's toolbar.
     */
    private static Toolbar toolbar(MainActivity activity) {
        return shown(activity).getView().findViewById(R.id.toolbar);
    }

    @Test
    public void grammarLabelShowsTheTopicsRulesWithTheirPictures() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        // The grammar label of the first level-1 row (Present simple) opens GrammarFragment for
        // that topic.
        click(rows(topicList(activity)).get(0).findViewById(R.id.txt_grammar));

        assertTrue(shown(activity) instanceof GrammarFragment);
        assertEquals("Present simple", toolbar(activity).getTitle().toString());
        List<View> rules = rows((RecyclerView) shown(activity).getView().findViewById(R.id.recycler_view));
        // This topic has two rules: the first has a picture and the second does not.
        assertEquals(2, rules.size());
        ImageView picture = rules.get(0).findViewById(R.id.iv_grammar);
        assertTrue(picture.getVisibility() == View.VISIBLE);
        // The expected drawable id is looked up by its name, tense_1, so the check ties the first
        // rule to that resource.
        assertEquals(activity.getResources().getIdentifier("tense_1", "drawable", activity.getPackageName()),
                shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertFalse(visible(rules.get(1), R.id.iv_grammar));
        Spanned title = (Spanned) ((TextView) rules.get(0).findViewById(R.id.tv1)).getText();
        // The title should carry exactly one colour span, and that span should cover the topic's
        // name.
        ForegroundColorSpan[] colour = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, colour.length);
        assertEquals("Present simple", title.subSequence(title.getSpanStart(colour[0]), title.getSpanEnd(colour[0])).toString());
        assertTrue(text(rules.get(0), R.id.tv2).length() > 0);

        // The toolbar's navigation goes back to the home screen.
        clickNavigation(toolbar(activity));
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void phrasalVerbsTopicOpensThePhrasalVerbsList() throws InterruptedException {
        storeLevel(2);
        MainActivity activity = startLoaded();
        // The first click expands the fourth row, because only the first row starts open. The
        // second click then reaches the grammar label inside it.
        click(rows(topicList(activity)).get(3));
        click(rows(topicList(activity)).get(3).findViewById(R.id.txt_grammar));

        assertTrue(shown(activity) instanceof PhrasalVerbsFragment);
        assertEquals("Phrasal verbs", toolbar(activity).getTitle().toString());
        RecyclerView list = shown(activity).getView().findViewById(R.id.recycler_view);
        // The adapter's count covers the whole list, while rows() returns only the views that are
        // laid out.
        assertEquals(8, list.getAdapter().getItemCount());
        View first = rows(list).get(0);
        assertEquals("give up", text(first, R.id.tv_verb));
        assertEquals("stop trying to do something", text(first, R.id.tv_meaning));

        clickNavigation(toolbar(activity));
        assertTrue(shown(activity) instanceof MainFragment);
    }
}
