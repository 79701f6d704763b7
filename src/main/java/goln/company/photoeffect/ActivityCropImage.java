/*
 * Lets the user pick an image through the system chooser, then crop, rotate or filter it before
 * handing it back. onCreate wires the tool and filter buttons and opens the picker;
 * onActivityResult loads a downsampled bitmap and shows it in both the main view and the crop
 * view. The filterMode and cropMode flags decide what Apply, Cancel and Back do: Cancel and Back
 * leave the open mode, Apply commits it, and Apply with no mode open saves on a thread, records
 * imagePath in preferences and finishes with RESULT_OK. originalBitmap is the committed image,
 * initialBitmap the loaded one, and currentBitmap the one crop and rotate work from.
 */
package goln.company.photoeffect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.Ragnarok.BitmapFilter;

import com.edmodo.cropper.CropImageView;

import goln.company.photoeffect.base.PhotoEffectApplication;
import goln.company.photoeffect.util.PrefsStore;
import goln.company.photoeffect.util.ScreenHelper;

import java.io.InputStream;

public class ActivityCropImage extends Activity implements OnClickListener{
	/**
	 * Read back from the saved bundle; when true the picker is not opened again.
	 */
	boolean restored= false;
	String imagePath = null;
	ContentResolver resolver;
	private static String stateKey = "closed";
	/**
	 * Longest-side bound used to choose the power-of-two sample size when decoding.
	 */
	final int maxSize = 1024;
	Bitmap croppedBitmap = null;
	Bitmap filteredBitmap=null;
	/**
	 * Committed image: filters run on it, and Cancel or Back in either mode put it back on screen.
	 */
	Bitmap originalBitmap = null;
	CropImageView cropView = null;
	ProgressDialog progressDialog;
	PhotoEffectApplication app;
	/**
	 * Set by applyCrop and cleared when a new image loads; Apply in crop mode commits
	 * croppedBitmap only while this is true.
	 */
	boolean cropApplied =false;
	boolean filterMode = false;
	boolean cropMode = false;
	/**
	 * Index 2 is the rotate button, which is shown only in crop mode.
	 */
	private LinearLayout[] toolButtons;
	private LinearLayout[] filterButtons;
	ImageView croppedView, mainView;
	/**
	 * Image as first loaded, brought back by lnCropRestore.
	 */
	Bitmap currentBitmap = null, initialBitmap = null;
	private LinearLayout applyButton, cancelButton;
	private HorizontalScrollView filterScroll;
	PrefsStore settings;
	
	Handler handler = new CropImageHandler(this);

	/**
	 * Decodes in two passes, reading only the size first and then the pixels with a sample size.
	 * On any exception it shows a dialog whose button finishes the activity, and returns null.
	 */
	private Bitmap loadBitmap(Uri uri) 
	{
		Bitmap result = null;
		try {
			InputStream tmp = resolver.openInputStream(uri);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeStream(tmp, null, options);
			tmp.close();

			int scale = 1;
			// The exponent is rounded to nearest. Example: 3000x2000 gives log(1024/3000)/log(0.5)
			// = 1.55, rounded to 2, so scale 4 and a 750x500 result. A 1400 px side gives 0.45,
			// rounded to 0, so it is decoded at full size.
			if (options.outHeight > maxSize	|| options.outWidth > maxSize) {
				scale = (int) Math.pow(2,
						(int) Math.round(Math.log(maxSize
								/ (double) Math.max(options.outHeight, options.outWidth))
								/ Math.log(0.5)));
			}

			// Fresh options and a reopened stream are needed because the bounds pass consumed the
			// first stream.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			tmp = resolver.openInputStream(uri);

			result = BitmapFactory.decodeStream(tmp, null, options);
			if (originalBitmap != null) {
				originalBitmap = null;
			}
			// After a load all three references point to the same bitmap, so recycle() will not
			// release it.
			originalBitmap = result;
			currentBitmap = result;
			initialBitmap = result;
			
			tmp.close();

			// Path of the picked uri; it is stored in preferences when the image is accepted.
			imagePath = uri.getPath();
		} catch (Exception exception) {
			AlertDialog.Builder adb = new AlertDialog.Builder(ActivityCropImage.this);
			adb.setTitle(getString(R.string.dialog_not_open_title));
			adb
					.setNeutralButton(getString(R.string.dialog_not_open_button),
							new Dialog.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
							});
			adb.create().show();
			return null;
		}
		return result;
	}

	// Runs the filter for the given style on the original image; some styles take extra parameters
	void applyFilter(int style) {
		// Styles 3-6, 12, 13, 15, 16 and 18 pass extra arguments; all others use changeStyle(bitmap,
		// style). Example: style 12 on 900x600 passes 300, 300, 450; style 13 on width 1000 passes
		// 475.0.
		switch (style) {
		case 3:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 3, 5);
			break;
		case 4:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 4, 5);
			break;
		case 5:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 5, 200, 100, 50);
			break;
		case 6:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 6, 10);
			break;
		case 12: {
			int width = originalBitmap.getWidth();
			int height = originalBitmap.getHeight();
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 12, width / 3, height / 2, width / 2);
			break;
		}
		case 13:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 13, originalBitmap.getWidth() / 2.0 * 95.0 / 100.0);
			break;
		case 15:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 15, 1.2);
			break;
		case 16:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 16, 0.6);
			break;
		case 18:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, 18, 10, 1);
			break;
		default:
			filteredBitmap = BitmapFilter.changeStyle(originalBitmap, style);
			break;
		}
	}
	
	// Releases a bitmap no longer shown; the ones the screen goes back to are kept.
	void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled() && bitmap != originalBitmap && bitmap != initialBitmap) {
			bitmap.recycle();
		}
	}

	/**
	 * Shows every tool except rotate (index 2), which only the crop mode uses.
	 */
	private void showToolButtons(){
		for (int i = 0; i < toolButtons.length; i++) {
			toolButtons[i].setVisibility(View.VISIBLE);
		}
		toolButtons[2].setVisibility(View.GONE);
	}
	
	private void hideToolButtons(){
		for (int i = 0; i < toolButtons.length; i++) {
			toolButtons[i].setVisibility(View.GONE);
		}
	}

	void applyCrop() {
		// Set before the try, so it stays true even if taking the crop throws.
		cropApplied = true;
		try {
			croppedBitmap = cropView.getCroppedImage();
			if (croppedView != null) {
				ScreenHelper.recycleImageView(croppedView);
			}
			croppedView.setImageBitmap(croppedBitmap);
			currentBitmap = croppedBitmap;
		} catch (Exception e) {
			// On failure the RotateRunnable is posted to the crop view instead of updating the
			// preview.
			cropView.post(new RotateRunnable(this));
		}
	}
	
	private void hideFilterScroll(){
		filterScroll.setVisibility(View.GONE);
	}
	
	private void openImagePicker(){
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 3; onActivityResult handles any result without checking the code.
		startActivityForResult(Intent.createChooser(intent, getString(R.string.toolCrop)), 3);
	}
	
	/**
	 * Nulls the resolver and settings, so nothing may load an image or touch preferences after
	 * this runs.
	 */
	private void resetState(){
		imagePath = null;
		resolver = null;
		settings = null;
		ScreenHelper.recycleActivityViews(this);
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// A cancelled pick started from lnOtherImage keeps the current image; a cancelled first
		// pick closes the activity.
		if(arg1 != RESULT_OK){
			if(pickingOther){
				pickingOther = false;
			}else{
				finish();
				resetState();
			}		
			return;
		}
		
		// A new image makes any earlier crop meaningless, so Apply in crop mode will not commit
		// it.
		cropApplied = false;
		final Uri uri = arg2.getData();		
		// If loading fails this is null and the error dialog is already showing.
		currentBitmap = loadBitmap(uri);
		mainView.setImageBitmap(currentBitmap);
		cropView.setImageBitmap(currentBitmap);
		cropView.resetCropWindow();
		
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.wait));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
			
		// The wait dialog is dismissed by DismissDialogRunnable 500 ms later, posted on the crop
		// view.
		cropView.postDelayed(new DismissDialogRunnable(this, dialog), 500);
	}

	@Override
	public void onBackPressed() {
		// Back behaves like Cancel: it leaves filter or crop mode first and only closes when
		// neither is open.
		if(filterMode){
			filterMode = false;
			showToolButtons();
			hideFilterScroll();
			// Drops any filter preview by showing the committed image again.
			mainView.setImageBitmap(originalBitmap);
			cropView.setImageBitmap(originalBitmap);
			return;
		}
		if(cropMode){
			showToolButtons();
			cropView.setVisibility(View.GONE);
			mainView.setVisibility(View.VISIBLE);
			croppedView.setVisibility(View.GONE);
			// Discards an uncommitted crop so further work starts from the committed image.
			currentBitmap = originalBitmap;
			cropMode = false;
			return;
		}
		
		
		resetState();
		finish();
	}
	
	/**
	 * True only while the picker opened from lnOtherImage is showing.
	 */
	private boolean pickingOther = false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Swaps in the crop view and the cropped preview, leaving rotate as the only visible tool.
		case R.id.lnCrop:
			cropView.setVisibility(View.VISIBLE);
			mainView.setVisibility(View.GONE);
			croppedView.setVisibility(View.VISIBLE);
			hideToolButtons();
			toolButtons[2].setVisibility(View.VISIBLE);
			cropMode = true;
			break;
		case R.id.lnRotate:
			try {
				// Rotation errors are ignored. After 500 ms, if crop mode is still open, the crop is
				// taken again from the turned picture, so Apply in crop mode then takes it; the crop
				// preview is cleared.
				cropView.rotateImage(90);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(cropMode){
							applyCrop();
						}
						croppedView.setImageBitmap(null);
					}
				}, 500);
				
			} catch (Exception e) {
			}
			
			break;
		case R.id.lnFilter:
			filterScroll.setVisibility(View.VISIBLE);
			hideToolButtons();
			filterMode = true;
			break;
		// Same steps as onBackPressed.
		case R.id.lnCancel:
			if(filterMode){
				filterMode = false;
				showToolButtons();
				hideFilterScroll();
				mainView.setImageBitmap(originalBitmap);
				cropView.setImageBitmap(originalBitmap);
				return;
			}
			if(cropMode){
				showToolButtons();
				cropView.setVisibility(View.GONE);
				mainView.setVisibility(View.VISIBLE);
				croppedView.setVisibility(View.GONE);
				currentBitmap = originalBitmap;
				cropMode = false;
				return;
			}
			
			resetState();
			finish();
			break;
		case R.id.lnApply:
			if(filterMode){
				filterMode = false;
				showToolButtons();
				hideFilterScroll();
			}else{
				if(cropMode){
					showToolButtons();
					cropView.setVisibility(View.GONE);
					mainView.setVisibility(View.VISIBLE);
					croppedView.setVisibility(View.GONE);
					// False when applyCrop has not run since the last load, in which case crop
					// mode closes with no change.
					if(cropApplied){
						mainView.setImageBitmap(croppedBitmap);
						// The crop becomes the committed image, so later filters and Cancel use
						// it.
						originalBitmap = croppedBitmap;
						cropView.setImageBitmap(croppedBitmap);
					}
					
					cropMode = false;
				}else{
					// Saving runs on its own thread while the activity finishes; preferences are
					// written before resetState nulls settings.
					new Thread(new SaveImageRunnable(this)).start();					
					
					// Each preference flag decides whether imagePath is stored under the
					// background key, the sticker key, or both.
					if(settings.getBoolean("choose_background"))
						settings.putString("bg_image_url", imagePath);
					
					if(settings.getBoolean("choose_sticker"))
						settings.putString("sticker_image_url", imagePath);
					setResult(RESULT_OK, new Intent());
					finish();
					resetState();
				}
					
			}
				
			break;
		case R.id.lnOtherImage:
			pickingOther = true;
			openImagePicker();
			break;
		// Returns to the image as loaded, undoing crops and filters, and clears the crop preview.
		case R.id.lnCropRestore:
			mainView.setImageBitmap(initialBitmap);
			cropView.setImageBitmap(initialBitmap);
			originalBitmap = currentBitmap = initialBitmap;
			croppedView.setImageBitmap(null);
			break;
		default:
			break;
		}		
	}
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is picked through ScreenHelper from the activity_crop_image array.
		setContentView(ScreenHelper.getScreenDimenResource(R.array.activity_crop_image));
		cropView = (CropImageView) findViewById(R.id.CropImageView);
		croppedView = (ImageView) findViewById(R.id.croppedImageView);
		mainView = (ImageView) findViewById(R.id.mainImageView);
		cropView.pictureView.setOnTouchListener(new CropTouchListener(this));
		applyButton = (LinearLayout) findViewById(R.id.lnApply);
		applyButton.setOnClickListener(this);
		cancelButton = (LinearLayout) findViewById(R.id.lnCancel);
		cancelButton.setOnClickListener(this);
		// Order matters: showToolButtons and the lnCrop case rely on rotate being at index 2.
		toolButtons = new LinearLayout[5];
		toolButtons[0] = (LinearLayout) findViewById(R.id.lnFilter);
		toolButtons[1] = (LinearLayout) findViewById(R.id.lnCrop);
		toolButtons[2] = (LinearLayout) findViewById(R.id.lnRotate);
		toolButtons[3] = (LinearLayout) findViewById(R.id.lnOtherImage);
		toolButtons[4] = (LinearLayout) findViewById(R.id.lnCropRestore);
		for (int i = 0; i < toolButtons.length; i++) {
			toolButtons[i].setOnClickListener(this);
		}
		
		filterScroll = (HorizontalScrollView) findViewById(R.id.hsFilter);
		filterButtons = new LinearLayout[20];
		filterButtons[0] = (LinearLayout) findViewById(R.id.lnNormal);
		filterButtons[1] = (LinearLayout) findViewById(R.id.lnGrayScale);
		filterButtons[2] = (LinearLayout) findViewById(R.id.lnRelief);
		filterButtons[3] = (LinearLayout) findViewById(R.id.lnAverageBlur);
		filterButtons[4] = (LinearLayout) findViewById(R.id.lnOilPainting);
		filterButtons[5] = (LinearLayout) findViewById(R.id.lnNeon);
		filterButtons[6] = (LinearLayout) findViewById(R.id.lnPixelate);
		filterButtons[7] = (LinearLayout) findViewById(R.id.lnOldTV);
		filterButtons[8] = (LinearLayout) findViewById(R.id.lnInvertColor);
		filterButtons[9] = (LinearLayout) findViewById(R.id.lnBlock);
		filterButtons[10] = (LinearLayout) findViewById(R.id.lnAgedphoto);
		filterButtons[11] = (LinearLayout) findViewById(R.id.lnSharpen);
		filterButtons[12] = (LinearLayout) findViewById(R.id.lnLight);
		filterButtons[13] = (LinearLayout) findViewById(R.id.lnLomo);
		filterButtons[14] = (LinearLayout) findViewById(R.id.lnHDR);
		filterButtons[15] = (LinearLayout) findViewById(R.id.lnGaussian);
		filterButtons[16] = (LinearLayout) findViewById(R.id.lnSoftGlow);
		filterButtons[17] = (LinearLayout) findViewById(R.id.lnSketch);
		filterButtons[18] = (LinearLayout) findViewById(R.id.lnMotionBlur);
		filterButtons[19] = (LinearLayout) findViewById(R.id.lnGotham);
		// Listener indexes run from 1, so lnNormal gets 1 and lnGotham gets 20.
		for (int i = 0; i < 20; i++) {
			filterButtons[i].setOnClickListener(new CropClickListener(this, i+1));
		}
		
		showToolButtons();
		hideFilterScroll();
		
		resolver = getContentResolver();		
		settings = new PrefsStore(getApplicationContext());
		app = PhotoEffectApplication.getInstance();
		// Equal ratio values give a square crop window.
		cropView.setAspectRatio(10, 10);		
		// The bundle exists only when the activity is recreated, and the saved value is always
		// true, so any recreation skips the picker.
		if(arg0 != null){
			restored = arg0.getBoolean(stateKey);
		}
		
		if(!restored){
			openImagePicker();						
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Marks that state was saved, so onCreate will not reopen the picker after recreation.
		outState.putBoolean(stateKey, true);
		super.onSaveInstanceState(outState);
	}	
	
}
