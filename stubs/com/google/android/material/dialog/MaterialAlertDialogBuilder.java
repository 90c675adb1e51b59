// Stand-in for the Material Components dialog builder. Maven Central serves Material, but
// Debian's aapt cannot read its resources (it stops at their <macro> tags), and its builder needs
// an AppCompat theme: the framework's AlertDialog.Builder does the dialog's work.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Unlike Material's builder, no theme overlay is applied to the context.
     */
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
