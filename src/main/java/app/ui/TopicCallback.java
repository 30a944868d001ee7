/*
 * Lets the topic list report test taps, grammar taps and the binding of a selected last row to the
 * screen that hosts it.
 */
package app.ui;

public interface TopicCallback {
    void onTopicClicked(int position);

    void onLastItemBound();

    void onTopicGrammarClicked(int position);
}
