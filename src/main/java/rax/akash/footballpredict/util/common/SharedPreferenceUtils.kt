/*
 * Holds the app's default SharedPreferences for the given context, read and written through
 * mSharedPreferences.
 */
package rax.akash.footballpredict.util.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SharedPreferenceUtils(context: Context) {

    val mSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
