/*
 * Loads home data through HomeRepoImpl and hands the results to the interactor. Each fetch adds
 * its subscription to one shared CompositeDisposable. Each one shows progress on subscribe and
 * hides it on both success and error. The two game fetches turn an unsuccessful response into an
 * error and keep only notstarted games. They then rewrap the remaining games in a Game marked
 * successful.
 */
package rax.akash.footballpredict.ui.home.workerImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single

import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.home.interactor.HomeViewInteractor
import rax.akash.footballpredict.ui.home.repository.HomeRepo
import rax.akash.footballpredict.ui.home.repositoryImpl.HomeRepoImpl
import rax.akash.footballpredict.ui.home.worker.HomeWorker

class HomeWorkerImpl(private val interactor: HomeViewInteractor): HomeWorker {

    /**
     * All three fetches add to this one container, so disposing it cancels every pending request
     * together.
     */
    override val disposable = CompositeDisposable()

    private val repo: HomeRepo by lazy {
        HomeRepoImpl()
    }

    override fun fetchFeaturedLeague() {
        disposable.add(
            repo.getFeaturedLeagues()
                .doOnSubscribe {
                    interactor.showProgress()
                }
                .subscribe(
                    { league ->
                        if (league.success) {
                            // An unsuccessful league response is dropped without an error message;
                            // only the progress indicator is cleared.
                            interactor.setFeaturedLeague(league)
                        }
                        interactor.hideProgress()
                    },
                    { e ->
                        interactor.showError(e.localizedMessage)
                        interactor.hideProgress()
                    }
                )
        )
    }

    override fun fetchFeaturedLeaguesGames(date: String) {
        disposable.add(
            repo.getLeagueGames("1", date)
                .doOnSubscribe {
                    interactor.showProgress()
                }
                .flatMap {
                    if (it.success) {
                        Single.just(it)
                    } else {
                        // Routes a failed success flag to the error handler below, which shows
                        // this message and hides progress.
                        Single.error(Throwable("Sorry something went wrong"))
                    }
                }
                .map { data ->
                    ArrayList(data.data.filter {
                         // Given three returned games where only one is notstarted,
                         // setFeaturedGames receives Game(true, [that one]).
                         it.status == ParameterGame.Status.notstarted
                    })
                }
                .subscribe(
                    { list ->
                        interactor.setFeaturedGames(Game(true, list))
                        interactor.hideProgress()
                    },
                    { e ->
                        interactor.showError(e.localizedMessage)
                        interactor.hideProgress()
                    }
                )
        )
    }

    override fun fetchGames(date: String, status: String) {
        disposable.add(
            repo.getGames(date, status)
                .doOnSubscribe {
                    interactor.showProgress()
                }
                .flatMap {
                    if (it.success) {
                        Single.just(it)
                    } else {
                        Single.error(Throwable("Sorry something went wrong"))
                    }
                }
                .map { data ->
                    ArrayList(data.data.filter {
                        // This filter ignores the requested status. Asking for any other status
                        // yields only those returned games that are still notstarted, often none.
                        it.status == ParameterGame.Status.notstarted
                    })
                }
                .subscribe(
                    { list ->
                        interactor.setGames(Game(true, list))
                        interactor.hideProgress()
                    },
                    { e ->
                        interactor.showError(e.localizedMessage)
                        // Progress is hidden on failure too, so a network error or a false success
                        // flag never leaves the indicator showing.
                        interactor.hideProgress()
                    }
                )
        )
    }
}
