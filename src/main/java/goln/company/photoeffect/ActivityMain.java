/*
 * Runs the main editing screen: a base toolbar row swaps for one of three horizontal panels
 * (stickers, backgrounds, effects), each holding a grid whose adapter is built from a resource id
 * array that the matching select listener indexes by position. The stickerOpen, backgroundOpen and
 * effectOpen flags record which panel is up, so Back closes it before offering to exit. Picking a
 * photo goes through ActivityCropImage with a choose_sticker or choose_background flag in
 * PrefsStore; onResume reads the flag and path, loads the image with BackgroundLoadTask and clears
 * both. A color stored under color_code is applied once in onResume, and an interstitial ad starts
 * loading in onCreate.
 */
package goln.company.photoeffect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import goln.company.photoeffect.adapter.BackgroundAdapter;
import goln.company.photoeffect.adapter.EffectAdapter;
import goln.company.photoeffect.adapter.StickerAdapter;
import goln.company.photoeffect.base.EffectResources;
import goln.company.photoeffect.base.PhotoEffectApplication;
import goln.company.photoeffect.customview.AddTextDialog;
import goln.company.photoeffect.customview.ExitDialog;
import goln.company.photoeffect.customview.PhotoEditView;
import goln.company.photoeffect.customview.SaveDialog;
import goln.company.photoeffect.customview.TextAddedListener;
import goln.company.photoeffect.util.PrefsStore;
import goln.company.photoeffect.util.ScreenHelper;
import goln.company.photoeffect.util.StorageUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ActivityMain extends Activity implements View.OnClickListener, TextAddedListener {

    /**
     * Read in onCreate to decide whether the loading dialog is shown, and by MainAdListener to
     * decide whether the interstitial is shown; ActivityShare sets it false before returning here.
     */
    public static boolean showLoadingDialog = true;
    private HorizontalScrollView effectScroll;
    private HorizontalScrollView backgroundScroll;
    public RelativeLayout rootLayout;
    private StickerAdapter stickerAdapter;
    private BackgroundAdapter backgroundAdapter;
    private EffectAdapter effectAdapter;
    /**
     * Static and public; each grid is visible only while its panel is open, and its item listener
     * reads the id array of the same kind from this activity.
     */
    public static TwoWayGridView stickerGrid;
    public static TwoWayGridView backgroundGrid;
    public static TwoWayGridView effectGrid;

    public PhotoEffectApplication application;

    private LinearLayout addImageLayout;

    private LinearLayout stickerLayout;

    private LinearLayout backgroundLayout;

    private LinearLayout effectLayout;
    private LinearLayout deleteLayout;
    private LinearLayout saveLayout;
    private LinearLayout colorLayout;
    private LinearLayout galleryLayout;
    private LinearLayout addTextLayout;
    PhotoEditView editView;
    ImageView effectImage;
    // Admob
    InterstitialAd interstitialAd;
    /**
     * Group buttons for stickers (three) and backgrounds (two); each gets a click listener
     * carrying its 1-based group number.
     */
    private LinearLayout[] stickerLayouts;
    private LinearLayout[] backgroundLayouts;
    private HorizontalScrollView stickerScroll;
    private HorizontalScrollView baseScroll;
    PrefsStore prefs;
    boolean adsEnabled = true;
    int pendingCount = 0;
    /**
     * Id arrays of the group each grid currently shows; a select listener reads entry [position],
     * so each array must be the one its grid's adapter was built from.
     */
    int[] stickerIds = null;
    int[] backgroundIds = null;
    int[] effectIds = null;

    /**
     * select sticker group
     *
     * @param selectIndex
     */
    void selectStickerGroup(int selectIndex) {
        // Points stickerIds at one group and rebuilds the grid adapter from it, so grid positions
        // and array indexes stay in step. Groups are 1 emoticons, 2 Halloween and 3 Noel; for
        // example, StickerClickListener for the second button passes 2, and the grid shows
        // halloweenStickers. Any other index leaves stickerIds null, and the new adapter gets
        // null.
        if (stickerIds != null) {
            stickerIds = null;
        }
        switch (selectIndex) {
            case 1: {
                stickerIds = EffectResources.emoticons;
                break;
            }
            case 2: {
                stickerIds = EffectResources.halloweenStickers;
                break;
            }
            case 3: {
                stickerIds = EffectResources.noelStickers;
                break;
            }
        }

        if (stickerAdapter != null) {
            stickerAdapter = null;
        }
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerGrid.setAdapter(stickerAdapter);
    }

    /**
     * select background group
     *
     * @param selectIndex
     */
    void selectBackgroundGroup(int selectIndex) {
        // Same scheme as selectStickerGroup but with two groups, 1 Halloween and 2 Noel; any other
        // index leaves backgroundIds null.
        if (backgroundIds != null) {
            backgroundIds = null;
        }
        switch (selectIndex) {
            case 1: {
                backgroundIds = EffectResources.backgroundsHalloween;
                break;
            }
            case 2: {
                backgroundIds = EffectResources.backgroundsNoel;
                break;
            }
        }

        if (backgroundAdapter != null) {
            backgroundAdapter = null;
        }
        backgroundAdapter = new BackgroundAdapter(this, backgroundIds);
        backgroundGrid.setAdapter(backgroundAdapter);
    }

    /**
     * close sticker panel
     */
    public final void closeStickerPanel() {
        // Panels replace the base toolbar rather than stacking, so closing one brings the base row
        // back and hides both the panel's scroll row and its grid. The open flag is separate and
        // must be cleared by the caller.
        baseScroll.setVisibility(View.VISIBLE);
        stickerScroll.setVisibility(View.GONE);
        stickerGrid.setVisibility(View.GONE);
    }

    /**
     * close background panel
     */
    public final void closeBackgroundPanel() {
        baseScroll.setVisibility(View.VISIBLE);
        backgroundScroll.setVisibility(View.GONE);
        backgroundGrid.setVisibility(View.GONE);
    }

    /**
     * close effect panel
     */
    public final void closeEffectPanel() {
        baseScroll.setVisibility(View.VISIBLE);
        effectScroll.setVisibility(View.GONE);
        effectGrid.setVisibility(View.GONE);
    }

    @Override
    public final void loadCachedImage() {
        // Adds the drawable cached under photo_effect_cache to editView on a worker thread via
        // LoadCacheRunnable; the invalidate here runs right after the thread starts, not after the
        // image is added.
        Thread cacheThread = new Thread(new LoadCacheRunnable(this));
        cacheThread.start();
        editView.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first, checking stickers, then backgrounds, then effects; only
        // when none is open does it show ExitDialog. super is not called, so Back alone never
        // finishes the activity here.
        if (stickerOpen) {
            closeStickerPanel();
            stickerOpen = false;
            return;
        }

        if (backgroundOpen) {
            closeBackgroundPanel();
            backgroundOpen = false;
            return;
        }

        if (effectOpen) {
            closeEffectPanel();
            effectOpen = false;
            return;
        }

        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnAddImage:
                Intent intent = new Intent();
                // ActivityCropImage gets no extras; this flag tells onResume, once the crop screen
                // returns, to load sticker_image_url onto editView.
                prefs.putBoolean("choose_sticker", true);
                intent.setClass(this, ActivityCropImage.class);
                startActivity(intent);
                break;
            case R.id.lnSticker:
                // Opening a panel hides the base row; the flag lets onBackPressed close the panel.
                stickerOpen = true;
                baseScroll.setVisibility(View.GONE);
                stickerScroll.setVisibility(View.VISIBLE);
                stickerGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.lnBackground:
                backgroundOpen = true;
                baseScroll.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.VISIBLE);
                backgroundGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.lnAddText:
                final AddTextDialog addTextDialog = new AddTextDialog(this);
                addTextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                addTextDialog.listener = this;
                addTextDialog.show();
                break;
            case R.id.lnEffect:
                effectOpen = true;
                baseScroll.setVisibility(View.GONE);
                effectScroll.setVisibility(View.VISIBLE);
                effectGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.lnDelete:
                // Redraw right after undo so the change shows.
                editView.undo();
                editView.invalidate();
                break;
            case R.id.lnSave:
                // Saving needs mounted external storage; otherwise only a toast appears and no
                // dialog opens.
                if (StorageUtils.isExternalStorageMounted()) {
                    SaveDialog saveDialog = new SaveDialog(this);
                    saveDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.sdcarNotFound),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lnColor:
                // The picker opens on white; ColorPickerListener applies the chosen color to
                // rootLayout and closes the background panel.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, getResources().getColor(
                        R.color.white), new ColorPickerListener(this));
                dialog.show();
                break;
            case R.id.lnGallery:
                Intent galleryInt = new Intent();
                // Same handoff as lnAddImage but for a background: onResume loads bg_image_url
                // into rootLayout. The background panel is closed now so the base row shows on
                // return.
                prefs.putBoolean("choose_background", true);
                galleryInt.setClass(this, ActivityCropImage.class);
                startActivity(galleryInt);
                backgroundOpen = false;
                closeBackgroundPanel();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout resource comes from R.array.activity_main through ScreenHelper rather than
        // from a fixed layout id.
        setContentView(ScreenHelper.getScreenDimenResource(R.array.activity_main));

        baseScroll = (HorizontalScrollView) findViewById(R.id.horizontalBase);
        stickerScroll = (HorizontalScrollView) findViewById(R.id.horizontalSticker);
        backgroundScroll = (HorizontalScrollView) findViewById(R.id.horizontalBackground);
        effectScroll = (HorizontalScrollView) findViewById(R.id.horizontalEffect);
        stickerGrid = (TwoWayGridView) findViewById(R.id.gridSticker);
        stickerGrid.setOnItemClickListener(new StickerSelectListener(this));
        backgroundGrid = (TwoWayGridView) findViewById(R.id.gridBackground);
        backgroundGrid.setOnItemClickListener(new BackgroundSelectListener(this));
        effectGrid = (TwoWayGridView) findViewById(R.id.gridEffect);
        effectGrid.setOnItemClickListener(new EffectSelectListener(this));

        stickerLayouts = new LinearLayout[3];
        stickerLayouts[0] = (LinearLayout) findViewById(R.id.lnSticker1);
        stickerLayouts[1] = (LinearLayout) findViewById(R.id.lnSticker2);
        stickerLayouts[2] = (LinearLayout) findViewById(R.id.lnSticker3);

        for (int i = 0; i < stickerLayouts.length; i++) {
            // i + 1 turns array index 0..2 into the group numbers 1..3 that selectStickerGroup
            // switches on; the background loop below does the same for 1..2.
            stickerLayouts[i].setOnClickListener(new StickerClickListener(this, i + 1));
        }

        colorLayout = (LinearLayout) findViewById(R.id.lnColor);
        galleryLayout = (LinearLayout) findViewById(R.id.lnGallery);

        backgroundLayouts = new LinearLayout[2];
        backgroundLayouts[0] = (LinearLayout) findViewById(R.id.lnBgHalloween);
        backgroundLayouts[1] = (LinearLayout) findViewById(R.id.lnBgNoel);

        for (int i = 0; i < backgroundLayouts.length; i++) {
            backgroundLayouts[i].setOnClickListener(new BackgroundClickListener(this, i + 1));
        }

        colorLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        addImageLayout = (LinearLayout) findViewById(R.id.lnAddImage);
        stickerLayout = (LinearLayout) findViewById(R.id.lnSticker);
        backgroundLayout = (LinearLayout) findViewById(R.id.lnBackground);
        effectLayout = (LinearLayout) findViewById(R.id.lnEffect);
        addTextLayout = (LinearLayout) findViewById(R.id.lnAddText);
        effectImage = (ImageView) findViewById(R.id.imgEffect);

        deleteLayout = (LinearLayout) findViewById(R.id.lnDelete);
        saveLayout = (LinearLayout) findViewById(R.id.lnSave);

        addTextLayout.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        effectLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);

        // Start with the first sticker and background groups so each grid has ids before any item
        // can be tapped.
        selectStickerGroup(1);
        selectBackgroundGroup(1);

        if (effectIds != null) {
            effectIds = null;
        }
        // Effects have a single group, so their adapter is built once here.
        effectIds = EffectResources.effects;

        if (effectAdapter != null) {
            effectAdapter = null;
        }
        effectAdapter = new EffectAdapter(this, effectIds);
        effectGrid.setAdapter(effectAdapter);

        // Create the interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_interstitial_id));
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(false);

        // ActivityShare clears showLoadingDialog before returning, so a screen reached by Back
        // from there skips this dialog; MainAdListener dismisses it once the ad loads or fails.
        if (showLoadingDialog)
        {
            dialog.show();
        }
        // Create ad request and begin loading the interstitial
        adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new MainAdListener(this, dialog));
        application = PhotoEffectApplication.getInstance();
        // prefs, editView and rootLayout are assigned last; the click handlers and onResume use
        // them, which works because Android calls onResume and delivers clicks only after onCreate
        // returns.
        prefs = new PrefsStore(getApplicationContext());
        editView = (PhotoEditView) findViewById(R.id.textView1);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
    }

    @Override
    protected void onDestroy() {
        // Releases the image loader's memory cache and the application image cache, and calls
        // ScreenHelper's cache clearing for both contexts and its view recycling, all before
        // super.onDestroy.
        interstitialAd = null;
        ImageLoader.getInstance().clearMemoryCache();
        application.getImageCache().clearCache();
        ScreenHelper.clearCache(PhotoEffectApplication.getAppContext());
        ScreenHelper.clearCache(this);
        ScreenHelper.recycleActivityViews(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The D-pad center key toggles editView's mode and is consumed; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            editView.toggleMode();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Runs after ActivityCropImage returns: the choose_background flag set in onClick means a
        // cropped background path may be waiting. The flag and path are cleared even when the path
        // is null, so the load happens at most once.
        if (prefs.getBoolean("choose_background")) {
            String path = prefs.getString("bg_image_url");
            if (path != null) {
                // With rootLayout as the target, BackgroundLoadTask sets the image as the screen
                // background.
                BackgroundLoadTask task = new BackgroundLoadTask(this, rootLayout, path);
                task.execute();
            }
            prefs.putBoolean("choose_background", false);
            prefs.putString("bg_image_url", null);
        }

        if (prefs.getBoolean("choose_sticker")) {

            String path = prefs.getString("sticker_image_url");
            if (path != null) {
                // With editView as the target, the task adds the image as a sticker instead, using
                // the border color stored under color_code_border.
                BackgroundLoadTask task = new BackgroundLoadTask(this, editView, path);
                task.execute();
            }

            prefs.putBoolean("choose_sticker", false);
            prefs.putString("sticker_image_url", null);
        }

        // Integer.MAX_VALUE is the no-color sentinel, the same value ColorPickerListener ignores.
        // A stored color replaces any image background and is reset to the sentinel so it is
        // applied only once.
        int colorCode = prefs.getInt("color_code", Integer.MAX_VALUE);
        if (colorCode != Integer.MAX_VALUE) {
            // setBackground exists only from Jelly Bean (API 16); older versions use
            // setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                rootLayout.setBackgroundDrawable(null);
            } else {
                rootLayout.setBackground(null);
            }
            rootLayout.setBackgroundResource(0);
            rootLayout.setBackgroundColor(colorCode);
            prefs.putInt("color_code", Integer.MAX_VALUE);

        }

        super.onResume();
    }

    private AdRequest adRequest;
    /**
     * Which panel is open; each is set in onClick, cleared wherever that panel closes, and read by
     * onBackPressed.
     */
    boolean stickerOpen = false;
    boolean backgroundOpen = false;
    boolean effectOpen = false;
}
