/*
 * Subscribes to CalendarRepo lookups and relays the results to the interactor: each fetch adds its
 * subscription to the shared disposable and passes successful Games on, with failures going to
 * showError.
 */
package rax.akash.footballpredict.ui.calendar.workerImpl

import io.reactivex.disposables.CompositeDisposable
import rax.akash.footballpredict.ui.calendar.interactor.CalendarViewInteractor
import rax.akash.footballpredict.ui.calendar.repositoryImpl.CalendarRepoImpl
import rax.akash.footballpredict.ui.calendar.reopsitory.CalendarRepo
import rax.akash.footballpredict.ui.calendar.worker.CalendarWorker

class CalendarWorkerImpl(val interactor: CalendarViewInteractor):
    CalendarWorker {

    override val disposable = CompositeDisposable()

    /**
     * Created on the first fetch, so the repository is built only when it is needed.
     */
    private val repo: CalendarRepo by lazy {
        CalendarRepoImpl()
    }


    /**
     * Progress shows on subscribe and hides on both the success and error paths.
     */
    override fun fetchGame(date: String, status: String) {
        disposable.add(
            repo.getGames(date, status)
                .doOnSubscribe { interactor.showProgress() }
                .subscribe({
                    // A Game with success false is not passed on, but progress still hides.
                    if (it.success) interactor.setGames(it)
                    interactor.hideProgress() },
                    {
                        interactor.showError(it.localizedMessage)
                        interactor.hideProgress()
                    })
        )
    }

    /**
     * Unlike fetchGame, no showProgress call is made on subscribe, but hideProgress still runs on
     * both outcomes.
     */
    override fun fetchGames(date: String, status: String) {
        disposable.add(
            repo.getFeaturedGames(date, status)
                .subscribe(
                    {
                        if (it.success) interactor.setFeaturedGames(it)
                        interactor.hideProgress()
                    },
                    {
                        interactor.showError(it.localizedMessage)
                        interactor.hideProgress()
                    }
                )
        )
    }
}
