/*
 * Contract for starting league detail, standings and game loads; every method returns nothing, so
 * results are delivered elsewhere.
 */
package rax.akash.footballpredict.ui.league.worker

import java.util.HashMap

interface LeagueDetailWorker {
    fun getLeagueDetail(leagueId: String)

    fun getLeagueStandings(leagueId: String)

    fun getLeagueGames(params: HashMap<String, String>)
}
