/*
 * Swaps one of Typeface's static default typefaces for a font from assets by reflection, so later
 * uses of that default get it.
 */
package rax.akash.footballpredict.util.common

import android.content.Context
import android.graphics.Typeface
import android.util.Log

object TypefaceUtil {

    /**
     * Replaces the default typeface named defaultFontNameToOverride (such as "SERIF") with the
     * font file customFontFileNameInAssets from the assets.
     */
    fun overrideFont(context: Context, defaultFontNameToOverride: String, customFontFileNameInAssets: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)
            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true
            // The receiver is null because the field is static; a missing asset or field name ends
            // in the log below instead of a crash.
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Log.e("TypefaceUtil", "Can not set custom font $customFontFileNameInAssets instead of $defaultFontNameToOverride", e)
        }
    }
}
