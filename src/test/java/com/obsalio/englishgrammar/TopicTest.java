/*
 * Unit tests, run under Robolectric, of the Topic model and TestSession, built on small topics
 * whose question texts carry the topic id and index. They check the stars, mixed tests and session
 * reset.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.obsalio.englishgrammar.data.model.Question;
import com.obsalio.englishgrammar.data.model.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.session.TestSession;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    /**
     * Only each question's text is set, as "id.index" (e.g. "2.5"), so questions from different
     * topics never compare equal.
     */
    private static Topic topic(int id, int questionCount) {
        Topic topic = new Topic();
        topic.id = id;
        topic.questions = new ArrayList<>();
        for (int i = 0; i < questionCount; i++) {
            Question question = new Question();
            question.question = id + "." + i;
            topic.questions.add(question);
        }
        return topic;
    }

    @Test
    public void starsFollowThePassMarkAndTheFullScore() {
        Topic six = topic(1, 6);
        assertEquals(5, six.getTestQuestionPassCount());
        assertEquals(0, six.getNumberOfStars(4));
        assertEquals(1, six.getNumberOfStars(5));
        assertEquals(3, six.getNumberOfStars(6));
        // With 20 questions the pass mark is 15: 14 earns no star, 17 one, 18 two and a full 20
        // three, while a 25-question topic still tests 20.
        Topic twenty = topic(2, 20);
        assertEquals(15, twenty.getTestQuestionPassCount());
        assertEquals(0, twenty.getNumberOfStars(14));
        assertEquals(1, twenty.getNumberOfStars(17));
        assertEquals(2, twenty.getNumberOfStars(18));
        assertEquals(3, twenty.getNumberOfStars(20));
        assertEquals(20, topic(3, 25).getTestQuestionCount());
    }

    @Test
    public void mixedTestsAreRepeatableAndNeverShareATopicsId() {
        // A mix of three 6-question topics tests 10 questions; the same index gives the same list,
        // and ids avoid 1 to 3 and differ between neighbouring indices.
        ArrayList<Topic> topics = new ArrayList<>(Arrays.asList(topic(1, 6), topic(2, 6), topic(3, 6)));
        Topic first = Topic.createMixTopic(0, topics);
        assertEquals(10, first.getTestQuestionCount());
        assertEquals(first.questions, Topic.createMixTopic(0, topics).questions);
        assertNotEquals(first.questions, Topic.createMixTopic(1, topics).questions);
        for (int i = 0; i < 30; i++) {
            int id = Topic.createMixTopic(i, topics).id;
            assertTrue(id != 1 && id != 2 && id != 3);
            assertNotEquals(id, Topic.createMixTopic(i + 1, topics).id);
        }

        // Each Point picks topic x, question y, kept in the given order; index 4 is named with 5.
        Topic picked = Topic.createMixTopic(4, topics, Arrays.asList(new Point(2, 5), new Point(0, 1)));
        assertSame(topics.get(2).questions.get(5), picked.questions.get(0));
        assertSame(topics.get(0).questions.get(1), picked.questions.get(1));
        assertEquals("Mixed test 5", picked.getName());
    }

    @Test
    public void sessionResetTakesTheTestsQuestionsUnanswered() {
        TestSession session = new TestSession();
        session.topic = topic(1, 25);
        // The second reset, after an answer and finishing, must restore 20 unanswered questions
        // (-1 each) from the 25.
        session.reset();
        session.answers[3] = 2;
        session.finished = true;
        session.reset();
        assertEquals(20, session.questions.size());
        assertEquals(20, session.answers.length);
        for (int answer : session.answers) assertEquals(-1, answer);
        assertEquals(false, session.finished);
    }
}
