/*
 * Palette filter that rejects colors whose lightness is near black or white, handing the test to a
 * ColorContrast's isNearBlackOrWhite.
 */
package app.contrast;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

/**
 * Image not near neutral filter
 *
 */
public final class NotNeutralFilter implements Palette.Filter {
    public final ColorContrast colors;

    public NotNeutralFilter(final ColorContrast colors) {
        this.colors = colors;
    }

    @Override
    public final boolean isAllowed(int color, @NonNull float[] hsl) {
        return !this.colors.isNearBlackOrWhite(hsl);
    }
}
