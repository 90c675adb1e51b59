package app.contrast;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;
import androidx.palette.graphics.Palette;

/**
 * Colors Contrast Helper Class
 * 拉伸或收缩颜色亮度
 *
 */
public class ColorContrast {

    /**
     * Defaults to a NotNeutralFilter bound to this instance.
     */
    public Palette.Filter filter;
    /**
     * Stays null until a caller assigns it, and HueDistanceFilter needs it assigned first.
     */
    public float[] lastHsl = null;

    public ColorContrast() {
        this.filter = new NotNeutralFilter(this);
    }

    /*** From a given Integer color, adjust its lightness by a percent. Useful for shades of colors.
     * @param color           The color to adjust.
     * @param percent         How much to lighten or darken. Negative numbers darken, positive lighten.
     */
    public static int adjustLightness(final int color, final int percent) {
        // Each thread gets its own buffer, so concurrent calls never write into the same array.
        double[] lab = threadLab.get();
        // ThreadLocal 需要缓存每个线程调用的对象，避免重新创建新对象 或 频繁初始化操作
        if (lab == null) {
            lab = new double[3];
            threadLab.set(lab);
        }
        ColorUtils.colorToLAB(color, lab);
        // Component 0 is clamped to 0..100; for example, 40 with percent 70 gives 100, and 40 with
        // percent -50 gives 0.
        lab[0] = Math.max(Math.min(100, lab[0] + percent), 0);
        return ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
    }

    /**
     * 确保颜色之间的最小对比度
     *
     * @param color      Minimum contrast color 要求的最小对比度的颜色
     * @param background Background color 背景颜色
     */
    /** @noinspection SpellCheckingInspection
     */
    public static int ensureMinContrast(@ColorInt int color,
                                        final @ColorInt int background) {
        // 如果已经达到所需的最小对比度则原样返回
        if (ColorUtils.calculateContrast(color, background) >= 4.5D) {
            return color;
        }

        // Filled as hue, saturation and lightness; only the lightness in hsl[2] changes below.
        final float[] hsl = new float[3];
        ColorUtils.RGBToHSL(Color.red(color),
                Color.green(color), Color.blue(color), hsl);

        // 根据亮度分量通过数值进行二分查找，看看我们是否能得到可以接受的最小色差
        float low = hsl[2];
        float high = 1.0F;
        final double MIN_VALUE = 0.00001;
        // The last candidate that passed; high drops below 1.0 once one has.
        int passed = color;
        // The interval halves each pass, and 15 passes shrink 1.0 to about 0.00003, so the
        // iteration cap usually stops the loop before MIN_VALUE does.
        for (int iter = 0; iter < 15 && high - low > MIN_VALUE; iter++) {
            hsl[2] = (low + high) / 2F;

            // Chroma, the sector offset and the lightness shift of the usual HSL to RGB
            // conversion. For example, H=0, S=1 and L=0.5 give c=1, x=0 and m=0, which is pure
            // red.
            final float cVal = (1F - Math.abs((2F * hsl[2]) - 1F)) * hsl[1];
            final float xVal = cVal * (1F - Math.abs((hsl[0] / 60F) % 2F - 1F));
            final float m = hsl[2] - (0.5F * cVal);

            final int r;
            final int g;
            final int b;

            // Picks the 60 degree hue sector; case 6 covers a hue of exactly 360, and any hue
            // outside 0..360 gives black.
            switch (((int) hsl[0]) / 60) {
                case 0:
                    r = Math.round((cVal + m) * 255F);
                    g = Math.round((xVal + m) * 255F);
                    b = Math.round(m * 255F);
                    break;
                case 1:
                    r = Math.round((xVal + m) * 255F);
                    g = Math.round((cVal + m) * 255F);
                    b = Math.round(m * 255F);
                    break;
                case 2:
                    r = Math.round(m * 255F);
                    g = Math.round((cVal + m) * 255F);
                    b = Math.round((xVal + m) * 255F);
                    break;
                case 3:
                    r = Math.round(m * 255F);
                    g = Math.round((xVal + m) * 255F);
                    b = Math.round((cVal + m) * 255F);
                    break;
                case 4:
                    r = Math.round((xVal + m) * 255F);
                    g = Math.round(m * 255F);
                    b = Math.round((cVal + m) * 255F);
                    break;
                case 5:
                case 6:
                    r = Math.round((cVal + m) * 255F);
                    g = Math.round(m * 255F);
                    b = Math.round((xVal + m) * 255F);
                    break;
                default:
                    b = 0;
                    g = 0;
                    r = 0;
                    break;

            }
            // Rounding can step just past the 0..255 range, so each channel is clamped.
            color = Color.rgb(
                    MathUtils.clamp(r, 0, 255),
                    MathUtils.clamp(g, 0, 255),
                    MathUtils.clamp(b, 0, 255)
            );

            // A passing candidate lowers high to search for a smaller lightness; a failing one
            // raises low.
            if (ColorUtils.calculateContrast(color, background) > 4.5D) {
                high = hsl[2];
                passed = color;
            } else {
                low = hsl[2];
            }
        }

        // The last candidate that passed, or the last one tested when none did.
        return high < 1.0F ? passed : color;
    }

    /**
     * The 0.002 ratio below needs a population above 45: 45/22500 is exactly 0.002 and fails,
     * while 46 passes.
     */
    private static final int BITMAP_AREA = 22_500; // 150 * 150

    /**
     * Checks whether a swatch has enough population or not
     *
     * @param swatch the swatch to check
     * @return true if the swatch has enough population (means it should be used) or false if it shouldn't
     */
    public boolean hasEnoughPopulation(Palette.Swatch swatch) {
        // A null swatch counts as not having enough population.
        return swatch != null && (swatch.getPopulation() / (double) BITMAP_AREA) > 0.002D;
    }

    /**
     * Checks whether a color is either near white or near black or not
     *
     * @param hsl the hsl color to check
     * @return true if the color is near black or near white or false if it isn't
     */
    public boolean isNearBlackOrWhite(@NonNull float[] hsl) {
        // Both bounds are inclusive, so 0.08 and 0.90 count as near black and near white.
        return (hsl[2] <= 0.08F) || hsl[2] >= 0.90F;
    }

    /**
     * Picks the best swatch color.
     * <p>
     * The first or second swatch with enough population is preferred, the second one when its population is larger.
     * Otherwise the fourth or third swatch is used, comparing their population ratio weighted by their hsl saturation.
     * The fifth swatch wins over the chosen one when the chosen one has less than 1/100 of its population
     * and the fifth is saturated enough; with no swatch chosen, the fifth is used if it has enough population,
     * else the default color.
     */
    public int pickBestSwatch(@Nullable Palette.Swatch first,
                              @NonNull Palette.Swatch second,
                              @NonNull Palette.Swatch third,
                              @NonNull Palette.Swatch fourth,
                              @NonNull Palette.Swatch fifth,
                              @ColorInt int defaultColor) {
        // first may be null, and hasEnoughPopulation returns false for it.
        boolean firstHasPop = hasEnoughPopulation(first);
        boolean secondHasPop = hasEnoughPopulation(second);
        if (firstHasPop && secondHasPop) {
            // Equal populations keep first; second wins only when it is strictly larger.
            first = (((float) first.getPopulation()) / second.getPopulation()) < 1F
                    ? second
                    : first;
        } else if (firstHasPop && !secondHasPop) {
            // Do nothing...
        } else {
            // first is either null or doesn't have enough population
            first = !secondHasPop
                    ? null /*nether has pop*/
                    : second; /*second has pop*/
        }

        if (first == null) {
            // there is no one with enough population among the first two swatches.
            // let's check the other swatches...
            boolean fourthHasPop = hasEnoughPopulation(fourth);
            boolean thirdHasPop = hasEnoughPopulation(third);
            if (fourthHasPop && thirdHasPop) {
                // Fourth wins when its saturation times pop4/pop3 beats third's saturation. For
                // example, 0.5 × (200/100) = 1.0 beats 0.8. Third's population is above 45 here,
                // so the division is safe.
                first = (fourth.getHsl()[1] * (((float) fourth.getPopulation()) / third.getPopulation())) > third.getHsl()[1]
                        ? fourth
                        : third;
            } else if (fourthHasPop && !thirdHasPop) {
                first = fourth;
            } else {
                first = !thirdHasPop
                        ? null /*nether has pop*/
                        : third; /*third has pop*/
            }
        }

        // Compared by identity, so an equal but distinct fifth swatch goes through the ratio test.
        if (first == null) {
            // no swatch chosen: use the fifth if it has enough population, else the default color
            return hasEnoughPopulation(fifth) ?
                    fifth.getRgb()
                    : defaultColor;
        } else if (fifth == first) {
            return first.getRgb();
        } else {
            // The last choice is one of two swatches: the fifth swatch or the first swatch
            // let's check which one is more appropriate to be used:
            return ((((float) first.getPopulation()) / fifth.getPopulation()) < 0.01F && fifth.getHsl()[1] > 0.19F) ?
                    fifth.getRgb()
                    : first.getRgb();
        }
    }

    /**
     * 确保颜色之间的最小对比度
     *
     * @param color      Desired color 要求的颜色
     * @param background Background color 背景颜色
     */
    /** @noinspection unused
     * @noinspection SpellCheckingInspection
     */
    public static int ensureMinContrastExact(@ColorInt int color,
                                             final @ColorInt int background) {
        // 如果已经达到所需的最小对比度，则原样返回
        if (ColorUtils.calculateContrast(color, background) >= 4.5D) {
            return color;
        }

        // Uses a fresh array rather than threadLab.
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);

        double low = 0;
        // Searches between 0 and the current component 0. A passing value raises low, so the
        // result is the largest passing value found.
        double high = lab[0];
        final double MIN_VALUE = 0.00001;
        for (int iter = 0; iter < 15 && high - low > MIN_VALUE; iter++) {
            final double l = (low + high) / 2;
            int testColor = ColorUtils.LABToColor(l, lab[1], lab[2]);
            if (ColorUtils.calculateContrast(testColor, background) > 4.5D) {
                low = l;
            } else {
                high = l;
            }
        }
        // low changes only after a pass, so the result either passed or is 0 when nothing passed.
        return ColorUtils.LABToColor(low, lab[1], lab[2]);
    }

    /**
     * Public, so any code on the same thread that uses it shares the buffer with adjustLightness.
     */
    public static final ThreadLocal<double[]> threadLab = new ThreadLocal<>();

    /**
     * An inner class, so every instance is tied to the ColorContrast that created it.
     */
    public class BitmapColors {
        @SuppressWarnings("WeakerAccess")
        public Bitmap bitmap = null;
        public int[] colors = null;
        public int[] pixels = null;

        // enclosing instance, read by HueDistanceFilter
        ColorContrast owner() {
            return ColorContrast.this;
        }
    }
}
