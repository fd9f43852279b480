/*
 * Thin wrapper that resolves a font resource id to a Typeface through ResourcesCompat.getFont.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the app's fonts from res/font.
 */
public class FontLoader {

    public static Typeface loadFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
