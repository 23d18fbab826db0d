/*
 * Callbacks through which a league detail view receives three separate results: the league's
 * details, its standings and its games.
 */
package rax.akash.footballpredict.ui.league.interactor

import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.models.LeagueDetail
import rax.akash.footballpredict.models.Standing
import rax.akash.footballpredict.ui.base.BaseInteractorInterface

interface LeagueDetailViewInteractor: BaseInteractorInterface {
    fun setLeagueData(detail: LeagueDetail)
    fun setStandingsData(standing: Standing)
    fun setGamesData(games: Game)
}
