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

public class CropImageView extends FrameLayout {
    /** Shows the picture fitted into the view with the crop window over it. */
    public final View a_3;
    Bitmap b;
    final RectF w = new RectF();
    int rx = 1, ry = 1, mode;
    boolean lock;
    float lx, ly;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a_3 = new Picture(context);
        addView(a_3, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void a(Bitmap bitmap) {
        b = bitmap;
        c();
    }

    public void setImageBitmap(Bitmap bitmap) {
        a(bitmap);
    }

    /** The pixels under the crop window. */
    public Bitmap a() {
        int x = Math.round(w.left), y = Math.round(w.top);
        return Bitmap.createBitmap(b, x, y, Math.max(1, Math.min(b.getWidth() - x, Math.round(w.width()))),
                Math.max(1, Math.min(b.getHeight() - y, Math.round(w.height()))));
    }

    public void a(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        a(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
    }

    public void rotateImage(int degrees) {
        a(degrees);
    }

    public void a(int x, int y) {
        rx = x;
        ry = y;
    }

    public void setAspectRatio(int x, int y) {
        a(x, y);
    }

    public void lockAspectRatio() {
        lock = true;
        c();
    }

    /** Puts the window over the whole picture, or the largest centred window at the ratio once locked. */
    public void c() {
        if (b == null) return;
        float pw = b.getWidth(), ph = b.getHeight(), cw = pw, chh = ph;
        if (lock) {
            if (pw * ry > ph * rx) cw = ph * rx / ry;
            else chh = pw * ry / rx;
        }
        w.set((pw - cw) / 2, (ph - chh) / 2, (pw + cw) / 2, (ph + chh) / 2);
        a_3.invalidate();
    }

    class Picture extends View {
        final Paint p = new Paint();

        Picture(Context context) {
            super(context);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(0xffffffff);
        }

        /** Fit scale and offsets of the picture in this view: {scale, x, y}; 1, 0, 0 before layout. */
        float[] fit() {
            if (getWidth() == 0 || getHeight() == 0) return new float[] {1, 0, 0};
            float s = Math.min((float) getWidth() / b.getWidth(), (float) getHeight() / b.getHeight());
            return new float[] {s, (getWidth() - s * b.getWidth()) / 2, (getHeight() - s * b.getHeight()) / 2};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (b == null) return;
            float[] f = fit();
            canvas.translate(f[1], f[2]);
            canvas.scale(f[0], f[0]);
            canvas.drawBitmap(b, 0, 0, null);
            p.setStrokeWidth(3 / f[0]);
            canvas.drawRect(w, p);
        }

        /** Down picks the edges (bits 1 left, 2 top, 4 right, 8 bottom) within the slop, else 16 inside; a move drags them. */
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (b == null) return false;
            float[] f = fit();
            float x = (e.getX() - f[1]) / f[0], y = (e.getY() - f[2]) / f[0], t = 24 * getResources().getDisplayMetrics().density / f[0];
            float pw = b.getWidth(), ph = b.getHeight(), dx = x - lx, dy = y - ly;
            lx = x;
            ly = y;
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                mode = 0;
                if (x > w.left - t && x < w.right + t && y > w.top - t && y < w.bottom + t) {
                    if (Math.abs(x - w.left) < t) mode |= 1;
                    else if (Math.abs(x - w.right) < t) mode |= 4;
                    if (Math.abs(y - w.top) < t) mode |= 2;
                    else if (Math.abs(y - w.bottom) < t) mode |= 8;
                    if (mode == 0) mode = 16;
                }
                return true;
            }
            if (e.getAction() != MotionEvent.ACTION_MOVE || mode == 0) return true;
            if (mode == 16) {
                w.offset(Math.max(-w.left, Math.min(pw - w.right, dx)), Math.max(-w.top, Math.min(ph - w.bottom, dy)));
            } else {
                if ((mode & 1) != 0) w.left = Math.max(0, Math.min(w.right - 1, w.left + dx));
                if ((mode & 4) != 0) w.right = Math.min(pw, Math.max(w.left + 1, w.right + dx));
                if ((mode & 2) != 0) w.top = Math.max(0, Math.min(w.bottom - 1, w.top + dy));
                if ((mode & 8) != 0) w.bottom = Math.min(ph, Math.max(w.top + 1, w.bottom + dy));
                if (lock) {
                    // The moved side sets the other; both shrink together to stay in the picture.
                    float cw = w.width(), chh = w.height();
                    if ((mode & 5) != 0) chh = cw * ry / rx;
                    else cw = chh * rx / ry;
                    float k = Math.min(1, Math.min(((mode & 1) != 0 ? w.right : pw - w.left) / cw,
                            ((mode & 2) != 0 ? w.bottom : ph - w.top) / chh));
                    if ((mode & 1) != 0) w.left = w.right - cw * k;
                    else w.right = w.left + cw * k;
                    if ((mode & 2) != 0) w.top = w.bottom - chh * k;
                    else w.bottom = w.top + chh * k;
                }
            }
            invalidate();
            return true;
        }
    }
}
