package rax.akash.footballpredict.ui.base

import io.reactivex.disposables.CompositeDisposable

interface BaseWorker {
    /**
     * Each implementation keeps one container, so disposeAll clears the subscriptions it added.
     */
    val disposable : CompositeDisposable
    fun disposeAll() {
        disposable.clear()
    }
}
