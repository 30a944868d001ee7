/*
 * Screen that lists recommended apps. onReady parses the remote-config string "rcm_app" as a JSON
 * array of RcmApp with Gson and hands it to an RcmAppAdapter. It also sets up the toolbar, whose
 * back icon is handled by FragmentClickListener with code 6.
 */
package app.lesson;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsalio.appconfig.model.RcmApp;
import com.obsalio.englishgrammartest.R;

import config.RemoteConfig;
import app.nav.FragmentClickListener;
import app.ui.AppsClickListener;
import app.ui.RcmAppAdapter;

public class MoreAppsFragment extends BaseFragment implements AppsClickListener {
    public RcmAppAdapter adapter;
    public RecyclerView appsList;
    /**
     * Starts as an empty array and is replaced in onReady with the parsed result.
     */
    public RcmApp[] apps = new RcmApp[0];
    public Toolbar toolbar;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_more_apps;
    }

    @Override
    public final void onReady() {
        // The recommended apps come as JSON from the remote config.
        this.apps = new Gson().fromJson(RemoteConfig.getInstance().getString("rcm_app"), TypeToken.get(RcmApp[].class));
        this.adapter = new RcmAppAdapter();
        this.adapter.apps = this.apps;
        // This fragment, as an AppsClickListener, receives the adapter's item clicks.
        this.adapter.listener = this;
        this.appsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.appsList.setAdapter(this.adapter);
        // The title is a fixed string, not a string resource.
        this.toolbar.setTitle("More English Apps");
        this.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        this.toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 6));
    }

    @Override
    public final void initViews(View view) {
        this.toolbar = view.findViewById(R.id.toolbar);
        // Both views are found here because onReady uses them right after.
        this.appsList = view.findViewById(R.id.rcv_more_english_apps);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
