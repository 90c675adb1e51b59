package compat;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

/**
 * Color resources as a context gives them.
 */
public final class ContextColors {

    @ColorInt
    public static int getColor(Context context, @ColorRes int id) {
        return context.getColor(id);
    }
}
