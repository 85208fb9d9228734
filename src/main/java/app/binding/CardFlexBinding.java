/*
 * Binds a FlexboxLayout of three cards to a PreferencesViewModel and hides the second card while
 * the model's Boolean state flow holds true. setState stores the model and marks it dirty. On the
 * next executeBindings the binding registers on that flow as observed field 0, reads its current
 * value and sets the second card's visibility. Later flow emissions arrive through onFieldChange,
 * which sets a dirty bit so another pass runs. Dirty bits are read and cleared together under the
 * object lock, so a change made during a pass is kept for the next one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.flexbox.FlexboxLayout;
import com.briravio.comicsandcartoon.R;

import app.ui.helpers.PreferencesViewModel;
import kotlinx.coroutines.flow.StateFlow;

public final class CardFlexBinding extends ThreeCardBinding {

    /**
     * Only the first and third cards are mapped by id; the root (slot 0) and the second card (slot
     * 1) are found through their binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.privcypolicy, 2);
        VIEW_IDS.put(R.id.sharemyapp, 3);
    }

    public CardFlexBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private CardFlexBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CardView) bindings[2], (CardView) bindings[1], (CardView) bindings[3]);
        ((FlexboxLayout) bindings[0]).setTag(null);
        secondCard.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 is the invalidate-all bit and lies inside mask 7 in executeBindings, so the
            // first pass registers on the flow and sets the visibility.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the id of state, the only variable.
        if (variableId == 5) {
            setState((PreferencesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyState;
        synchronized (this) {
            dirtyState = dirtyFlags;
            dirtyFlags = 0;
        }

        PreferencesViewModel stateVm = this.state;
        StateFlow<Boolean> premiumStateFlow = null;
        boolean showSecondCard = false;
        // Mask 7 covers a flow change (1), a new model (2) and invalidate-all (4). Any of them
        // reruns the whole computation; for example, dirtyState 2 after setState gives bits 2.
        long bits = dirtyState & 7;

        if (bits != 0) {
            // With no model the flow stays null, and the card is shown because a missing value
            // counts as false.
            if (stateVm != null) {
                premiumStateFlow = stateVm.state;
            }

            // Registers the flow as local field 0, the only id onFieldChange accepts. Doing this
            // on each pass keeps the subscription on the current model's flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, premiumStateFlow);

            Boolean isPremium = null;
            if (premiumStateFlow != null) {
                isPremium = premiumStateFlow.getValue();
            }
            // A null value counts as false; for example, null gives premiumVal false and
            // showSecondCard true.
            boolean premiumVal = isPremium != null && isPremium;
            showSecondCard = !premiumVal;
        }

        if (bits != 0) {
            // The second card is shown only while the flow's value is not true
            secondCard.setVisibility(showSecondCard ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int eventFlag) {
        boolean changed = false;
        // Only field 0, the state flow, is observed, since the base constructor was given one
        // field.
        if (localFieldId != 0) {
            return false;
        }
        StateFlow<Boolean> changedFlow = (StateFlow<Boolean>) obj;
        // Only id 0 marks the flow dirty; any other id returns false and schedules no pass.
        if (eventFlag == 0) {
            synchronized (this) {
                // Bit 1 marks a flow value change for the next executeBindings.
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
            // Bit 2 marks a new view model, which makes executeBindings re-subscribe to its flow.
            dirtyFlags |= 2L;
        }
        // 5 matches the variable id checked in setVariable.
        notifyPropertyChanged(5);
        requestRebind();
    }
}
