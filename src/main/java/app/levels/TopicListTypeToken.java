package app.levels;

import com.obsalio.englishgrammar.data.model.Topic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Empty subclass whose getType() supplies the Type read for ArrayList<Topic> lists.
 */
class TopicListTypeToken extends TypeToken<ArrayList<Topic>> {
    public TopicListTypeToken() {}
}
