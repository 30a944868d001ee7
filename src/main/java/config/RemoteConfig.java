package config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The app's settings, served from the defaults file shipped with the app
 * (remote_config_defaults.json): the recommended apps, the ad units and switches, the intervals.
 */
public final class RemoteConfig {
    private static RemoteConfig instance;
    private final JsonObject values;

    private RemoteConfig(JsonObject values) {
        this.values = values;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(
                    RemoteConfig.class.getResourceAsStream("/remote_config_defaults.json"), StandardCharsets.UTF_8)) {
                instance = new RemoteConfig(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("remote_config_defaults.json is missing or broken", e);
            }
        }
        return instance;
    }

    /**
     * A text value as it is, any other value as JSON; "" for a key that is not set.
     */
    public String getString(String key) {
        JsonElement value = values.get(key);
        if (value == null) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public int getAdIntervalSeconds() {
        return Integer.parseInt(getString("ads_interval"));
    }

    public int getOpenAdIntervalSeconds() {
        return Integer.parseInt(getString("open_ads_interval"));
    }
}
