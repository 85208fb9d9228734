/*
 * When the dialog is cancelled, for example by a back press or an outside touch, the listener
 * dismisses its owner.
 */
package app.platform;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogOwner owner;

    public DialogCancelListener(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.owner.dismiss();
    }
}
