// Stand-in for the dashboard library's dialog helpers, which are not served by Maven Central.
package dev.jahir.frames.extensions.fragments;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MaterialDialogKt {
    public static void title(MaterialAlertDialogBuilder builder, String title) {
        builder.setTitle(title);
    }

    public static void view(MaterialAlertDialogBuilder builder, View view) {
        builder.setView(view);
    }
}
