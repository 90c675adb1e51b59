/*
 * Drives MainActivity's agreement dialog through decline and accept under Robolectric. It checks
 * the title, the two linked policy titles in the accent colour, and the button labels. Declining
 * writes nothing and brings a fresh dialog back on the next resume. Accepting stores isAgree in
 * the agree preferences and stops further dialogs.
 */
package com.calvinex.circle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    private static AlertDialog shownDialog() {
        // Takes the newest dialog Robolectric recorded and fails unless it is on screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs work the click posted, such as dismissal, before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeStoresFlagAndDeclineAsksAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AlertDialog dialog = shownDialog();
        assertEquals("用户协议与隐私政策", shadowOf(dialog).getTitle());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.agree)).getText();
        // Exactly two link spans must exist, in text order. Each covers just one bracketed title
        // and carries one foreground colour span of the accent.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        String[] linked = {"《用户协议》", "《隐私协议》"};
        for (int i = 0; i < 2; i++) {
            int start = text.getSpanStart(links[i]);
            int end = text.getSpanEnd(links[i]);
            assertEquals(linked[i], text.subSequence(start, end).toString());
            ForegroundColorSpan[] colors = text.getSpans(start, end, ForegroundColorSpan.class);
            assertEquals(1, colors.length);
            assertEquals(activity.getColor(R.color.m3_accent), colors[0].getForegroundColor());
        }
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不同意", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("agree", MainActivity.MODE_PRIVATE).contains("isAgree"));
        // Pausing and resuming runs the agreement check again; with no stored flag, a new dialog
        // instance must appear.
        controller.pause().resume();
        AlertDialog again = shownDialog();
        assertNotSame(dialog, again);

        click(again, DialogInterface.BUTTON_POSITIVE);
        assertFalse(again.isShowing());
        assertTrue(activity.getSharedPreferences("agree", MainActivity.MODE_PRIVATE).getBoolean("isAgree", false));
        // With the flag stored, resuming shows no new dialog, so the latest one is still the
        // accepted dialog.
        controller.pause().resume();
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
