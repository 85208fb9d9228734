package tabs

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives tab i the string whose resource id is titleResIds[i].
 */
class TabTitleConfigurator(
    private val context: Context,
    private val titleResIds: List<Int>,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // titleResIds needs at least as many entries as there are pages. A shorter list throws
        // IndexOutOfBoundsException here.
        tab.text = context.getString(titleResIds[position])
    }
}
