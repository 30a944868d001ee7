package app.levels;

import com.obsalio.englishgrammar.data.model.Topic;

import y7.a_2;

import java.util.ArrayList;

/**
 * Empty subclass whose field b supplies the Type read for ArrayList<Topic> lists.
 */
class TopicListTypeToken extends a_2<ArrayList<Topic>> {
    public TopicListTypeToken() {}
}
