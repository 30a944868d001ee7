/*
 * Level-picker screen: tapping beginner or advanced stores level 1 or 2 in the shared
 * LevelProgress and asks MainActivity to refresh its level menu.
 */
package app.lesson;

import android.view.View;
import android.widget.TextView;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import app.ads.AppStoreOpener;
import app.levels.LevelProgress;

public class ChooseLevelFragment extends BaseFragment implements View.OnClickListener {
    public TextView mTxtAdvanced;

    @Override
    public final void initViews(View view) {
        // Only the advanced view is kept as a field; the beginner view is found just to attach the
        // listener.
        this.mTxtAdvanced = view.findViewById(R.id.txt_advanced);
        view.findViewById(R.id.txt_beginner).setOnClickListener(this);
        this.mTxtAdvanced.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_choose_level;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The LevelProgress singleton is fetched on every click, so the level write goes to the
        // instance that other screens read.
        LevelProgress levelProgress = LevelProgress.getInstance(getContext());
        switch (view.getId()) {
            // Each of these three ids opens the store listing for the package name given in its
            // branch.
            case R.id.nav_app_chat:
                AppStoreOpener.openAppStore(getContext(), "com.example.chatenglish");
                return;
            case R.id.nav_app_let_learn:
                AppStoreOpener.openAppStore(getContext(), "com.example.voaletlearnenglish.englishgrammar.englishspeak");
                return;
            case R.id.nav_app_teddy:
                AppStoreOpener.openAppStore(getContext(), "com.sample.learn.english.listening");
                return;
            case R.id.txt_advanced:
                // Level 2 stands for advanced and level 1 for beginner. MainFragment's title reads
                // the same field, where any level other than 1 shows as advanced.
                levelProgress.setLevel(getContext(), 2);
                ((MainActivity) getActivity()).updateLevelMenu();
                return;
            case R.id.txt_beginner:
                levelProgress.setLevel(getContext(), 1);
                ((MainActivity) getActivity()).updateLevelMenu();
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
