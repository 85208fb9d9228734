package cache

import android.app.Application
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import java.util.Properties

/**
 * Serves the shipped default of every ConfigKey, read once from the settings file in the assets.
 */
class CacheStore private constructor(application: Application) {

    private val defaults = Properties().apply {
        // The file is read once, at construction; if the asset is missing, opening it throws.
        application.assets.open(SETTINGS_FILE).use { load(it) }
    }

    /**
     * Keys absent from the file give an empty string, never null.
     */
    fun get(key: ConfigKey): String = defaults.getProperty(key.key, "")

    companion object {
        private const val SETTINGS_FILE = "settings.properties"

        @Volatile
        private var instance: CacheStore? = null

        // Double-checked locking creates one instance; later calls ignore their application
        // argument.
        fun getInstance(application: Application): CacheStore =
            instance ?: synchronized(this) {
                instance ?: CacheStore(application).also { instance = it }
            }
    }
}
