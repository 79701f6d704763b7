package goln.company.photoeffect;

import android.app.ProgressDialog;

/**
 * Ad callbacks for ActivityShare. The banner is used as a fallback when the interstitial fails.
 */
final class ShareAdListener extends com.google.android.gms.ads.a_2 {
    final ActivityShare shareActivity;
    private final ProgressDialog dialog;

    ShareAdListener(ActivityShare activity, ProgressDialog progressDialog) {
        this.shareActivity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void a() {
        try {
            dialog.dismiss();
            if (shareActivity.interstitialAd != null) {
                // The interstitial is shown as soon as it loads, unless onDestroy has already
                // cleared the reference.
                if (shareActivity.interstitialAd.a()) {
                    shareActivity.interstitialAd.b();
                }
            }
        } catch (Exception ex) {
        }
        super.a();
    }

    @Override
    public final void a(int errorCode) {
        try {
            // On failure the banner loads with the same request, and then the dialog closes.
            shareActivity.adView.a(shareActivity.adRequest);
            dialog.dismiss();
        } catch (Exception ex) {

        }
        super.a(errorCode);
    }

    @Override
    public final void c() {
        // The banner loads with the same request here as well.
        shareActivity.adView.a(shareActivity.adRequest);
        super.c();
    }
}
