package com.obsalio.englishgrammar;

import android.app.Application;

import com.obsalio.englishgrammar.utils.ads.OpenAdManager;

import adtype.AdTypes;

/**
 * Starts the app-open ad manager, which shows its ad when MainActivity resumes.
 */
public class GrammarApp extends Application {
    public OpenAdManager openAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        openAdManager = new OpenAdManager(this, AdTypes.adUnitIds(AdTypes.OPEN).get(0));
    }
}
