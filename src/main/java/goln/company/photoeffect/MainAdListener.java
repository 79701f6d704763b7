/*
 * Ends ActivityMain's loading dialog when the interstitial either loads or fails. On load it shows
 * the ad only if it is still referenced, reports loaded, and showLoadingDialog is true, so a main
 * screen reached by Back from ActivityShare shows none; exceptions from dismissing or showing are
 * dropped.
 */
package goln.company.photoeffect;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {
    final ActivityMain mainActivity;
    private final ProgressDialog dialog;

    MainAdListener(ActivityMain activity, ProgressDialog progressDialog) {
        this.mainActivity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void onAdLoaded() {
        try {
            dialog.dismiss();
            if (mainActivity.interstitialAd != null) {
                if (mainActivity.interstitialAd.isLoaded()) {
                    if (ActivityMain.showLoadingDialog) {
                        mainActivity.interstitialAd.show();
                    }
                }
            }
        } catch (Exception ex) {
        }

        super.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {

        }
        super.onAdFailedToLoad(errorCode);
    }
}
