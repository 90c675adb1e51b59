package color;

import android.graphics.Color;
import android.graphics.ColorSpace;

/**
 * Color conversions and measures for the contrast helpers.
 */
public final class ColorMath {
    private static final ColorSpace SRGB = ColorSpace.get(ColorSpace.Named.SRGB);
    private static final ColorSpace LAB = ColorSpace.get(ColorSpace.Named.CIE_LAB);
    private static final ColorSpace.Connector TO_LAB = ColorSpace.connect(SRGB, LAB);
    private static final ColorSpace.Connector FROM_LAB = ColorSpace.connect(LAB, SRGB);

    /**
     * Writes the CIE L*a*b* components of a color into out: lightness (0..100), a and b.
     */
    public static void colorToComponents(int color, double[] out) {
        final float[] lab = TO_LAB.transform(
                Color.red(color) / 255F, Color.green(color) / 255F, Color.blue(color) / 255F);
        for (int i = 0; i < 3; i++) {
            out[i] = lab[i];
        }
    }

    /**
     * The opaque color of the given CIE L*a*b* components; channels outside sRGB are clamped.
     */
    public static int componentsToColor(double l, double a, double b) {
        final float[] rgb = FROM_LAB.transform((float) l, (float) a, (float) b);
        return Color.rgb(
                clamp(Math.round(rgb[0] * 255F), 0, 255),
                clamp(Math.round(rgb[1] * 255F), 0, 255),
                clamp(Math.round(rgb[2] * 255F), 0, 255));
    }

    /**
     * The WCAG contrast ratio of two colors, from 1 to 21.
     */
    public static double calculateContrast(int foreground, int background) {
        final double first = Color.luminance(foreground) + 0.05D;
        final double second = Color.luminance(background) + 0.05D;
        return Math.max(first, second) / Math.min(first, second);
    }

    /**
     * Writes hue (degrees, 0..360), saturation and lightness (both 0..1) into out.
     */
    public static void rgbToHsl(int r, int g, int b, float[] out) {
        final float red = r / 255F;
        final float green = g / 255F;
        final float blue = b / 255F;
        final float max = Math.max(red, Math.max(green, blue));
        final float min = Math.min(red, Math.min(green, blue));
        final float delta = max - min;
        final float lightness = (max + min) / 2F;
        float hue = 0F;
        float saturation = 0F;
        if (delta > 0F) {
            if (max == red) {
                hue = ((green - blue) / delta) % 6F;
            } else if (max == green) {
                hue = ((blue - red) / delta) + 2F;
            } else {
                hue = ((red - green) / delta) + 4F;
            }
            saturation = delta / (1F - Math.abs(2F * lightness - 1F));
        }
        hue *= 60F;
        out[0] = hue < 0F ? hue + 360F : hue;
        out[1] = Math.min(saturation, 1F);
        out[2] = lightness;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
