/*
 * Base binding for a layout with three cards and a PreferencesViewModel variable. The 1 passed to
 * the base constructor reserves one observed field slot, which CardFlexBinding uses to watch the
 * model's state flow.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.PreferencesViewModel;

public abstract class ThreeCardBinding extends ViewDataBinding {

    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;

    public PreferencesViewModel state;

    public ThreeCardBinding(Object obj, View view, CardView card1, CardView card2, CardView card3) {
        super(obj, view, 1);
        this.firstCard = card1;
        this.secondCard = card2;
        this.thirdCard = card3;
    }

    public abstract void setState(PreferencesViewModel stateViewModel);
}
