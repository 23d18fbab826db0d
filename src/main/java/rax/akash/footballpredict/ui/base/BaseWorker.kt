package rax.akash.footballpredict.ui.base

import io.reactivex.disposables.CompositeDisposable

interface BaseWorker {
    /**
     * The default getter returns a new instance on every read; disposeAll clears whatever the
     * implementation returns.
     */
    val disposable : CompositeDisposable
        get() = CompositeDisposable()
    fun disposeAll() {
        disposable.clear()
    }
}
