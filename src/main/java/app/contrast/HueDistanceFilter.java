package app.contrast;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

/**
 * Allows colors whose hsl[0] differs from the last hsl's by more than 10 and less than 350.
 *
 */
public final class HueDistanceFilter implements Palette.Filter {
    /**
     * Lets this filter read lastHsl from the ColorContrast that owns the holder.
     */
    public final ColorContrast.BitmapColors holder;

    public HueDistanceFilter(final ColorContrast.BitmapColors holder) {
        this.holder = holder;
    }

    @Override
    public final boolean isAllowed(int color, @NonNull float[] hsl) {
        // lastHsl must be set before this runs, or indexing it throws NullPointerException.
        final float hueDistance = Math.abs(hsl[0] - this.holder.owner().lastHsl[0]);
        // The upper bound handles the wrap at 360: hues 5 and 355 differ by 350 and are rejected,
        // while 5 and 20 differ by 15 and pass.
        return hueDistance > 10.0F && hueDistance < 350.0F;
    }
}
