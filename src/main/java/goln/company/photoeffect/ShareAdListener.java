/*
 * Drives ActivityShare's ads: the progress dialog closes when the interstitial loads or fails, and
 * a loaded interstitial is shown if the activity still holds it. The banner reuses the same ad
 * request, both on failure and when the interstitial is closed. Exceptions in the load and failure
 * paths are dropped.
 */
package goln.company.photoeffect;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;

final class ShareAdListener extends AdListener {
    final ActivityShare shareActivity;
    private final ProgressDialog dialog;

    ShareAdListener(ActivityShare activity, ProgressDialog progressDialog) {
        this.shareActivity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void onAdLoaded() {
        try {
            dialog.dismiss();
            if (shareActivity.interstitialAd != null) {
                if (shareActivity.interstitialAd.isLoaded()) {
                    shareActivity.interstitialAd.show();
                }
            }
        } catch (Exception ex) {
        }
        super.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        try {
            shareActivity.adView.loadAd(shareActivity.adRequest);
            dialog.dismiss();
        } catch (Exception ex) {

        }
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdClosed() {
        shareActivity.adView.loadAd(shareActivity.adRequest);
        super.onAdClosed();
    }
}
