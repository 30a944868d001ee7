/*
 * A process-wide singleton that holds the chosen level and data version, the parsed topics and the
 * derived mixedTopics. getInstance reads the level and version from the APPSHAREPREFS preferences.
 * LevelDataLoader fills topics, calls populateTopics and then sets dataKey. isDataLoaded compares
 * dataKey with the current version and level, so changing the level through setLevel makes the
 * loaded data stale until it is loaded again.
 */
package app.levels;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsalio.englishgrammar.data.model.Topic;

import app.billing.AppUtils;

import app.ads.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class LevelProgress {
    public static LevelProgress instance;
    public ArrayList topics;
    public int dataVersion;
    public int level;
    public ArrayList mixedTopics;
    public String dataKey;

    /**
     * Rebuilds mixedTopics from topics, so topics must already be set.
     */
    public static void populateTopics(LevelProgress progress, Context context) {
        progress.mixedTopics = new ArrayList();
        if (progress.dataVersion == 1) {
            // With version 1, level 1 gets 30 mixed topics and every other level gets 20, all
            // built from the same topics list.
            int topicCount = progress.level == 1 ? 30 : 20;
            for (int i = 0; i < topicCount; i++) {
                progress.mixedTopics.add(Topic.createMixTopic(i, progress.topics));
            }
        } else {
            String json = AnalyticsLogger.readAssetText(context, progress.level == 2 ? "data/g2.json" : "data/g1.json");
            Gson gson = new Gson();
            TypeToken pointListToken = new PointListTypeToken();
            ArrayList points = (ArrayList) gson.fromJson(json, TypeToken.get(pointListToken.getType()));

            // Integer division drops any leftover points. For example, 25 points give 2 groups,
            // using indexes 0 to 9 and 10 to 19, and the last 5 points are ignored.
            int groupCount = points.size() / 10;
            for (int i = 0; i < groupCount; i++) {
                progress.mixedTopics.add(Topic.createMixTopic(i, progress.topics, points.subList(i * 10, i * 10 + 10)));
            }
        }
    }

    public static LevelProgress getInstance(Context context) {
        if (instance == null) {
            LevelProgress progress = new LevelProgress();
            // The level reads as 0 when it has never been saved, and isDataLoaded returns false
            // while the level is 0.
            progress.level = (AppUtils.preferences = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE)).getInt("PREF_LEVEL", 0);
            progress.dataVersion = (AppUtils.preferences = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE)).getInt("PREF_DATA_VERSION", 0);
            progress.dataKey = "";
            // Infer the data version from the stored high-score keys.
            if (progress.dataVersion == 0) {
                progress.dataVersion = 2;
                for (Map.Entry entry : AppUtils.preferences.getAll().entrySet()) {
                    if (((String) entry.getKey()).startsWith("HIGHSCORE_")) {
                        progress.dataVersion = 1;
                        break;
                    }
                }
            }
            instance = progress;
        }
        return instance;
    }

    public final int getHighScore(Context context, int topicId) {
        String key = highScoreKey(dataVersion, level, topicId);
        return (AppUtils.preferences = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE)).getInt(key, 0);
    }

    public static String highScoreKey(int dataVersion, int level, int topicId) {
        String prefix = dataVersion == 1 ? "HIGHSCORE_" : "V2_HIGHSCORE_";
        // For version 2, level 1 and topic 5, this returns V2_HIGHSCORE_1_5. Locale.US keeps the
        // digits in ASCII.
        return String.format(Locale.US, "%s%d_%d", prefix, level, topicId);
    }

    public final boolean isDataLoaded() {
        // dataKey starts as an empty string, so this returns false until a load finishes. It also
        // returns false once the level or version no longer matches the key.
        return topics != null && level != 0 && dataKey.equals("DATA_" + dataVersion + "_" + level);
    }

    public final synchronized void setLevel(Context context, int newLevel) {
        // The field changes immediately, while apply saves the preference asynchronously.
        level = newLevel;
        (AppUtils.preferencesEditor = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit()).putInt("PREF_LEVEL", newLevel);
        AppUtils.preferencesEditor.apply();
    }
}
