// Stand-in for the Material Components dialog builder, which is not served by Maven Central: the
// framework's AlertDialog.Builder does the dialog's work.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
