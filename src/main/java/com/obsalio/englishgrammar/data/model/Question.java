package com.obsalio.englishgrammar.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One test question: its text, up to five choices, the index of the right choice and the
 * explanation shown after an answer.
 */
public class Question implements Serializable {
    public String question;
    public List<String> choices;
    public int answer;
    public String explanation;

    public String getQuestion() {
        return question;
    }

    public List<String> getChoices() {
        return choices;
    }

    public int getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }
}
