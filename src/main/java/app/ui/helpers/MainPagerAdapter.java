/*
 * Feeds a ViewPager2 from a list of fragment instances built in advance. The page count is the
 * list size, and each position gets the very instance stored at that index instead of a new
 * fragment.
 */
package app.ui.helpers;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briravio.howtodraw.ui.MainActivity;
import com.briravio.howtodraw.ui.base.BaseFragment;

import java.util.List;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final List<BaseFragment<? extends ViewDataBinding>> fragments;

    public MainPagerAdapter(MainActivity fragmentActivity,
                            List<BaseFragment<? extends ViewDataBinding>> fragments) {
        super(fragmentActivity);
        // The list is held by reference, so changing it later changes getItemCount without the
        // adapter being notified.
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // position must lie between 0 and size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }
}
