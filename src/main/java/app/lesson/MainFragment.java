/*
 * Home screen with a navigation drawer toggle and two tabs, TOPIC and MIXED, each a child fragment
 * in a ViewPager. Tapping a tab's text moves the pager. The pager's PageChangeListener then calls
 * selectTab to restyle both tab views, so the styling follows swipes as well as taps. onReady sets
 * the toolbar title from the stored level and wires the drawer, the adapter and the listener.
 */
package app.lesson;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.obsalio.englishgrammartest.R;

import app.levels.LevelProgress;
import app.ui.FragmentTabAdapter;

public class MainFragment extends BaseFragment {
    public Toolbar toolbar;
    public ViewPager viewPager;
    /**
     * Index i is the tab view for pager page i; selectTab relies on there being exactly two
     * entries.
     */
    public final AppCompatTextView[] tabViews = {null, null};

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public final void initViews(View view) {
        this.toolbar = view.findViewById(R.id.toolbar);
        this.viewPager = view.findViewById(R.id.view_pager);
        this.tabViews[0] = view.findViewById(R.id.txt_tab_1);
        this.tabViews[1] = view.findViewById(R.id.txt_tab_2);
        this.tabViews[0].setOnClickListener(this);
        this.tabViews[1].setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This listener is set only on the two tab views. Any id other than tab 1 therefore means
        // tab 2 and selects page 1.
        if (view.getId() != R.id.txt_tab_1) {
            this.viewPager.setCurrentItem(1);
        } else {
            this.viewPager.setCurrentItem(0);
        }
    }

    public final void selectTab(int position) {
        int primaryColor;
        // With two tabs, the other index is (position+1)%2, so page 0 → 1 and page 1 → 0. position
        // must be 0 or 1.
        int other = (position + 1) % this.tabViews.length;
        Resources resources = getResources();
        // From Android M the theme-aware overload is used, with no theme; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            primaryColor = resources.getColor(R.color.colorPrimary, null);
        } else {
            primaryColor = resources.getColor(R.color.colorPrimary);
        }
        // The selected tab's background is replaced, so the previous selection is undone only
        // through the other-tab branch below.
        this.tabViews[position].setBackgroundResource(R.drawable.bg_tab_selected);
        // White text for the selected tab; the other tab gets the primary colour.
        this.tabViews[position].setTextColor(Color.WHITE);
        this.tabViews[other].setBackgroundResource(R.drawable.bg_tab_normal);
        this.tabViews[other].setTextColor(primaryColor);
    }

    @Override
    public final void onReady() {
        LevelProgress levelProgress = LevelProgress.getInstance(getContext());
        int titleRes;
        // The level is read while holding the LevelProgress instance's lock; level 1 gives the
        // beginner title and any other value gives advanced.
        synchronized (levelProgress) {
            titleRes = levelProgress.level == 1 ? R.string.beginner : R.string.advanced;
        }
        this.toolbar.setTitle(getString(titleRes));
        // The drawer belongs to the activity's layout, not this fragment's view.
        DrawerLayout drawerLayout = this.activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this.activity, drawerLayout, this.toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.setDrawerListener(drawerToggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // The fragment list and the title list are filled in step, so title i labels fragment i.
        fragmentTabAdapter.fragments.add(new TopicListFragment());
        fragmentTabAdapter.fragmentTitles.add("TOPIC");
        fragmentTabAdapter.fragments.add(new MixedTopicFragment());
        fragmentTabAdapter.fragmentTitles.add("MIXED");
        this.viewPager.setAdapter(fragmentTabAdapter);
        // This picks the MainFragment constructor, which gives mode 0 and routes page changes to
        // selectTab.
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Styles tab 0 directly so that it matches the pager's starting page.
        selectTab(0);
    }
}
