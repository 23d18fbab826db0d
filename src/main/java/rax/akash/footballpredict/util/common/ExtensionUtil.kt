/*
 * Extension helpers for toasts, view visibility and animation, inflation, background work, image
 * loading, multipart upload bodies, permissions and timestamp formatting. Most are one-line
 * wrappers over Android, OkHttp, Glide and java.util.concurrent calls. Each worker helper builds a
 * fresh two-thread pool per call. Permission checks read App.app, so they need App.onCreate to
 * have run.
 */
package rax.akash.footballpredict.util.common

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.support.annotation.ColorRes
import android.support.annotation.LayoutRes
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rax.akash.footballpredict.R
import rax.akash.footballpredict.util.app.App

/**
 *Show Toast
 */
fun Activity.toast(msg: String) = Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()

/**
 *Show Long Toast
 */
fun Activity.toastL(msg: String) = Toast.makeText(this,msg, Toast.LENGTH_LONG).show()


/**
 * Slides the view to value and back forever, each leg taking 3.5 s at constant speed; the animator
 * is not returned.
 */
fun View.animateX(value: Float) {
    val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, value).apply {
        duration = 3500
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
    }
    animator.start()
}


/**
 * Inflate A layout file without attaching it to this ViewGroup
 */
fun ViewGroup.inflate(@LayoutRes view:Int): View = LayoutInflater.from(context).inflate(view,this,false)

/**
 * Same as ViewGroup.inflate but called on the layout id; the parent supplies layout params without
 * the view being attached.
 */
fun @receiver:LayoutRes Int.inflate(viewGroup: ViewGroup): View = LayoutInflater.from(viewGroup.context).inflate(this, viewGroup,false)


fun Fragment.toast(msg: String) = Toast.makeText(this@toast.activity,msg,Toast.LENGTH_LONG).show()

fun Context.parseResColor(@ColorRes color: Int) = ContextCompat.getColor(this, color)


/**
 * Unpadded day/month/year; Calendar months start at 0, hence the +1, so MONTH 0 prints as 1.
 */
fun Calendar.getDateString(): String {
    val day = this[Calendar.DAY_OF_MONTH]
    val month = this[Calendar.MONTH] + 1
    val year = this[Calendar.YEAR]

    return "$day/$month/$year"
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.showKeyboard() {
    this.requestFocus()
    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        showSoftInput(this@showKeyboard, InputMethodManager.SHOW_IMPLICIT)
        toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Calls action with indices 0 up to this minus one, so 3.times runs it for 0, 1, 2; zero or
 * negative runs nothing.
 */
inline fun Int.times(action :(index : Int) -> Unit) {
    for (i in 0 until this) {
        action.invoke(i)
    }
}

fun Context.getExecuter() = Executors.newFixedThreadPool(2)

/**
 * Runs body on a background pool and waits at most 150 ms for its result
 */
fun <T> Context.workerR(body: () -> T): T {
    // A new pool per call; shutdown lets the task finish but accepts no more, and get throws
    // TimeoutException if body has not returned within 150 ms.
    val executer = getExecuter()
    val result = executer.submit(Callable { body.invoke() })
    executer.shutdown()
    return result.get(150, TimeUnit.MILLISECONDS)
}

fun Context.worker(body: () -> Unit) {
    // Fire-and-forget: any exception from body stays inside the discarded Future.
    getExecuter().apply { submit(Callable { body.invoke() }) }.shutdown()
}

/**
 * Handler() binds to the calling thread's Looper, so body runs on that thread after timeMS; the
 * Handler is returned so callers can remove the pending callback.
 */
fun Context.workerH(timeMS: Long, body: () -> Unit): Handler {
    return Handler().apply {
        postDelayed({
            body.invoke()
        }, timeMS)
    }
}


/**
 * Unlike worker, the pool is not shut down; the caller owns the returned executor.
 */
fun Context.workerER(body: () -> Unit): ExecutorService {
    val executer = getExecuter()
    executer.submit(Callable { body.invoke() })
    return executer
}

/**
 * Looks up the MediaStore DATA column for this Uri; with no row it falls back to the Uri's own
 * path, and the cursor is closed either way.
 */
fun Uri.toFile(activity: Activity): File {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = activity.contentResolver.query(this, projection, null, null, null)
    val filePath = try {
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            val index = projection[0].let { cursor.getColumnIndex(it) };
            cursor.getString(index)
        } else {
            this.path
        }
    } finally {
        cursor?.close()
    }
    return File(filePath)
}

/**
 * Turns off the shifting animation of the menu items through reflection
 */
@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    // The first child is cast to the menu view outside the try, so a different child type throws
    // here.
    val menuView = this.getChildAt(0) as BottomNavigationMenuView
    try {
        // Reads a private support-library field by name; if absent, the catch logs and leaves the
        // menu unchanged.
        val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false
        for (i in 0 until menuView.childCount) {
            val item : BottomNavigationItemView = menuView.getChildAt(i) as BottomNavigationItemView

            item.setShifting(false)
            item.setChecked(item.itemData.isChecked)
        }
    } catch (e: Exception) {
        Log.e("Disable Shifting error", "Unable to get shift mode field", e)
    }
}

fun String.toRequestBody(): RequestBody = RequestBody.create(MultipartBody.FORM, this)

fun Int.toRequestBody(): RequestBody = RequestBody.create(MultipartBody.FORM, this.toString())


fun File.toPart(key: String = "post_images"): MultipartBody.Part {
    val requestBody = RequestBody.create(MediaType.parse("image/*"), this)
    return MultipartBody.Part.createFormData(key, this.name, requestBody)
}


fun ArrayList<File>.toMultiPartArray(key: String = "post_images"): Array<MultipartBody.Part> {
    return this.map { it.toPart(key) }.toTypedArray()
}

/**
 * Dispatch is on the reified static type T: Strings get the sized, cached, placeholder options
 * below; Uris and everything else load with Glide defaults.
 */
inline fun <reified T> ImageView.loadImage(source: T) {
    when (T::class) {
        String::class -> Glide.with(this.context).load(source).apply(requestOptions()).into(this)
        Uri::class -> Glide.with(this.context).load(source as Uri).into(this)
        else -> Glide.with(this.context).load(source).into(this)
    }
}

fun ImageView.requestOptions() : RequestOptions{
    return  RequestOptions()
            .useUnlimitedSourceGeneratorsPool(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(width, height)
            .placeholder(R.drawable.ic_noimage)
}

inline fun executeSafe(body: () -> Unit) {
    try { body.invoke() } catch (ex: Exception) { }
}

/**
 * INVISIBLE and GONE both become VISIBLE, while VISIBLE becomes GONE rather than INVISIBLE.
 */
fun View.inverseVisibility() {
    when (this.visibility) {
        View.VISIBLE -> this.gone()
        View.INVISIBLE -> this.visible()
        View.GONE -> this.visible()
    }
}

fun View.showSnackbar(msg: String) {
    Snackbar.make(this,msg,Snackbar.LENGTH_LONG).show()
}

/**
 * Runs body only when every permission is granted; otherwise it requests them with code 786, and
 * the answer arrives in the activity's onRequestPermissionsResult.
 */
inline fun Array<String>.withPermissions(activity: Activity, body: () -> Unit) {
    when(this.checkPermissions(this)) {
         true -> body.invoke()
         false -> ActivityCompat.requestPermissions(activity, this, 786 )
    }
}

fun <T> T.checkPermissions(permissions: Array<String>): Boolean {
    return permissions.all {
        ContextCompat.checkSelfPermission(
                App.app, it
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Expects seconds since the epoch, hence ×1000; hours and minutes are zero-padded, so 7:05 renders
 * as "07 : 05" in the device time zone.
 */
fun String.getTimeFromTimeStamp(): String {
    val calender = Calendar.getInstance().apply {
        timeInMillis = this@getTimeFromTimeStamp.toLong() * 1000
    }

    val hrs = "${if(calender[Calendar.HOUR_OF_DAY].toString().length == 1) "0${calender[Calendar.HOUR_OF_DAY]}" else calender[Calendar.HOUR_OF_DAY]}"
    val min = "${if(calender[Calendar.MINUTE].toString().length == 1) "0${calender[Calendar.MINUTE]}" else calender[Calendar.MINUTE]}"

    return "$hrs : $min"

}

/**
 * Expects milliseconds, unlike getTimeFromTimeStamp; prints month/day/year, keeping the year's
 * last two characters via substring(2).
 */
fun String.getDateFromTimeStamp(): String {
    val calender = Calendar.getInstance().apply {
        timeInMillis = this@getDateFromTimeStamp.toLong()
    }

    return "${calender[Calendar.MONTH] + 1}/${calender[Calendar.DAY_OF_MONTH]}/${calender[Calendar.YEAR].toString().substring(2)}"
}

fun Any.isNotNull(): Boolean {
    return this != null
}
