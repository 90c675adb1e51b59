package palette;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * The palette types the contrast helpers work with.
 */
public final class ColorPalette {

    /**
     * Decides whether a color, given with its hsl, may be used.
     */
    public interface ColorFilter {
        boolean isAllowed(int color, float[] hsl);
    }

    /**
     * A color and how many pixels of an image have it.
     */
    public static final class ColorSwatch {
        public final int rgb;
        public final int population;

        public ColorSwatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public float[] getHsl() {
            final float[] hsl = new float[3];
            ColorUtils.RGBToHSL(Color.red(rgb), Color.green(rgb), Color.blue(rgb), hsl);
            return hsl;
        }
    }
}
