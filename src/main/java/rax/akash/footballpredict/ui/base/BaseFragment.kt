/*
 * Base for the app's fragments: it inflates the layout id passed to the constructor and forwards
 * progress calls to the hosting BaseActivity. Bundle helpers pick the Bundle put method from a
 * reified type, and a CompositeDisposable collects subscriptions that are cleared when the view is
 * destroyed.
 */
package rax.akash.footballpredict.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KClass
import rax.akash.footballpredict.util.app.App
import rax.akash.footballpredict.util.common.SharedPreferenceUtils
import rax.akash.footballpredict.util.common.toast

abstract class BaseFragment constructor(@LayoutRes val layout: Int) : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout, container, false)
    }

    fun goTOActivity(toActivity: KClass<out AppCompatActivity>) {
        activity!!.startActivity(Intent(activity, toActivity.java))
    }

    private inline fun <reified T> createBundle(key: String, value: T): Bundle {
        val bundle = Bundle()
        when (T::class) {
            String::class -> bundle.putString(key, value as String)
            Int::class -> bundle.putInt(key, value as Int)
            Float::class -> bundle.putFloat(key, value as Float)
            Double::class -> bundle.putDouble(key, value as Double)
            Boolean::class -> bundle.putBoolean(key, value as Boolean)
        }
        return bundle
    }

    /**
     * Every pair shares one T, and matching is on the exact class, so a Parcelable subclass or any
     * unlisted T puts nothing.
     */
    private inline fun <reified T> createBundle(vararg value: Pair<String, T>): Bundle {
        val bundle = Bundle()
        value.forEach { pair ->
            when (T::class) {
                String::class -> bundle.putString(pair.first, pair.second as String)
                Int::class -> bundle.putInt(pair.first, pair.second as Int)
                Float::class -> bundle.putFloat(pair.first, pair.second as Float)
                Double::class -> bundle.putDouble(pair.first, pair.second as Double)
                Boolean::class -> bundle.putBoolean(pair.first, pair.second as Boolean)
                Parcelable::class -> bundle.putParcelable(pair.first, pair.second as Parcelable)
            }
        }
        return bundle
    }

    /**
     * Does nothing when the fragment is detached or its activity is not a BaseActivity.
     */
    fun showProgress() {
        ((activity) as? BaseActivity)?.showProgress()

    }

    fun hideProgress() {
        ((activity) as? BaseActivity)?.hideProgress()
    }

    val sharedPreferece: SharedPreferenceUtils
        get() = App.app.preferences

    fun showError(msg: String) {
        toast(msg)
        Log.d(">>>>>", msg)
    }

    fun onBackPressed() {
        activity!!.onBackPressed()
    }

    val disposable = CompositeDisposable()

    /**
     * clear, unlike dispose, leaves the container usable, so subscriptions added after the view is
     * recreated still work.
     */
    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

}
