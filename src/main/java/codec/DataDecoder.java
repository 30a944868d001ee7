package codec;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the level data files, which are stored as Base64 of UTF-8 JSON.
 */
public final class DataDecoder {
    public static DataDecoder instance;

    public DataDecoder(Context context) {
    }

    public String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
