/*
 * Activity that supplies theme resources and billing and store flags to its base class, and asks
 * the user to accept the user and privacy agreements. Each onResume reads a stored flag. While the
 * flag is false, it builds a dialog whose text links the two agreement titles. Only the positive
 * button sets the flag, so the dialog keeps coming back until it is accepted.
 */
package com.calvinex.circle;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dev.jahir.blueprint.ui.activities.BlueprintActivity;
import dev.jahir.frames.extensions.fragments.MaterialDialogKt;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public final class MainActivity extends BlueprintActivity {
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    @Override
    public int defaultTheme() {
        return R.style.MyApp_Default;
    }

    @Override
    public int amoledTheme() {
        return R.style.MyApp_Default_Amoled;
    }

    @Override
    public int defaultMaterialYouTheme() {
        return R.style.MyApp_Default_MaterialYou;
    }

    @Override
    public int amoledMaterialYouTheme() {
        return R.style.MyApp_Default_Amoled_MaterialYou;
    }

    public final boolean billingEnabled = true;

    @Override
    public boolean getBillingEnabled() {
        return billingEnabled;
    }

    @Override
    public boolean amazonInstallsEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acceptance is kept in the private "agree" preferences file. The flag defaults to false,
        // so a fresh install shows the dialog.
        SharedPreferences sp = getSharedPreferences("agree", MODE_PRIVATE);
        if (!sp.getBoolean("isAgree", false)) {
            View bottomSheetDialogView = getLayoutInflater().inflate(R.layout.dialog_agree, null);
            TextView textView = bottomSheetDialogView.findViewById(R.id.agree);
            SpannableString spanStr = new SpannableString("感谢您使用@示例工作室制作的图标包！为了更好地保障您的个人权益，在使用前请务必审慎阅读《用户协议》和《隐私协议》的所有细则。若您同意以上协议全部内容，请点击同意，开始使用图标包。");
            // Ranges 43–49 and 50–56 cover the two bracketed titles in the text above, 《用户协议》 and
            // 《隐私协议》. If that text changes, both ranges must be recounted.
            spanStr.setSpan(new URLSpan("https://docs.example/agreement"), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The color span shares the link span's range, so only the titles are tinted.
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.m3_accent)), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new URLSpan("https://docs.example/agreement"), 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.m3_accent)), 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanStr);
            // Without LinkMovementMethod the URL spans would still render, but tapping them would
            // not open the links.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(MainActivity.this);
            MaterialDialogKt.title(mBuilder, "用户协议与隐私政策");
            MaterialDialogKt.view(mBuilder, bottomSheetDialogView);
            mBuilder.setPositiveButton("同意", (dialogInterface, i) -> {
                // apply() writes the flag asynchronously. Once it is true, later resumes skip the
                // dialog.
                sp.edit().putBoolean("isAgree", true).apply();
                dialogInterface.dismiss();
            });
            // Declining stores nothing, so the dialog appears again on the next resume.
            mBuilder.setNegativeButton("不同意", null);
            mBuilder.show();
        }
    }

    @Nullable
    @Override
    public PiracyChecker getLicenseChecker() {
        destroyChecker();
        return null;
    }

    public static final int ZERO_CODE = 0;

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getLicKey() {
        return LICENSE_KEY;
    }

    @Override
    public boolean checkLPF() {
        return false;
    }

    @Override
    public boolean checkStores() {
        return false;
    }

}
