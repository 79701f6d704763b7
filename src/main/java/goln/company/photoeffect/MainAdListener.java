package goln.company.photoeffect;

import android.app.ProgressDialog;

/**
 * Ad callbacks for ActivityMain. The loading dialog is closed both when the ad loads and when it
 * fails.
 */
final class MainAdListener extends com.google.android.gms.ads.a_2 {
    final ActivityMain mainActivity;
    private final ProgressDialog dialog;

    MainAdListener(ActivityMain activity, ProgressDialog progressDialog) {
        this.mainActivity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void a() {
        try {
            dialog.dismiss();
            if (mainActivity.interstitialAd != null) {
                // The ad is shown only if the activity still holds it, it reports ready, and
                // showLoadingDialog is true. Exceptions are ignored.
                if (mainActivity.interstitialAd.a()) {
                    if (ActivityMain.showLoadingDialog) {
                        mainActivity.interstitialAd.b();
                    }
                }
            }
        } catch (Exception ex) {
        }

        super.a();
    }

    /**
     * On failure only the dialog is closed.
     */
    @Override
    public final void a(int errorCode) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {

        }
        super.a(errorCode);
    }
}
