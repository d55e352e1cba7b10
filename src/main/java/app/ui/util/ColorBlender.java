/*
 * Interpolates each ARGB channel of two packed colors separately as from + (int)((to - from) *
 * factor), so factor 0 gives fromColor and 1 gives toColor. Example: with factor 0.5, a red
 * channel going from 0x00 to 0xFF gives (int)127.5 = 127. Channels are not clamped, so factor
 * should stay within 0 to 1.
 */
package app.ui.util;

/**
 * 颜色混合器
 *
 */
public class ColorBlender {
    /**
     * 颜色混合
     * @param factor 这个系数是关键
     */
    public static int blendColor(float factor, int fromColor, int toColor) {
        int fromA, fromR, fromG, fromB;
        int toA, toR, toG, toB;
        int blendA, blendR, blendG, blendB;
        fromA = (fromColor >> 24) & 0xff;
        fromR = (fromColor >> 16) & 0xff;
        fromG = (fromColor >> 8) & 0xff;
        fromB = fromColor & 0xff;
        toA = (toColor >> 24) & 0xff;
        toR = (toColor >> 16) & 0xff;
        toG = (toColor >> 8) & 0xff;
        toB = toColor & 0xff;
        blendA = fromA + (int)((toA - fromA) * factor);
        blendR = fromR + (int)((toR - fromR) * factor);
        blendG = fromG + (int)((toG - fromG) * factor);
        blendB = fromB + (int)((toB - fromB) * factor);
        return (blendA << 24) | (blendR << 16) | (blendG << 8) | blendB;
    }
}
