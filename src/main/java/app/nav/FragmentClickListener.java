package app.nav;

import android.view.View;

import app.lesson.BaseFragment;

/**
 * Toolbar navigation of a screen (5 grammar, 6 more apps, 7 phrasal verbs, 8 test): goes back.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int mode;

    public FragmentClickListener(BaseFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
