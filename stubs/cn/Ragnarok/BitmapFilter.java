// Stand-in for the image filter library: each style is short pixel or neighbourhood maths on the source's pixels.
package cn.Ragnarok;

import android.graphics.Bitmap;

import java.util.Random;

public final class BitmapFilter {

    /** A new bitmap of src filtered by style 1-19; options as Integer or Double. */
    public static Bitmap changeStyle(Bitmap src, int style, Object... options) {
        int w = src.getWidth(), h = src.getHeight(), n = w * h, size;
        int[] pixels = new int[n], out = new int[n], temp;
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        float value = options.length > 0 ? ((Number) options[0]).floatValue() : 0;
        switch (style) {
        case 2: // relief: difference along the diagonal on mid grey
            out = convolve(pixels, w, h, new float[] {-1, 0, 0, 0, 0, 0, 0, 0, 1}, 3, 3, 128);
            break;
        case 3: // average blur over a (2r+1) square
            size = 2 * (int) value + 1;
            out = convolve(pixels, w, h, boxKernel(size * size), size, size, 0);
            break;
        case 4: // oil: mean colour of the most frequent brightness bin around each pixel
            size = (int) value;
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int[] count = new int[16], r = new int[16], g = new int[16], b = new int[16];
                    int top = 0;
                    for (int j = -size; j <= size; j++)
                        for (int i = -size; i <= size; i++) {
                            int px = pixels[clamp(y + j, h) * w + clamp(x + i, w)], bin = (int) luminance(px) >> 4;
                            count[bin]++; r[bin] += px >> 16 & 255; g[bin] += px >> 8 & 255; b[bin] += px & 255;
                            if (count[bin] > count[top]) top = bin;
                        }
                    out[y * w + x] = color(pixels[y * w + x], r[top] / count[top], g[top] / count[top], b[top] / count[top]);
                }
            break;
        case 5: // neon: edge strength coloured (r, g, b)
            temp = convolve(pixels, w, h, new float[] {-1, -1, -1, -1, 8, -1, -1, -1, -1}, 3, 3, 0);
            for (int i = 0; i < n; i++) {
                float edge = Math.min(1, 2 * luminance(temp[i]) / 255);
                out[i] = color(pixels[i], edge * toFloat(options[0]), edge * toFloat(options[1]), edge * toFloat(options[2]));
            }
            break;
        case 6: // pixelate: each size x size block takes its centre pixel
            size = (int) value;
            for (int i = 0; i < n; i++)
                out[i] = pixels[Math.min(h - 1, i / w / size * size + size / 2) * w + Math.min(w - 1, i % w / size * size + size / 2)];
            break;
        case 11: // sharpen
            out = convolve(pixels, w, h, new float[] {0, -1, 0, -1, 5, -1, 0, -1, 0}, 3, 3, 0);
            break;
        case 14: // HDR: local detail doubled against a 9x9 mean
            temp = convolve(pixels, w, h, boxKernel(81), 9, 9, 0);
            for (int i = 0; i < n; i++)
                out[i] = color(pixels[i], 2 * channel(pixels[i], 16) - channel(temp[i], 16), 2 * channel(pixels[i], 8) - channel(temp[i], 8), 2 * channel(pixels[i], 0) - channel(temp[i], 0));
            break;
        case 15: // gaussian blur (sigma)
            size = 2 * (int) Math.ceil(3 * value) + 1;
            out = convolve(pixels, w, h, gaussianKernel(value, size), size, size, 0);
            break;
        case 16: // soft glow: the screen blend of a blurred copy, mixed in by the amount
            temp = convolve(pixels, w, h, gaussianKernel(2, 9), 9, 9, 0);
            for (int i = 0; i < n; i++) {
                float[] mix = new float[3];
                for (int j = 0; j < 3; j++) {
                    int a = channel(pixels[i], 16 - 8 * j), b = channel(temp[i], 16 - 8 * j);
                    mix[j] = a + value * (255 - (255 - a) * (255 - b) / 255f - a);
                }
                out[i] = color(pixels[i], mix[0], mix[1], mix[2]);
            }
            break;
        case 17: // sketch: grey colour-dodged by its blurred negative
            temp = new int[n];
            for (int i = 0; i < n; i++) {
                int inv = 255 - (int) luminance(pixels[i]);
                temp[i] = inv << 16 | inv << 8 | inv;
            }
            temp = convolve(temp, w, h, gaussianKernel(2, 9), 9, 9, 0);
            for (int i = 0; i < n; i++) {
                float grey = Math.min(255, luminance(pixels[i]) * 255 / (256 - channel(temp[i], 0)));
                out[i] = color(pixels[i], grey, grey, grey);
            }
            break;
        case 18: { // motion blur: mean along the line from each pixel to (dx, dy) away
            int dx = (int) value, dy = (int) toFloat(options[1]), kw = 2 * Math.abs(dx) + 1, kh = 2 * Math.abs(dy) + 1;
            size = Math.max(Math.abs(dx), Math.abs(dy));
            float[] kernel = new float[kw * kh];
            for (int i = 0; i <= size; i++)
                kernel[(kh / 2 + Math.round((float) dy * i / size)) * kw + kw / 2 + Math.round((float) dx * i / size)] += 1f / (size + 1);
            out = convolve(pixels, w, h, kernel, kw, kh, 0);
            break;
        }
        default: // per pixel
            Random rnd = new Random(1);
            for (int i = 0; i < n; i++) {
                int px = pixels[i], x = i % w, y = i / w;
                float r = channel(px, 16), g = channel(px, 8), b = channel(px, 0), lum = luminance(px), e;
                switch (style) {
                case 1: r = g = b = lum; break; // gray
                case 7: r = g = b = lum * (y % 2 == 0 ? 1 : .6f) + rnd.nextInt(41) - 20; break; // old TV: scan lines, noise
                case 8: r = 255 - r; g = 255 - g; b = 255 - b; break; // invert
                case 9: r = g = b = lum > 127 ? 255 : 0; break; // block: black or white
                case 10: // old photo: sepia
                    e = r; r = .393f * e + .769f * g + .189f * b;
                    b = .272f * e + .534f * g + .131f * b;
                    g = .349f * e + .686f * g + .168f * b;
                    break;
                case 12: // light: brighter towards (cx, cy) within the radius
                    e = (float) Math.hypot(x - value, y - toFloat(options[1])) / toFloat(options[2]);
                    e = e < 1 ? 150 * (1 - e) : 0;
                    r += e; g += e; b += e;
                    break;
                case 13: // lomo: darker beyond the radius from the centre
                    e = (float) Math.hypot(x - w / 2f, y - h / 2f);
                    e = e <= value ? 1 : value * value / (e * e);
                    r *= e; g *= e; b *= e;
                    break;
                case 19: // gotham: mostly grey, more contrast, blue cast
                    r = (lum + .4f * (r - lum) - 128) * 1.3f + 128;
                    g = (lum + .4f * (g - lum) - 128) * 1.3f + 128;
                    b = (lum + .4f * (b - lum) - 128) * 1.3f + 143;
                    break;
                }
                out[i] = color(px, r, g, b);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Convolves each colour channel with the kw x kh kernel centred on every pixel (edges clamped), plus add; alpha kept. */
    static int[] convolve(int[] pixels, int w, int h, float[] kernel, int kw, int kh, float add) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                float r = add, g = add, b = add;
                for (int j = 0; j < kh; j++)
                    for (int i = 0; i < kw; i++) {
                        float weight = kernel[j * kw + i];
                        if (weight == 0) continue;
                        int px = pixels[clamp(y + j - kh / 2, h) * w + clamp(x + i - kw / 2, w)];
                        r += weight * (px >> 16 & 255); g += weight * (px >> 8 & 255); b += weight * (px & 255);
                    }
                out[y * w + x] = color(pixels[y * w + x], r, g, b);
            }
        return out;
    }

    static float[] boxKernel(int n) {
        float[] kernel = new float[n];
        java.util.Arrays.fill(kernel, 1f / n);
        return kernel;
    }

    /** Normalised size x size gaussian kernel of the given sigma. */
    static float[] gaussianKernel(float sigma, int size) {
        float[] kernel = new float[size * size];
        float sum = 0;
        for (int i = 0; i < kernel.length; i++)
            sum += kernel[i] = (float) Math.exp(-(Math.pow(i % size - size / 2, 2) + Math.pow(i / size - size / 2, 2)) / (2 * sigma * sigma));
        for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;
        return kernel;
    }

    static float toFloat(Object option) { return ((Number) option).floatValue(); }

    static int channel(int argb, int shift) { return argb >> shift & 255; }

    static float luminance(int argb) { return .299f * channel(argb, 16) + .587f * channel(argb, 8) + .114f * channel(argb, 0); }

    static int clamp(int v, int n) { return v < 0 ? 0 : v >= n ? n - 1 : v; }

    static int clampByte(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) v; }

    static int color(int alphaFrom, float r, float g, float b) { return alphaFrom & 0xff000000 | clampByte(r) << 16 | clampByte(g) << 8 | clampByte(b); }
}
