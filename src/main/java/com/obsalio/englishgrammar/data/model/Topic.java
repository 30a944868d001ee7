package com.obsalio.englishgrammar.data.model;

import android.graphics.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A grammar topic with its rules and test questions, or a mixed test built from several topics.
 */
public class Topic implements Serializable {
    public static final int MAX_TEST_QUESTIONS = 20;
    public static final int MIX_QUESTION_COUNT = 10;

    public int id;
    public String name;
    public ArrayList<String> grammar;
    public ArrayList<Question> questions;

    public String getName() {
        return name;
    }

    public int getTestQuestionCount() {
        return Math.min(questions.size(), MAX_TEST_QUESTIONS);
    }

    /**
     * Three quarters of the questions, rounded up: 15 of 20, 5 of 6.
     */
    public int getTestQuestionPassCount() {
        return (getTestQuestionCount() * 3 + 3) / 4;
    }

    /**
     * 0 below the pass mark, 3 for a full score, else 2 from halfway between the two, else 1.
     */
    public int getNumberOfStars(int score) {
        int count = getTestQuestionCount();
        int pass = getTestQuestionPassCount();
        if (score >= count) {
            return 3;
        }
        if (score < pass) {
            return 0;
        }
        return score * 2 >= pass + count ? 2 : 1;
    }

    /**
     * Version 1: mixed test i draws its questions from all topics; the same i gives the same test.
     */
    public static Topic createMixTopic(int i, ArrayList<Topic> topics) {
        ArrayList<Question> all = new ArrayList<>();
        for (Topic topic : topics) {
            all.addAll(topic.questions);
        }
        Collections.shuffle(all, new Random(i));
        return mixTopic(i, new ArrayList<>(all.subList(0, Math.min(MIX_QUESTION_COUNT, all.size()))));
    }

    /**
     * Version 2: one question per point, x the topic's index and y the question's index in it.
     */
    public static Topic createMixTopic(int i, ArrayList<Topic> topics, List<Point> points) {
        ArrayList<Question> picked = new ArrayList<>();
        for (Point point : points) {
            picked.add(topics.get(point.x).questions.get(point.y));
        }
        return mixTopic(i, picked);
    }

    /**
     * Mixed tests take negative ids, so their high scores never share a key with a topic's.
     */
    private static Topic mixTopic(int i, ArrayList<Question> questions) {
        Topic topic = new Topic();
        topic.id = -(i + 1);
        topic.name = "Mixed test " + (i + 1);
        topic.grammar = new ArrayList<>();
        topic.questions = questions;
        return topic;
    }
}
