/*
 * Opens the store page of the recommended app at a fixed index when its row is tapped. It takes
 * the app list and the context from the adapter's listener, which it casts to MoreAppsFragment,
 * and passes that app's pid to AppStoreOpener.
 */
package app.ui;

import android.view.View;

import app.ads.AppStoreOpener;
import app.lesson.MoreAppsFragment;

public final class RcmAppClickListener implements View.OnClickListener {

    public final RcmAppAdapter adapter;
    public final int index;

    public RcmAppClickListener(RcmAppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        MoreAppsFragment fragment = (MoreAppsFragment) adapter.listener;
        AppStoreOpener.openAppStore(fragment.getContext(), fragment.apps[index].pid);
    }
}
