package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.i_2;
import androidx.databinding.j_2;
import androidx.lifecycle.v_2;

import com.google.android.flexbox.FlexboxLayout;
import com.briravio.comicsandcartoon.R;

import app.ui.helpers.PreferencesViewModel;
import kotlinx.coroutines.flow.j0_2;
import kotlinx.coroutines.flow.v0_2;

public final class CardFlexBinding extends ThreeCardBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // Slot 1 has no id here, so the second card is found by layout tag, not id.
        VIEW_IDS.put(R.id.privcypolicy, 2);
        VIEW_IDS.put(R.id.sharemyapp, 3);
    }

    public CardFlexBinding(DataBindingComponent bindingComponent, View view) {
        Object[] bindings = ViewDataBinding.q(view, 4, VIEW_IDS);
        // Argument order is slots 2, 1, 3, so firstCard is the privacy card and secondCard is the
        // tagged one.
        super(bindingComponent, view, (CardView) bindings[2], (CardView) bindings[1], (CardView) bindings[3]);
        ((FlexboxLayout) bindings[0]).setTag(null);
        secondCard.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 is the initial full bind; bits 1 and 2 are flow change and new view model.
            dirtyFlags = 4;
        }
        s();
    }

    @Override
    public void n() {
        long dirtyState;
        synchronized (this) {
            dirtyState = dirtyFlags;
            dirtyFlags = 0;
        }

        PreferencesViewModel stateVm = this.state;
        j0_2 premiumStateFlow = null;
        boolean dynamicBool2 = false;
        // Mask 7 covers all three bits, so any of them re-evaluates the card's visibility.
        long bits = dirtyState & 7;

        if (bits != 0) {
            if (stateVm != null) {
                premiumStateFlow = stateVm.state;
            }

            // Held true while swapping observers so listener registration is not reported as a
            // change.
            K = true;
            try {
                // With no view model or flow, the old observer is dropped and the card falls back
                // to visible.
                if (premiumStateFlow == null) {
                    j_2 oldBinder = B[0];
                    if (oldBinder != null) {
                        oldBinder.a();
                    }
                } else {
                    j_2 oldBinder = B[0];
                    // Re-subscribing to the same flow is skipped to avoid duplicate listeners.
                    if (oldBinder != null && oldBinder.c == premiumStateFlow) {
                        // already observing this flow
                    } else {
                        if (oldBinder != null) {
                            oldBinder.a();
                        }
                        oldBinder = B[0];
                        if (oldBinder == null) {
                            i_2 newBinder = new i_2(this, M);
                            oldBinder = newBinder.c;
                            B[0] = oldBinder;
                            // The new observer is tied to the current lifecycle owner if one is
                            // already set.
                            v_2 lifecycleOwner = I;
                            if (lifecycleOwner != null) {
                                oldBinder.a.c(lifecycleOwner);
                            }
                        }
                        oldBinder.a();
                        oldBinder.c = premiumStateFlow;
                        oldBinder.a.a(premiumStateFlow);
                    }
                }
            } finally {
                K = false;
            }

            Boolean isPremium = null;
            if (premiumStateFlow != null) {
                isPremium = (Boolean) premiumStateFlow.getValue();
            }
            // A null or missing value counts as false, so the card stays shown.
            boolean premiumVal = isPremium != null && isPremium;
            dynamicBool2 = !premiumVal;
        }

        if (bits != 0) {
            boolean show = dynamicBool2;
            View targetView = this.secondCard;
            boolean show2 = show;
            // The second card is shown only while the flow's value is not true
            int visibility = (!Boolean.TRUE.equals(show2)) ? 8 : 0;
            targetView.setVisibility(visibility);
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean r(int localFieldId, int eventFlag, Object obj) {
        boolean changed = false;
        // Only slot 0, the state flow, is observed; other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        v0_2 changedFlow = (v0_2) obj;
        if (eventFlag == 0) {
            synchronized (this) {
                // Bit 1 marks a flow value change for the next n.
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setState(PreferencesViewModel stateViewModel) {
        this.state = stateViewModel;
        synchronized (this) {
            // Bit 2 marks a new view model, which makes n re-subscribe to its flow.
            dirtyFlags |= 2L;
        }
        // Notifies property listeners; 5 is the id used for the state property.
        k(5);
        s();
    }
}
