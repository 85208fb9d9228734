package app.ui.helpers;

import android.app.Application;

import androidx.appcompat.widget.n_2;
import androidx.lifecycle.AndroidViewModel;

import app.data.DataSourceManager;
import app.data.PreferenceFlagFlow;

import com.zendavia.jedy_core_sdk.data.sources.local.datastore.DataStoreHolder;

import kotlinx.coroutines.flow.j0_2;
import kotlinx.coroutines.flow.r0_2;

import storage.PreferenceDataStore;

/**
 * Exposes one boolean preference flag as state that starts out false until the data store emits.
 */
public final class PreferencesViewModel extends AndroidViewModel {
    public final j0_2 state;

    public PreferencesViewModel(Application app) {
        super(app);
        // The data store comes from the shared data source context, not from the application
        // passed in.
        PreferenceDataStore preferences = (PreferenceDataStore) DataStoreHolder.getDataStore(
                DataSourceManager.InstanceHolder.getInstance().context);
        // The flow is collected in this view model's scope, so it stops when the view model is
        // cleared.
        this.state = n_2.H(
                new PreferenceFlagFlow(preferences.data),
                com.bumptech.glide.manager.a_2.m(this),
                r0_2.a_2.a(),
                Boolean.FALSE
        );
    }
}
