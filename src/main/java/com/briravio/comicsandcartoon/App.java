package com.briravio.comicsandcartoon;

import android.app.Application;

import app.analytics.events.AnalyticsManager;
import app.data.DataSourceManager;
import app.ads.AdManager;
import app.navigation.ActivityLifecycleTracker;

import com.zendavia.jedy_core_sdk.data.models.ConfigKey;
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;

import defaults.NavigationDefaults;

import java.lang.reflect.Field;
import java.util.Locale;

import adtypes.AdProviderType;

import settings.Settings;

import fields.FieldProvider;

public final class App extends Application implements FieldProvider {
    @Override
    public Field[] getFields() {
        return R.drawable.class.getFields();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.ENABLED = false;
        // ThreeTenBP reads its time-zone rules from its own jar, so LocalDateTime.now() needs no
        // initializer here.
        // Must come before the purchase manager and ad provider below, which both read this
        // instance.
        DataSourceManager.INSTANCE = new DataSourceManager(this);
        // Locked on the companion so that only one InAppPurchaseManager is created even if another
        // thread checks at the same time.
        synchronized (InAppPurchaseManager.Companion) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = new InAppPurchaseManager(this, DataSourceManager.INSTANCE);
            }
        }
        // The provider name is upper-cased with Locale.ROOT so locale rules, such as Turkish
        // dotless i, cannot change the match.
        String value = DataSourceManager.INSTANCE.getCacheStore().get(ConfigKey.AD_PROVIDER).toUpperCase(Locale.ROOT);
        // Only AdMob is supported; anything else throws and stops app start-up.
        switch (AdProviderType.valueOf(value)) {
            case ADMOB:
                AdManager.provider = new AdMobAdProvider(this, DataSourceManager.INSTANCE);
                AnalyticsManager.initialize(this);
                registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(NavigationDefaults.DEFAULT_ROUTES));
                return;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
