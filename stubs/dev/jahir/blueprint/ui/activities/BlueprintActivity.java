// Stand-in for the icon-pack dashboard's host activity, which is not served by Maven Central:
// it declares what MainActivity overrides, applies defaultTheme() and holds the licence checker.
package dev.jahir.blueprint.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.github.javiersantos.piracychecker.PiracyChecker;

public abstract class BlueprintActivity extends Activity {
    private PiracyChecker checker;

    public abstract int defaultTheme();

    public abstract int amoledTheme();

    public abstract int defaultMaterialYouTheme();

    public abstract int amoledMaterialYouTheme();

    public abstract boolean getBillingEnabled();

    public abstract boolean amazonInstallsEnabled();

    public abstract PiracyChecker getLicenseChecker();

    public abstract boolean isDebug();

    public abstract String getLicKey();

    public abstract boolean checkLPF();

    public abstract boolean checkStores();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(defaultTheme());
        super.onCreate(savedInstanceState);
        checker = getLicenseChecker();
        // A licence stand-in always refuses, so a given checker ends the activity.
        if (checker != null) {
            finish();
        }
    }

    public void destroyChecker() {
        if (checker != null) {
            checker.destroy();
        }
        checker = null;
    }
}
