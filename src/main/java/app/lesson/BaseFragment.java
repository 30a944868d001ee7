/*
 * Base class for the lesson screens, and the host must be MainActivity. A subclass names its
 * layout, gets the inflated view in initViews, and gets onReady once the activity exists and
 * MainActivity and its native ad helper are cached. The class tracks whether the fragment is
 * resumed and creates a Handler, which the scroll and load runnables use together with
 * ConditionalRunnable. It offers an interstitial-ad call that cannot throw, and keeps a restored
 * bundle so that it can be saved again.
 */
package app.lesson;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obsalio.englishgrammar.activity.MainActivity;

import ads.NativeAdHelper;
import ads.InterstitialAdHelper;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onActivityCreated, so it is null until then; subclasses use it in onReady and in
     * click handlers.
     */
    public MainActivity activity;
    public NativeAdHelper nativeAdHelper;
    /**
     * The bundle received in onCreate when the fragment is recreated. onSaveInstanceState writes
     * it back out.
     */
    public Bundle savedArgs;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on that thread.
     */
    public Handler handler = null;
    /**
     * True between onResume and onPause. ConditionalRunnable reads it to decide whether posted
     * work still runs.
     */
    public boolean resumed = false;
    /**
     * Set true only in onCreate when there is saved state, and cleared again in onActivityCreated.
     */
    public boolean restoredState = false;

    public abstract int getLayoutId();

    public void initViews(View view) {
    }

    public void onReady() {
    }

    /**
     * Callers call this just before navigating. Any Throwable is swallowed, so an ad failure
     * cannot stop the navigation that follows.
     */
    public final void showAd() {
        try {
            InterstitialAdHelper interstitialAdHelper = this.activity.interstitialAdHelper;
            if (interstitialAdHelper.loadedAd != null) {
                interstitialAdHelper.showAd(this.activity, () -> { });
            } else {
                // No ad is ready, so this starts a load and a later call can show it.
                interstitialAdHelper.preload();
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Clearing the flag here means a restored bundle is re-saved only if the fragment was
        // restored and has not reached this step since.
        this.restoredState = false;
        super.onActivityCreated(savedInstanceState);
        this.activity = (MainActivity) getActivity();
        this.nativeAdHelper = this.activity.nativeAdHelper;
        // This runs after onCreateView and initViews, so onReady can use the views that initViews
        // found as well as activity.
        onReady();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        if (savedInstanceState != null) {
            this.savedArgs = savedInstanceState;
            this.restoredState = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container does not supply layout
        // parameters for the root view.
        View view = inflater.inflate(getLayoutId(), null);
        initViews(view);
        return view;
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Carries a restored state over into the next saved state.
        if (this.savedArgs == null || !this.restoredState) {
            return;
        }
        // For example, after one recreation savedArgs holds the old state. If onActivityCreated
        // has not run since, that state is copied forward into outState.
        outState.putAll(this.savedArgs);
    }
}
