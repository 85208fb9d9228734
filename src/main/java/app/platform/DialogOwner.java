package app.platform;

/**
 * What owns a dialog and can dismiss it; DialogCancelListener dismisses it through its owner.
 */
public interface DialogOwner {
    /**
     * Implementations close the dialog they own.
     */
    void dismiss();
}
