package app.ads;

import com.android.volley.toolbox.ImageLoader;

import app.ui.BitmapCache;

/**
 * The image loader and bitmap cache shared by the recommended apps list.
 */
public final class SharedImageLoader {
    public static ImageLoader imageLoader;
    public static BitmapCache imageCache;
}
