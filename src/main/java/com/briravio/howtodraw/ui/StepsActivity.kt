/*
 * Shows the numbered drawing steps of one image as pages in a view pager. onCreate reads the
 * required ImageItem extra. Once the activity is started, it filters the application's reflected
 * resource fields by the item's name prefix, sorts them with FieldNumberComparator, reads each as
 * a static int id and passes the list to the pager adapter. The page-change and back-press
 * callbacks receive the activity itself, and the options menu offers sharing the app.
 */
package com.briravio.howtodraw.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.PagerBinding
import app.share.shareApp
import app.ui.helpers.FieldNumberComparator
import app.ui.helpers.StepsBackPressCallback
import app.ui.helpers.StepsPageChangeCallback
import app.ui.helpers.StepsPagerAdapter
import com.briravio.comicsandcartoon.R
import fields.FieldProvider
import com.briravio.howtodraw.models.ImageItem
import java.lang.reflect.Field
import java.util.regex.Pattern

class StepsActivity : AppCompatActivity() {
    lateinit var binding: PagerBinding
    @JvmField var viewPagerAdapter: StepsPagerAdapter? = null

    @JvmField var stepIndex: Int = START_PAGE

    private lateinit var imageItem: ImageItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@StepsActivity, R.layout.activity_steps)
        // Without the extra the activity throws during creation.
        imageItem = intent.getParcelableExtra<ImageItem>("ARG_IMAGE_ITEM")
                ?: throw IllegalArgumentException("Required value was null.")
        setTitle(imageItem.titleRes)

        lifecycleScope.launchWhenStarted {
            val imagesFields = (application as FieldProvider).fields
            val namePrefix = imageItem.stepsImagesResName
            // For prefix "step", the pattern matches "step1" and "step12" but not "step_a". The
            // bare prefix is accepted separately below.
            val pattern = Pattern.compile("$namePrefix\\d+")
            val imagesFieldsList = ArrayList<Field>()
            imagesFields.forEach {
                if (it.name == namePrefix || pattern.matcher(it.name).matches()) {
                    imagesFieldsList.add(it)
                }
            }
            val sortedList: List<Field> = imagesFieldsList.sortedWith(FieldNumberComparator())
            val imageResIds = ArrayList<Int>(sortedList.size)
            sortedList.forEach {
                // getInt(null) reads a static field, and a field that is not a static int throws
                // here.
                imageResIds.add(it.getInt(null))
            }
            val pageChangeCallback = StepsPageChangeCallback(this@StepsActivity)
            // The adapter is set only after the ids are ready, so the pager shows no pages until
            // then.
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            viewPagerAdapter = StepsPagerAdapter(this@StepsActivity, imageResIds)
            binding.viewPager.adapter = viewPagerAdapter
        }
        val backPressCallback = StepsBackPressCallback(this@StepsActivity)
        onBackPressedDispatcher.addCallback(this@StepsActivity, backPressCallback)
    }

    companion object {
        private const val START_PAGE = 0
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            menuInflater.inflate(R.menu.steps_menu, menu)
        }
        // The super result decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share_app -> {
                shareApp(this)
                // Returning true marks the click as handled.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
