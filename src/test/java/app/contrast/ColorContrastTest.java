/*
 * Pins the behaviour of ColorContrast under Robolectric, measuring results with AndroidX
 * ColorUtils and Palette swatches rather than with the code under test. Lightness shifts are
 * checked in CIE LAB, and minimum contrast is checked against the ratio from calculateContrast.
 * Swatch choice is walked branch by branch, with populations chosen to land on each threshold. The
 * filter test also relies on state shared between a ColorContrast and the hue filter built from
 * its inner BitmapColors.
 */
package app.contrast;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette.Swatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColorContrastTest {

    /**
     * Reads the L component of the colour's CIE LAB form, 0 for black up to 100 for white, as the
     * yardstick for lightness changes.
     */
    private static double lightness(int color) {
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        return lab[0];
    }

    private static float[] hsl(int color) {
        // The Swatch is built only for its getHsl conversion, which gives hue in degrees, then
        // saturation and lightness from 0 to 1; population 0 plays no part.
        return new Swatch(color, 0).getHsl();
    }

    @Test
    public void adjustLightnessMovesLabLightnessAndClamps() {
        int gray = 0xFF777777;
        // A shift of 20 must move LAB lightness by 20 within half a unit either way.
        assertEquals(lightness(gray) + 20, lightness(ColorContrast.adjustLightness(gray, 20)), 0.5);
        assertEquals(lightness(gray) - 20, lightness(ColorContrast.adjustLightness(gray, -20)), 0.5);
        // A shift of 200 overshoots the range, so the result must clamp to pure white or pure
        // black.
        assertEquals(Color.WHITE, ColorContrast.adjustLightness(gray, 200));
        assertEquals(Color.BLACK, ColorContrast.adjustLightness(gray, -200));
    }

    @Test
    public void ensureMinContrastLightensInHsl() {
        // Dark blue already contrasts enough with white, so it must come back unchanged.
        assertEquals(0xFF123456, ColorContrast.ensureMinContrast(0xFF123456, Color.WHITE));
        // One hue in each 60 degree sector of the HSL to RGB conversion.
        for (int color : new int[]{0xFF401008, 0xFF304008, 0xFF084018, 0xFF083040, 0xFF180840, 0xFF400830}) {
            // Each dark colour against black must be lightened just past the 4.5 ratio, not
            // reaching 4.55, while its hue stays within 3 degrees.
            int result = ColorContrast.ensureMinContrast(color, Color.BLACK);
            double ratio = ColorUtils.calculateContrast(result, Color.BLACK);
            assertTrue(ratio > 4.5 && ratio < 4.55);
            assertEquals(hsl(color)[0], hsl(result)[0], 3);
        }
    }

    @Test
    public void ensureMinContrastExactDarkensInLab() {
        // Black on white already passes and stays; light gray on white must be darkened in LAB
        // until the ratio lands just above 4.5.
        assertEquals(Color.BLACK, ColorContrast.ensureMinContrastExact(Color.BLACK, Color.WHITE));
        int result = ColorContrast.ensureMinContrastExact(0xFFCCCCCC, Color.WHITE);
        assertTrue(lightness(result) < lightness(0xFFCCCCCC));
        assertEquals(4.5, ColorUtils.calculateContrast(result, Color.WHITE), 0.1);
        assertTrue(ColorUtils.calculateContrast(result, Color.WHITE) > 4.5);
    }

    @Test
    public void pickBestSwatchBranches() {
        ColorContrast contrast = new ColorContrast();
        // The population boundary sits between 45 and 46, and a null swatch never counts.
        assertFalse(contrast.hasEnoughPopulation(null));
        assertFalse(contrast.hasEnoughPopulation(new Swatch(Color.RED, 45)));
        assertTrue(contrast.hasEnoughPopulation(new Swatch(Color.RED, 46)));

        Swatch none = new Swatch(Color.GRAY, 0);
        Swatch small = new Swatch(0xFF808000, 100);
        Swatch large = new Swatch(0xFF008080, 200);
        Swatch grayFifth = new Swatch(Color.GRAY, 1_000_000);
        // The first two: the larger one, first on a tie, whichever alone has enough population.
        assertEquals(large.getRgb(), contrast.pickBestSwatch(small, large, none, none, none, Color.BLACK));
        // Both have a population of 100, so the first argument wins the tie.
        assertEquals(small.getRgb(), contrast.pickBestSwatch(small, new Swatch(Color.RED, 100), none, none, none, Color.BLACK));
        // With only the first swatch usable, it is taken even though the third and fourth are
        // larger.
        assertEquals(small.getRgb(), contrast.pickBestSwatch(small, none, large, large, none, Color.BLACK));
        assertEquals(large.getRgb(), contrast.pickBestSwatch(null, large, small, small, none, Color.BLACK));
        // Then fourth against third, saturation weighted by population ratio.
        Swatch paleFourth = new Swatch(0xFF9F8060, 150);
        Swatch vividThird = new Swatch(Color.RED, 100);
        // The pale fourth has saturation of about 0.25; even weighted by its 150 to 100 population
        // ratio, it stays below pure red's 1, so the third wins.
        assertEquals(vividThird.getRgb(), contrast.pickBestSwatch(null, none, vividThird, paleFourth, none, Color.BLACK));
        Swatch vividFourth = new Swatch(Color.BLUE, 200);
        // Blue and red are both fully saturated, so the fourth's larger population decides.
        assertEquals(vividFourth.getRgb(), contrast.pickBestSwatch(null, none, vividThird, vividFourth, none, Color.BLACK));
        assertEquals(paleFourth.getRgb(), contrast.pickBestSwatch(null, none, none, paleFourth, none, Color.BLACK));
        assertEquals(vividThird.getRgb(), contrast.pickBestSwatch(null, none, vividThird, none, none, Color.BLACK));
        // Then the fifth, else the default.
        assertEquals(grayFifth.getRgb(), contrast.pickBestSwatch(null, none, none, none, grayFifth, Color.BLACK));
        assertEquals(Color.BLACK, contrast.pickBestSwatch(null, none, none, none, none, Color.BLACK));
        // A chosen swatch under 1/100 of the fifth's population gives way to a saturated fifth.
        Swatch vividFifth = new Swatch(Color.GREEN, 1_000_000);
        // Small's population of 100 is under 1,000,000 / 100 = 10,000, so the saturated fifth
        // replaces it, while the gray fifth does not.
        assertEquals(vividFifth.getRgb(), contrast.pickBestSwatch(small, none, none, none, vividFifth, Color.BLACK));
        assertEquals(small.getRgb(), contrast.pickBestSwatch(small, none, none, none, grayFifth, Color.BLACK));
        assertEquals(vividFifth.getRgb(), contrast.pickBestSwatch(vividFifth, none, none, none, vividFifth, Color.BLACK));
    }

    @Test
    public void filtersRejectNeutralsAndNearHues() {
        ColorContrast contrast = new ColorContrast();
        // Near-black and near-white grays fail the default filter, while pure red passes.
        assertFalse(contrast.filter.isAllowed(0xFF141414, hsl(0xFF141414)));
        assertFalse(contrast.filter.isAllowed(0xFFE6E6E6, hsl(0xFFE6E6E6)));
        assertTrue(contrast.filter.isAllowed(Color.RED, hsl(Color.RED)));

        HueDistanceFilter hueFilter = new HueDistanceFilter(contrast.new BitmapColors());
        // The reference hue is about 4.9 degrees (60 × 0x15 / 0xFF). It is set on contrast after
        // the filter is built, so the checks below depend on the filter seeing it there.
        contrast.lastHsl = hsl(0xFFFF1500);
        // 0xFF5500 has a hue of 20 degrees, about 15 away, and passes. Red at 0 degrees and
        // 0xFF0015 near 355 degrees are about 5 and 10 away, the latter across the 360 wrap, and
        // both fail.
        assertTrue(hueFilter.isAllowed(0xFFFF5500, hsl(0xFFFF5500)));
        assertFalse(hueFilter.isAllowed(Color.RED, hsl(Color.RED)));
        assertFalse(hueFilter.isAllowed(0xFFFF0015, hsl(0xFFFF0015)));
    }
}
