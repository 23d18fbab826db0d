package rax.akash.footballpredict.util.common

import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object Transformers {

    /**
     * Works on the IO scheduler and hands the result on on Android's main thread.
     */
    fun <T> applyItoMonS(): SingleTransformer<T, T> = SingleTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
