/*
 * Data source for a league detail screen: details and standings take a league id, while games take
 * a map of string parameters, each as one Single.
 */
package rax.akash.footballpredict.ui.league.repository

import io.reactivex.Single
import java.util.HashMap
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.models.LeagueDetail
import rax.akash.footballpredict.models.Standing

interface LeagueDetailRepo {
    fun getLeagueDetail(leagueId: String): Single<LeagueDetail>
    fun getLeagueStandings(leagueId: String): Single<Standing>
    fun getLeagueGames(params: HashMap<String,String>): Single<Game>
}
