package app.levels;

import android.graphics.Point;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Empty subclass whose getType() supplies the Type read for ArrayList<Point> lists.
 */
class PointListTypeToken extends TypeToken<ArrayList<Point>> {
    public PointListTypeToken() {}
}
