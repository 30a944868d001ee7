/*
 * Feeds a ViewPager from lists of fragments and titles. A page fragment is added to the container
 * the first time it is needed and is attached or detached after that. instantiateItem and
 * destroyItem queue work on one shared FragmentTransaction that is opened lazily, and finishUpdate
 * commits it, so the pager's order of startUpdate, then instantiate or destroy, then finishUpdate
 * must hold. setPrimaryItem tracks the shown fragment and gives only that page menu visibility and
 * the user-visible hint, while saveState and restoreState keep nothing.
 */
package app.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends PagerAdapter {
    /**
     * The open transaction shared by instantiateItem and destroyItem; it is null between updates.
     */
    public FragmentTransaction currentTransaction;
    public Fragment currentPrimary;
    public final FragmentManager fragmentManager;
    /**
     * Starts empty and is filled by callers. getCount and instantiateItem read it by position, and
     * fragmentTitles needs an entry at every position the pager asks a title for.
     */
    public final ArrayList fragments;
    /**
     * Set only while commitNowAllowingStateLoss runs. A nested finishUpdate that arrives during
     * the commit skips committing but still clears the transaction.
     */
    public boolean isFinishing;
    public final ArrayList fragmentTitles;

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        this.currentTransaction = null;
        this.currentPrimary = null;
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList();
        this.fragmentTitles = new ArrayList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // Detaching rather than removing keeps the fragment in the manager under its tag, so
        // instantiateItem can find it and reattach it later.
        this.currentTransaction.detach(fragment);
        // Forgetting the primary here makes setPrimaryItem treat the page as new if it comes back.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        if (this.currentTransaction != null) {
            if (!this.isFinishing) {
                try {
                    this.isFinishing = true;
                    this.currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    this.isFinishing = false;
                }
            }
            // Cleared even when the commit was skipped, so the next update opens a fresh
            // transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.fragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        long itemId = position;
        // The tag ties a page to its container and position, e.g. container id 12 and page 2 give
        // "android:switcher:12:2".
        String tag = "android:switcher:" + viewGroup.getId() + ":" + itemId;
        // A fragment already registered under this tag, such as one detached earlier, is reused in
        // place of the list entry.
        Fragment pageFragment = this.fragmentManager.findFragmentByTag(tag);
        if (pageFragment != null) {
            this.currentTransaction.attach(pageFragment);
        } else {
            pageFragment = (Fragment) this.fragments.get(position);
            this.currentTransaction.add(viewGroup.getId(), pageFragment, tag);
        }

        // Every page except the current primary starts without menu visibility or the visibility
        // hint; setPrimaryItem turns both on for the selected page.
        if (pageFragment != this.currentPrimary) {
            pageFragment.setMenuVisibility(false);
            pageFragment.setUserVisibleHint(false);
        }

        return pageFragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment previous = this.currentPrimary;
        // Setting the same page again does nothing, so repeated calls while scrolling don't toggle
        // the flags.
        if (fragment != previous) {
            if (previous != null) {
                previous.setMenuVisibility(false);
                previous.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        // The page tags embed the container id, so a pager without one is rejected.
        if (viewGroup.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
