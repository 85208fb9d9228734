package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * The single process-wide data store of Preferences.
 */
val Context.dataStore: DataStore<Preferences> by dataStore("preferences.pb", PreferencesSerializer.INSTANCE)
