/*
 * Exposes a boolean StateFlow taken from the app's preferences DataStore through
 * PreferenceFlagFlow, so the UI can observe one flag without reading the store itself.
 */
package app.ui.helpers;

import android.app.Application;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.DataSourceManager;
import app.data.PreferenceFlagFlow;

import com.zendavia.jedy_core_sdk.data.models.Preferences;
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.PreferencesDataStoreKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class PreferencesViewModel extends AndroidViewModel {
    public final StateFlow<Boolean> state;

    public PreferencesViewModel(Application app) {
        super(app);
        // The store is obtained from the application held by DataSourceManager, not from the
        // constructor's app argument.
        DataStore<Preferences> preferences = PreferencesDataStoreKt.getDataStore(
                DataSourceManager.INSTANCE.getApplication());
        // Eagerly starts collecting at once in the view model's scope and keeps going until the
        // ViewModel is cleared; readers see false until the flow first emits.
        this.state = FlowKt.stateIn(
                new PreferenceFlagFlow(preferences.getData()),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getEagerly(),
                Boolean.FALSE
        );
    }
}
