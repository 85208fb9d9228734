/*
 * Serves one new StepFragment per step id, with the page count equal to the number of ids.
 */
package app.ui.helpers;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briravio.howtodraw.ui.StepFragment;
import com.briravio.howtodraw.ui.StepsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class StepsPagerAdapter extends FragmentStateAdapter {
    public final List<Integer> stepIds;

    public StepsPagerAdapter(StepsActivity fragmentActivity, ArrayList<Integer> stepIds) {
        super(fragmentActivity);
        this.stepIds = stepIds;
    }

    @Override
    public int getItemCount() {
        return stepIds.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Unboxing the Integer means a null entry throws NullPointerException here.
        int stepId = stepIds.get(position);
        // A new fragment is built on each call, and its only input is the step id, stored as an
        // argument under ARG_IMAGE_RES so it survives re-creation.
        Fragment fragment = new StepFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_IMAGE_RES", stepId)));
        return fragment;
    }
}
