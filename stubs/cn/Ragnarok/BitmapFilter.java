// Stand-in for the image filter library: each style is short pixel or neighbourhood maths on the source's pixels.
package cn.Ragnarok;

import android.graphics.Bitmap;

import java.util.Random;

public final class BitmapFilter {

    /** A new bitmap of src filtered by style 1-19; options as Integer or Double. */
    public static Bitmap changeStyle(Bitmap src, int style, Object... o) {
        int w = src.getWidth(), h = src.getHeight(), n = w * h, s;
        int[] p = new int[n], q = new int[n], t;
        src.getPixels(p, 0, w, 0, 0, w, h);
        float v = o.length > 0 ? ((Number) o[0]).floatValue() : 0;
        switch (style) {
        case 2: // relief: difference along the diagonal on mid grey
            q = convolve(p, w, h, new float[] {-1, 0, 0, 0, 0, 0, 0, 0, 1}, 3, 3, 128);
            break;
        case 3: // average blur over a (2r+1) square
            s = 2 * (int) v + 1;
            q = convolve(p, w, h, boxKernel(s * s), s, s, 0);
            break;
        case 4: // oil: mean colour of the most frequent brightness bin around each pixel
            s = (int) v;
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int[] c = new int[16], r = new int[16], g = new int[16], b = new int[16];
                    int m = 0;
                    for (int j = -s; j <= s; j++)
                        for (int i = -s; i <= s; i++) {
                            int d = p[clamp(y + j, h) * w + clamp(x + i, w)], l = (int) luminance(d) >> 4;
                            c[l]++; r[l] += d >> 16 & 255; g[l] += d >> 8 & 255; b[l] += d & 255;
                            if (c[l] > c[m]) m = l;
                        }
                    q[y * w + x] = color(p[y * w + x], r[m] / c[m], g[m] / c[m], b[m] / c[m]);
                }
            break;
        case 5: // neon: edge strength coloured (r, g, b)
            t = convolve(p, w, h, new float[] {-1, -1, -1, -1, 8, -1, -1, -1, -1}, 3, 3, 0);
            for (int i = 0; i < n; i++) {
                float e = Math.min(1, 2 * luminance(t[i]) / 255);
                q[i] = color(p[i], e * toFloat(o[0]), e * toFloat(o[1]), e * toFloat(o[2]));
            }
            break;
        case 6: // pixelate: each size x size block takes its centre pixel
            s = (int) v;
            for (int i = 0; i < n; i++)
                q[i] = p[Math.min(h - 1, i / w / s * s + s / 2) * w + Math.min(w - 1, i % w / s * s + s / 2)];
            break;
        case 11: // sharpen
            q = convolve(p, w, h, new float[] {0, -1, 0, -1, 5, -1, 0, -1, 0}, 3, 3, 0);
            break;
        case 14: // HDR: local detail doubled against a 9x9 mean
            t = convolve(p, w, h, boxKernel(81), 9, 9, 0);
            for (int i = 0; i < n; i++)
                q[i] = color(p[i], 2 * channel(p[i], 16) - channel(t[i], 16), 2 * channel(p[i], 8) - channel(t[i], 8), 2 * channel(p[i], 0) - channel(t[i], 0));
            break;
        case 15: // gaussian blur (sigma)
            s = 2 * (int) Math.ceil(3 * v) + 1;
            q = convolve(p, w, h, gaussianKernel(v, s), s, s, 0);
            break;
        case 16: // soft glow: the screen blend of a blurred copy, mixed in by the amount
            t = convolve(p, w, h, gaussianKernel(2, 9), 9, 9, 0);
            for (int i = 0; i < n; i++) {
                float[] m = new float[3];
                for (int j = 0; j < 3; j++) {
                    int a = channel(p[i], 16 - 8 * j), b = channel(t[i], 16 - 8 * j);
                    m[j] = a + v * (255 - (255 - a) * (255 - b) / 255f - a);
                }
                q[i] = color(p[i], m[0], m[1], m[2]);
            }
            break;
        case 17: // sketch: grey colour-dodged by its blurred negative
            t = new int[n];
            for (int i = 0; i < n; i++) {
                int l = 255 - (int) luminance(p[i]);
                t[i] = l << 16 | l << 8 | l;
            }
            t = convolve(t, w, h, gaussianKernel(2, 9), 9, 9, 0);
            for (int i = 0; i < n; i++) {
                float l = Math.min(255, luminance(p[i]) * 255 / (256 - channel(t[i], 0)));
                q[i] = color(p[i], l, l, l);
            }
            break;
        case 18: { // motion blur: mean along the line from each pixel to (dx, dy) away
            int dx = (int) v, dy = (int) toFloat(o[1]), kw = 2 * Math.abs(dx) + 1, kh = 2 * Math.abs(dy) + 1;
            s = Math.max(Math.abs(dx), Math.abs(dy));
            float[] m = new float[kw * kh];
            for (int i = 0; i <= s; i++)
                m[(kh / 2 + Math.round((float) dy * i / s)) * kw + kw / 2 + Math.round((float) dx * i / s)] += 1f / (s + 1);
            q = convolve(p, w, h, m, kw, kh, 0);
            break;
        }
        default: // per pixel
            Random rnd = new Random(1);
            for (int i = 0; i < n; i++) {
                int d = p[i], x = i % w, y = i / w;
                float r = channel(d, 16), g = channel(d, 8), b = channel(d, 0), l = luminance(d), e;
                switch (style) {
                case 1: r = g = b = l; break; // gray
                case 7: r = g = b = l * (y % 2 == 0 ? 1 : .6f) + rnd.nextInt(41) - 20; break; // old TV: scan lines, noise
                case 8: r = 255 - r; g = 255 - g; b = 255 - b; break; // invert
                case 9: r = g = b = l > 127 ? 255 : 0; break; // block: black or white
                case 10: // old photo: sepia
                    e = r; r = .393f * e + .769f * g + .189f * b;
                    b = .272f * e + .534f * g + .131f * b;
                    g = .349f * e + .686f * g + .168f * b;
                    break;
                case 12: // light: brighter towards (cx, cy) within the radius
                    e = (float) Math.hypot(x - v, y - toFloat(o[1])) / toFloat(o[2]);
                    e = e < 1 ? 150 * (1 - e) : 0;
                    r += e; g += e; b += e;
                    break;
                case 13: // lomo: darker beyond the radius from the centre
                    e = (float) Math.hypot(x - w / 2f, y - h / 2f);
                    e = e <= v ? 1 : v * v / (e * e);
                    r *= e; g *= e; b *= e;
                    break;
                case 19: // gotham: mostly grey, more contrast, blue cast
                    r = (l + .4f * (r - l) - 128) * 1.3f + 128;
                    g = (l + .4f * (g - l) - 128) * 1.3f + 128;
                    b = (l + .4f * (b - l) - 128) * 1.3f + 143;
                    break;
                }
                q[i] = color(d, r, g, b);
            }
        }
        return Bitmap.createBitmap(q, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Convolves each colour channel with the kw x kh kernel centred on every pixel (edges clamped), plus add; alpha kept. */
    static int[] convolve(int[] p, int w, int h, float[] m, int kw, int kh, float add) {
        int[] q = new int[p.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                float r = add, g = add, b = add;
                for (int j = 0; j < kh; j++)
                    for (int i = 0; i < kw; i++) {
                        float f = m[j * kw + i];
                        if (f == 0) continue;
                        int d = p[clamp(y + j - kh / 2, h) * w + clamp(x + i - kw / 2, w)];
                        r += f * (d >> 16 & 255); g += f * (d >> 8 & 255); b += f * (d & 255);
                    }
                q[y * w + x] = color(p[y * w + x], r, g, b);
            }
        return q;
    }

    static float[] boxKernel(int n) {
        float[] m = new float[n];
        java.util.Arrays.fill(m, 1f / n);
        return m;
    }

    /** Normalised s x s gaussian kernel of the given sigma. */
    static float[] gaussianKernel(float sigma, int s) {
        float[] m = new float[s * s];
        float sum = 0;
        for (int i = 0; i < m.length; i++)
            sum += m[i] = (float) Math.exp(-(Math.pow(i % s - s / 2, 2) + Math.pow(i / s - s / 2, 2)) / (2 * sigma * sigma));
        for (int i = 0; i < m.length; i++) m[i] /= sum;
        return m;
    }

    static float toFloat(Object o) { return ((Number) o).floatValue(); }

    static int channel(int c, int shift) { return c >> shift & 255; }

    static float luminance(int c) { return .299f * channel(c, 16) + .587f * channel(c, 8) + .114f * channel(c, 0); }

    static int clamp(int v, int n) { return v < 0 ? 0 : v >= n ? n - 1 : v; }

    static int clampByte(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) v; }

    static int color(int a, float r, float g, float b) { return a & 0xff000000 | clampByte(r) << 16 | clampByte(g) << 8 | clampByte(b); }
}
