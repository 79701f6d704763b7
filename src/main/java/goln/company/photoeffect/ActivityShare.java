/*
 * Shows the saved image whose path a caller leaves in the static imagePath, announces the file to
 * the media scanner, and offers two actions: send it through an ACTION_SEND chooser or open it
 * through an ACTION_VIEW chooser. While an interstitial loads, a progress dialog is shown and
 * ShareAdListener dismisses it. Back starts a new ActivityMain with the loading dialog turned off
 * and clears the path.
 */
package goln.company.photoeffect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import goln.company.photoeffect.util.ScreenHelper;

import java.io.File;

public class ActivityShare extends Activity implements View.OnClickListener {
	private Uri imageUri = null;

	private ImageView mainImage;
	public static String imagePath;
	private LinearLayout shareImageLayout;
	private LinearLayout shareGalleryLayout;

	@Override
	public void onBackPressed() {
		// startActivity only queues the launch, so clearing showLoadingDialog after it still
		// happens before the new ActivityMain's onCreate reads it.
		Intent intent = new Intent();
		intent.setClass(this, ActivityMain.class);
		startActivity(intent);
		finish();
		ActivityMain.showLoadingDialog = false;
		imagePath = null;
		imageUri = null;
		ScreenHelper.recycleActivityViews(this);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Both actions use imageUri as built in onCreate and imagePath as the chooser title; any
		// exception while starting is dropped, so a failed tap does nothing.
		switch (v.getId()) {
		case R.id.lnShareImage: {
			try {
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_STREAM, imageUri);
				share.setType("image/*");
				startActivity(Intent.createChooser(share,
						imagePath));
			} catch (Exception e) {
			}

			break;
		}
		case R.id.lnShareGallery: {
			try {
				Intent galleryInt = new Intent(Intent.ACTION_VIEW);
				galleryInt.setDataAndType(imageUri, "image/*");
				startActivity(Intent.createChooser(galleryInt,
						imagePath));
			} catch (Exception e) {
			}
			break;
		}
		}

	}

	// Admob
	InterstitialAd interstitialAd;
    AdView adView;
    AdRequest adRequest;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ScreenHelper
				.getScreenDimenResource(R.array.activity_share));

		mainImage = (ImageView) findViewById(R.id.mainImg);
		// new File(imagePath) throws NullPointerException when no path was set; the catch then
		// leaves imageUri null and the image view empty.
		try {
			imageUri = Uri.fromFile(new File(imagePath));
			mainImage.setImageURI(imageUri);

			// Let the media scanner pick up the saved image
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			mediaScanIntent.setData(imageUri);
			sendBroadcast(mediaScanIntent);
			
		} catch (Exception e) {
		}
		shareGalleryLayout = (LinearLayout) findViewById(R.id.lnShareGallery);
		shareImageLayout = (LinearLayout) findViewById(R.id.lnShareImage);
		shareGalleryLayout.setOnClickListener(this);
		shareImageLayout.setOnClickListener(this);

		// Create the interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.ad_unit_interstitial_id));

		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.loading));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// The banner is loaded only by ShareAdListener, after the interstitial fails or through
		// its onAdClosed() callback.
		adView = (AdView) this.findViewById(R.id.adView);

		// Begin loading your interstitial
		adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new ShareAdListener(this, dialog));

	}

	@Override
	protected void onDestroy() {
		interstitialAd = null;
		super.onDestroy();
	}
}
