/*
 * Builds the main tabbed screen from a JSON asset. screens_data.json is read off the main thread
 * and parsed by Gson into screen entries. Each entry's resource names are resolved to ids, and
 * each entry becomes one ImageListFragment tab, with OtherFragment appended last. Once parsing
 * finishes, the pager adapter, tab titles and tab listener are wired. A result for request code 1
 * calls showInterstitial.
 */
package com.briravio.howtodraw.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.TabPagerBinding
import app.navigation.showInterstitial
import app.ui.helpers.MainPagerAdapter
import app.ui.helpers.MainTabListener
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.briravio.comicsandcartoon.R
import com.briravio.howtodraw.models.ImageItem
import com.briravio.howtodraw.models.ScreensData
import tabs.TabTitleConfigurator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

  lateinit var binding: TabPagerBinding

  companion object {
    const val START_INDEX = 0
  }

  /**
   * A result for request code 1 launches showInterstitial in the lifecycle scope; other codes only
   * reach super.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      1 -> {
        lifecycleScope.launch {
          showInterstitial(this@MainActivity, false)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

    lifecycleScope.launch {
      // Only the file read runs on IO; the coroutine resumes on lifecycleScope's main dispatcher,
      // so the view setup below runs on the UI thread.
      val screensDataJsonString = withContext(Dispatchers.IO) {
        assets.open("screens_data.json")
          .bufferedReader().use { it.readText() }
      }
      val screensDataArr: Array<ScreensData> =
        Gson().fromJson(screensDataJsonString, Array<ScreensData>::class.java)

      // One image list tab per screen, followed by the "other" tab
      val fragments = screensDataArr.map { item ->
        val imagesList = item.imageList.map { itemJson ->
          ImageItem(
            imageRes = resources.getIdentifier(
              itemJson.imageResName,
              "drawable",
              packageName,
            ),
            titleRes = resources.getIdentifier(
              itemJson.titleResName,
              "string",
              packageName,
            ),
            stepsImagesResName = itemJson.stepsImagesResName
          )
        }
        ImageListFragment.getInstance(imagesList)
      }.plus(OtherFragment())

      // Titles follow the same order as fragments, so tabsList[i] labels fragments[i], and the
      // trailing R.string.other lines up with OtherFragment; a name getIdentifier cannot find
      // yields id 0.
      val tabsList = screensDataArr.map { itemJson ->
        resources.getIdentifier(
          itemJson.titleResName,
          "string",
          packageName,
        )
      }.plus(R.string.other)

      binding.viewPager.adapter = MainPagerAdapter(this@MainActivity, fragments)
      TabLayoutMediator(
        binding.tabLayout,
        binding.viewPager,
        TabTitleConfigurator(this@MainActivity, tabsList)
      ).attach()

      binding.tabLayout.addOnTabSelectedListener(MainTabListener(this@MainActivity))
    }
  }
}
