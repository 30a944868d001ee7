package app.levels;

import android.graphics.Point;

import y7.a_2;

import java.util.ArrayList;

/**
 * Empty subclass whose field b supplies the Type read for ArrayList<Point> lists.
 */
class PointListTypeToken extends a_2<ArrayList<Point>> {
    public PointListTypeToken() {}
}
