package app.session;

import com.obsalio.englishgrammar.data.model.Question;
import com.obsalio.englishgrammar.data.model.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One run of a topic's test: the questions asked, the answer given to each (-1 unanswered), and,
 * once finished, the mistakes and the number of right answers.
 */
public final class TestSession {
    public Topic topic;
    public ArrayList<Question> questions;
    public int[] answers;
    public List<Question> mistakes;
    public int correctCount;
    public boolean finished;

    /**
     * Starts the test again: the topic's first getTestQuestionCount() questions, none answered.
     */
    public void reset() {
        questions = new ArrayList<>(topic.questions.subList(0, topic.getTestQuestionCount()));
        answers = new int[questions.size()];
        Arrays.fill(answers, -1);
        mistakes = new ArrayList<>();
        correctCount = 0;
        finished = false;
    }
}
