/*
 * Wraps the shared Firebase Remote Config as a lazily created singleton whose constructor starts
 * one fetch-and-activate. ready returns true only after that attempt completes successfully.
 */
package config

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote settings: ready once the remote source has been fetched and activated.
 */
class PreferenceStore private constructor() {

    val store: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Volatile, so readers on any thread see the completion listener's write.
     */
    @Volatile
    private var activated = false

    init {
        store.fetchAndActivate().addOnCompleteListener { activated = it.isSuccessful }
    }

    fun ready() = activated

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        fun getInstance(application: Application): PreferenceStore =
            instance ?: synchronized(this) {
                instance ?: PreferenceStore().also { instance = it }
            }
    }
}
