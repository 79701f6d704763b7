// Stand-in for the crop widget library: a picture with a crop window that a drag moves, kept in picture coordinates.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the crop window in bitmap pixels and maps each draw and touch through the view's fit scale
 * and offsets, so getCroppedImage copies the pixels under the window directly and rotateImage puts
 * a new window over the whole rotated picture.
 */
public class CropImageView extends FrameLayout {
    /** Shows the picture fitted into the view with the crop window over it. */
    public final View pictureView;
    Bitmap bitmap;
    final RectF window = new RectF();
    int ratioX = 1, ratioY = 1, mode;
    boolean lock;
    float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pictureView = new Picture(context);
        addView(pictureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    /** The pixels under the crop window. */
    public Bitmap getCroppedImage() {
        int x = Math.round(window.left), y = Math.round(window.top);
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(window.width()))),
                Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(window.height()))));
    }

    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
    }

    public void lockAspectRatio() {
        lock = true;
        resetCropWindow();
    }

    /** Puts the window over the whole picture, or the largest centred window at the ratio once locked. */
    public void resetCropWindow() {
        if (bitmap == null) return;
        float pw = bitmap.getWidth(), ph = bitmap.getHeight(), cw = pw, ch = ph;
        if (lock) {
            if (pw * ratioY > ph * ratioX) cw = ph * ratioX / ratioY;
            else ch = pw * ratioY / ratioX;
        }
        window.set((pw - cw) / 2, (ph - ch) / 2, (pw + cw) / 2, (ph + ch) / 2);
        pictureView.invalidate();
    }

    class Picture extends View {
        final Paint paint = new Paint();

        Picture(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffffffff);
        }

        /** Fit scale and offsets of the picture in this view: {scale, x, y}; 1, 0, 0 before layout. */
        float[] fit() {
            if (getWidth() == 0 || getHeight() == 0) return new float[] {1, 0, 0};
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            return new float[] {scale, (getWidth() - scale * bitmap.getWidth()) / 2, (getHeight() - scale * bitmap.getHeight()) / 2};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) return;
            float[] fit = fit();
            canvas.translate(fit[1], fit[2]);
            canvas.scale(fit[0], fit[0]);
            canvas.drawBitmap(bitmap, 0, 0, null);
            paint.setStrokeWidth(3 / fit[0]);
            // Only a white outline is drawn in this stub, unlike the library, which also darkens
            // the area outside the window and draws guidelines and corner handles.
            canvas.drawRect(window, paint);
        }

        /** Down picks the edges (bits 1 left, 2 top, 4 right, 8 bottom) within the slop, else 16 inside; a move drags them. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) return false;
            float[] fit = fit();
            float x = (event.getX() - fit[1]) / fit[0], y = (event.getY() - fit[2]) / fit[0], slop = 24 * getResources().getDisplayMetrics().density / fit[0];
            float pw = bitmap.getWidth(), ph = bitmap.getHeight(), dx = x - lastX, dy = y - lastY;
            lastX = x;
            lastY = y;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mode = 0;
                if (x > window.left - slop && x < window.right + slop && y > window.top - slop && y < window.bottom + slop) {
                    if (Math.abs(x - window.left) < slop) mode |= 1;
                    else if (Math.abs(x - window.right) < slop) mode |= 4;
                    if (Math.abs(y - window.top) < slop) mode |= 2;
                    else if (Math.abs(y - window.bottom) < slop) mode |= 8;
                    if (mode == 0) mode = 16;
                }
                return true;
            }
            if (event.getAction() != MotionEvent.ACTION_MOVE || mode == 0) return true;
            if (mode == 16) {
                window.offset(Math.max(-window.left, Math.min(pw - window.right, dx)), Math.max(-window.top, Math.min(ph - window.bottom, dy)));
            } else {
                if ((mode & 1) != 0) window.left = Math.max(0, Math.min(window.right - 1, window.left + dx));
                if ((mode & 4) != 0) window.right = Math.min(pw, Math.max(window.left + 1, window.right + dx));
                if ((mode & 2) != 0) window.top = Math.max(0, Math.min(window.bottom - 1, window.top + dy));
                if ((mode & 8) != 0) window.bottom = Math.min(ph, Math.max(window.top + 1, window.bottom + dy));
                if (lock) {
                    // The moved side sets the other; both shrink together to stay in the picture.
                    float cw = window.width(), ch = window.height();
                    if ((mode & 5) != 0) ch = cw * ratioY / ratioX;
                    else cw = ch * ratioX / ratioY;
                    float shrink = Math.min(1, Math.min(((mode & 1) != 0 ? window.right : pw - window.left) / cw,
                            ((mode & 2) != 0 ? window.bottom : ph - window.top) / ch));
                    if ((mode & 1) != 0) window.left = window.right - cw * shrink;
                    else window.right = window.left + cw * shrink;
                    if ((mode & 2) != 0) window.top = window.bottom - ch * shrink;
                    else window.bottom = window.top + ch * shrink;
                }
            }
            invalidate();
            return true;
        }
    }
}
