/*
 * Loads the question data for the current data version and level into a LevelProgress, then runs
 * onDone. If the data is not loaded yet, it reads an asset file, decodes it with the shared
 * DataDecoder and parses it with Gson into topics. It then has LevelProgress build mixedTopics and
 * records the data key. If the data is already loaded, it only runs the callback.
 */
package app.levels;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ads.AnalyticsLogger;

import codec.DataDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class LevelDataLoader implements Runnable {
    public final LevelProgress progress;
    public final Runnable onDone;
    public final Context context;

    public LevelDataLoader(LevelProgress progress, Runnable onDone, Context context) {
        this.progress = progress;
        this.onDone = onDone;
        this.context = context;
    }

    @Override
    public final void run() {
        // setLevel is synchronized on this same object, so the level cannot change during a load.
        // onDone also runs while the lock is held.
        synchronized (progress) {
            if (!progress.isDataLoaded()) {
                // Any level other than 2 falls back to the first file. For example, version 1 with
                // level 2 gives data/level2.json, and version 2 with level 1 gives
                // data/beginner.json.
                String dataFile = progress.dataVersion == 1
                        ? (progress.level == 2 ? "data/level2.json" : "data/level1.json")
                        : (progress.level == 2 ? "data/advanced.json" : "data/beginner.json");
                String base64 = AnalyticsLogger.readAssetText(context, dataFile);
                if (DataDecoder.instance == null) {
                    DataDecoder.instance = new DataDecoder(context);
                }
                String decoded = DataDecoder.instance.decode(base64);
                Gson gson = new Gson();
                Type topicListType = new TopicListTypeToken().getType();
                progress.topics = (ArrayList) gson.fromJson(decoded, TypeToken.get(topicListType));
                LevelProgress.populateTopics(progress, context);
                // dataKey is set last, so isDataLoaded stays false until topics and mixedTopics are
                // both built.
                progress.dataKey = "DATA_" + progress.dataVersion + "_" + progress.level;
                onDone.run();
            } else {
                onDone.run();
            }
        }
    }
}
