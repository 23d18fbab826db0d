/*
 * Starts each data request through GameStatRepo and routes its outcome to the
 * GameStatViewInteractor given at construction. Every method subscribes to the repository Single
 * and adds the subscription to one shared CompositeDisposable. On success the response reaches the
 * matching setter only when its success flag is true; otherwise it is dropped with no call at all.
 * Errors go to showError with the throwable's localized message. Calls do not depend on each other
 * and may overlap, and the teamIdentity given to a team request is passed through unchanged so
 * results for different teams can be told apart.
 */
package rax.akash.footballpredict.ui.game.workerImpl

import io.reactivex.disposables.CompositeDisposable
import rax.akash.footballpredict.ui.game.interactor.GameStatViewInteractor
import rax.akash.footballpredict.ui.game.repository.GameStatRepo
import rax.akash.footballpredict.ui.game.repositoryImpl.GameStatRepoImpl
import rax.akash.footballpredict.ui.game.worker.GameStatWorker

class GameStatWorkerImpl(private val viewInteractor: GameStatViewInteractor) : GameStatWorker {

    /**
     * Every subscription started here is added to this one container, so disposing it stops all
     * pending callbacks together.
     */
    override val disposable = CompositeDisposable()

    /**
     * Example: getTeamdetail(id, teamOne) ends in setGameStatistics(stats, 1); the same call with
     * teamTwo passes 2.
     */
    override val teamOne = 1
    override val teamTwo = 2

    /**
     * Built on first use, so no repository exists until a request starts.
     */
    private val repo: GameStatRepo by lazy { GameStatRepoImpl() }


    override fun getGamesDetail(gameId :String) {
             disposable.add(repo.getGameStat(gameId).subscribe({
            // A response with success false triggers neither a setter nor showError, so the view
            // hears nothing.
            if(it.success){
                viewInteractor.setGameData(it)
            }
        },{

            // Any error the Single emits lands here; only its message text reaches the view.
            viewInteractor.showError(it.localizedMessage)
        }))}

    /**
     * teamIdentity is not checked against teamOne or teamTwo; any Int is forwarded as is.
     */
    override fun getTeamdetail(teamId: String, teamIdentity :Int) {
        disposable.add(repo.getTeamStat(teamId).subscribe({
            if(it.success){
              viewInteractor.setGameStatistics(it,teamIdentity)
            }
        },{

            viewInteractor.showError(it.localizedMessage)
        }))
    }

    override fun getTeamLatestGamesdetails(teamId: String, teamIdentity :Int) {
        disposable.add(repo.getTeamLatestGames(teamId).subscribe({
            if(it.success){
                viewInteractor.setTeamLatestData(it,teamIdentity)
            }
        },{

            viewInteractor.showError(it.localizedMessage)
        }))    }

    override fun getHeadToHeaddetails(gameId :String) {
        disposable.add(repo.getHeadToHead(gameId).subscribe({
            if(it.success){
                viewInteractor.setHeadToHeadData(it)
            }
        },{

            viewInteractor.showError(it.localizedMessage)
        })) }

    override fun getLastFiveMatchesdetails(teamId: String, teamIdentity :Int) {
        disposable.add(repo.getLastFive(teamId).subscribe({
            if(it.success){
                viewInteractor.setLastFiveData(it,teamIdentity)
            }
        },{
            viewInteractor.showError(it.localizedMessage)
        }))
    }

}
