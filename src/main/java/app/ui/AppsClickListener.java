package app.ui;

/**
 * The owner of the recommended apps list; RcmAppClickListener reads its apps.
 */
public interface AppsClickListener {
}
