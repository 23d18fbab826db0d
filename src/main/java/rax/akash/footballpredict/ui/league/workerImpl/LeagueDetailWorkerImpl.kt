/*
 * Runs the three league requests through a lazily built repository and reports progress, data and
 * errors to the view interactor given at construction. Each call subscribes to the repository
 * stream and shows progress as the subscription starts. The response is passed on only when its
 * success flag is set, and progress is then hidden. Every subscription is added to the
 * CompositeDisposable that this worker keeps.
 */
package rax.akash.footballpredict.ui.league.workerImpl

import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

import rax.akash.footballpredict.ui.base.BaseWorker
import rax.akash.footballpredict.ui.league.interactor.LeagueDetailViewInteractor
import rax.akash.footballpredict.ui.league.repository.LeagueDetailRepo
import rax.akash.footballpredict.ui.league.repositoryImpl.LeagueDetailRepoImpl
import rax.akash.footballpredict.ui.league.worker.LeagueDetailWorker

class LeagueDetailWorkerImpl(private val viewInteractor: LeagueDetailViewInteractor) : BaseWorker,
    LeagueDetailWorker {

    override val disposable = CompositeDisposable()

    /**
     * Built on first use, so a worker that never makes a request never creates a repository.
     */
    private val repo: LeagueDetailRepo by lazy { LeagueDetailRepoImpl() }

    override fun getLeagueDetail(leagueId: String) {
        disposable.add(
            repo.getLeagueDetail(leagueId)
                .doOnSubscribe { viewInteractor.showProgress() }
                .subscribe({
                    // An unsuccessful response still hides progress but sends the view neither
                    // data nor an error.
                    if (it.success) {
                        viewInteractor.setLeagueData(it)
                    }
                    viewInteractor.hideProgress()
                }, {
                    viewInteractor.showError(it.localizedMessage)
                    viewInteractor.hideProgress()
                })
        )
    }

    override fun getLeagueStandings(leagueId: String) {
        disposable.add(
            repo.getLeagueStandings(leagueId)
                .doOnSubscribe { viewInteractor.showProgress() }
                .subscribe({
                    if (it.success) {
                        viewInteractor.setStandingsData(it)
                    }
                    viewInteractor.hideProgress()
                }, {
                    // A failure reports the exception's localized message, then hides progress.
                    viewInteractor.showError(it.localizedMessage)
                    viewInteractor.hideProgress()
                })
        )
    }

    /**
     * The params map goes to the repository as given; this worker neither reads nor checks its
     * entries.
     */
    override fun getLeagueGames(params: HashMap<String, String>) {
        disposable.add(
            repo.getLeagueGames(params)
                .doOnSubscribe { viewInteractor.showProgress() }
                .subscribe({
                    if (it.success) {
                        viewInteractor.setGamesData(it)
                    }
                    viewInteractor.hideProgress()
                }, {
                    viewInteractor.showError(it.localizedMessage)
                    viewInteractor.hideProgress()
                })
        )
    }
}
