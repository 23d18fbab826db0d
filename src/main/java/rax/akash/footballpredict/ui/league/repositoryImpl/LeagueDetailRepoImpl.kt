/*
 * Implements LeagueDetailRepo over ApiService. Each method forwards its argument to the matching
 * service call. It then composes the resulting Single with Transformers.applyItoMonS, so all three
 * requests are handled the same way.
 */
package rax.akash.footballpredict.ui.league.repositoryImpl

import io.reactivex.Single
import java.util.HashMap
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.models.LeagueDetail
import rax.akash.footballpredict.models.Standing
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.networking.ApiService
import rax.akash.footballpredict.ui.league.repository.LeagueDetailRepo
import rax.akash.footballpredict.util.common.Transformers

class LeagueDetailRepoImpl: LeagueDetailRepo {

    /**
     * The service is obtained once, when the repository is constructed, and shared by all three
     * methods.
     */
    private val api: ApiService = Api.getService()
    override fun getLeagueDetail(leagueId: String): Single<LeagueDetail> {
        return api.getLeagueDetail(leagueId).compose(Transformers.applyItoMonS())
    }

    override fun getLeagueStandings(leagueId: String): Single<Standing> {
        return api.getLeagueStandings(leagueId).compose(Transformers.applyItoMonS())
    }

    /**
     * The params map is passed to getGames unchanged; the keys it needs are set by the caller.
     */
    override fun getLeagueGames(params: HashMap<String, String>): Single<Game> {
        return api.getGames(params).compose(Transformers.applyItoMonS())
    }
}
