package com.briravio.comicsandcartoon;

import androidx.fragment.app.a1_2;

import analytics.AnalyticsEvents;
import app.data.DataSourceManager;
import ads.AdProviderHolder;
import app.navigation.ActivityLifecycleTracker;

import com.zendavia.jedy_core_sdk.data.models.ConfigKey;
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;

import runtime.UnmatchedBranchException;

import startup.AppInitializer;
import startup.InitGuard;

import defaults.NavigationDefaults;

import application.BaseApplication;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import initialization.InitHolder;

import adtypes.AdProviderType;

import settings.Settings;

import reflection.ReflectionTarget;

import fields.FieldProvider;

public final class App extends BaseApplication implements FieldProvider {
    @Override
    public Field[] getFields() {
        Field[] fields = ReflectionTarget.class.getFields();
        return fields;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.ENABLED = false;
        // The getAndSet flag lets only the first onCreate in the process install the initializer;
        // later calls skip the block.
        if (!InitGuard.started.getAndSet(true)) {
            AppInitializer appInitializer = new AppInitializer(this);
            if (InitHolder.initialized.get()) {
                throw new IllegalStateException("Already initialized");
            }
            // Install the initializer only if none has been set yet.
            AtomicReference<InitHolder> holder = InitHolder.initializer;
            boolean installed = false;
            // compareAndSet retries only while the slot is still null, so a concurrent writer that
            // wins makes installed stay false and the next line throws.
            do {
                if (holder.compareAndSet(null, appInitializer)) {
                    installed = true;
                    break;
                }
            } while (holder.get() == null);
            if (!installed) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }
        // Must come before the purchase manager and ad provider below, which both read this
        // instance.
        DataSourceManager.instance = new DataSourceManager(this);
        InAppPurchaseManager.Companion purchaseCompanion = InAppPurchaseManager.Companion;
        // Locked on the companion so that only one InAppPurchaseManager is created even if another
        // thread checks at the same time.
        synchronized (purchaseCompanion) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = new InAppPurchaseManager(this, DataSourceManager.InstanceHolder.getInstance());
            }
        }
        DataSourceManager dataSourceManager = DataSourceManager.InstanceHolder.getInstance();
        ConfigKey key = ConfigKey.AD_PROVIDER;
        // The provider name is upper-cased with Locale.ROOT so locale rules, such as Turkish
        // dotless i, cannot change the match.
        String value = dataSourceManager.cacheStore.read(key).toUpperCase(Locale.ROOT);
        a1_2.l(value);
        // Only mapping value 1 (AdMob) is supported; anything else throws and stops app start-up.
        switch (AdProviderHolder.WhenMappings.mapping[AdProviderType.ordinal(1)]) {
            case 1:
                AdProviderHolder.provider = new AdMobAdProvider(this, DataSourceManager.InstanceHolder.getInstance());
                AnalyticsEvents.Companion.initialize(this);
                registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(NavigationDefaults.DEFAULT_ROUTES));
                return;
            default:
                throw new UnmatchedBranchException();
        }
    }
}
