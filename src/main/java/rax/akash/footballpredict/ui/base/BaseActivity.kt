/*
 * Supplies shared behavior for the app's activities: slide-animated navigation to other
 * activities, a date picker limited to ten days from today, a lazily built modal progress dialog,
 * and fragment swaps keyed by class name. Every fragment transition goes through one synchronized
 * helper that either commits a new fragment or pops back to an existing one of the same class. A
 * CompositeDisposable collects subscriptions and is cleared in onDestroy.
 */
package rax.akash.footballpredict.ui.base

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import kotlin.reflect.KClass
import rax.akash.footballpredict.R
import rax.akash.footballpredict.ui.league.fragments.CountryFragment
import rax.akash.footballpredict.util.app.App
import rax.akash.footballpredict.util.common.SharedPreferenceUtils
import rax.akash.footballpredict.util.common.toast
import rax.akash.footballpredict.util.custom.RotateLoading

open class BaseActivity : AppCompatActivity()
{
    /**
     * overridePendingTransition applies to the transition just requested, so it must follow
     * startActivity.
     */
    fun goToActivity(activity: KClass<out AppCompatActivity>) {
        startActivity(Intent(this, activity.java))
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    /**
     * The put method is picked from the reified T; a T outside String, Int, Float, Double and
     * Boolean matches no branch, so the activity starts with no extra.
     */
    private inline fun <reified T> goToActivity(activity: KClass<out AppCompatActivity>, key: String, value: T) {
        val intent = Intent(this, activity.java)
         when (T::class) {
            String::class -> intent.putExtra(key, value as String)
            Int::class -> intent.putExtra(key, value as Int)
            Float::class-> intent.putExtra(key, value as Float)
            Double::class -> intent.putExtra(key, value as Double)
            Boolean::class -> intent.putExtra(key, value as Boolean)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    fun goToActivityWithBundle(activity: KClass<out AppCompatActivity>, bundle: Bundle) {
        val i = Intent(this, activity.java)
        i.putExtras(bundle);
        startActivity(i)
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    /**
     * The lower bound is the current moment and the upper bound nine days later, so if today is
     * day D, only days D to D+9 can be picked.
     */
    fun getDatePickerDialog(listner: DatePickerDialog.OnDateSetListener): DatePickerDialog {
        val now = Calendar.getInstance()
        val dpd = DatePickerDialog(this, listner, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        dpd.datePicker.setMinDate(now.timeInMillis)
        dpd.datePicker.setMaxDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 9) }.timeInMillis)
        return dpd
    }

    fun finishActivity() {
        finish()
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    /**
     * Built on first use of showProgress or hideProgress, then reused; it is not cancelable, so
     * only hideProgress closes it.
     */
    private val dialog by lazy {
        Dialog(this, R.style.CustomDialog).apply {
            window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCancelable(false)
            setContentView(R.layout.progress_dialog)
            findViewById<RotateLoading>(R.id.rotateLoading).start()
        }
    }

    fun showProgress() {
        dialog.show()
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    private val manager by lazy { supportFragmentManager }

    /**
     * JvmOverloads gives Java callers the defaults; with no arguments, a new CountryFragment
     * replaces whatever league_container holds.
     */
    @JvmOverloads
    fun doFragmentTransition(@IdRes container: Int = R.id.league_container, fragment: Fragment = CountryFragment(), addToBackstack: Boolean = false, addTransition: Boolean = false) {
        doFragmentTransition(container, fragment, manager, addToBackstack, addTransition)

    }

    /**
     * Synchronized on the activity, so two calls cannot interleave their lookup and commit.
     */
    @Synchronized
    private fun doFragmentTransition(container: Int, fragment: Fragment, fragmentManager: FragmentManager, addtostack: Boolean, addTransition: Boolean = false) {

        // Any fragment of the same class counts as already present, whatever its arguments.
        val tag = fragment.javaClass.name
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val transaction = fragmentManager.beginTransaction()
            if (addTransition)
                transaction.add(container, fragment, tag)
            else
                transaction.replace(container, fragment, tag)
            if (addtostack) {
                transaction.addToBackStack(tag)
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.commitAllowingStateLoss()
            // Runs the commit at once, so a later findFragmentByTag already finds this fragment.
            fragmentManager.executePendingTransactions()
        } else {
            // Pops every back-stack entry above the one named by the tag and keeps that entry; if
            // the fragment was committed without addToBackStack, no entry has that name and
            // nothing is popped.
            fragmentManager.popBackStackImmediate(tag, 0)
        }
    }

    fun showError(msg: String) {
        toast(msg)
    }

    val sharedPreferece: SharedPreferenceUtils
        get() = App.app.preferences

    fun getBackStackCount(): Int {
        return manager.backStackEntryCount
    }

     /**
      * Each activity has its own container, so clearing it at destroy disposes only this
      * activity's subscriptions.
      */
     val disposable = CompositeDisposable()

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
