/*
 * Callback surface that receives each kind of fetched game and team data; its failure path,
 * showError, comes from BaseInteractorInterface, since the worker calls it on this type.
 */
package rax.akash.footballpredict.ui.game.interactor

import rax.akash.footballpredict.models.GameStat
import rax.akash.footballpredict.models.GamesStatistics
import rax.akash.footballpredict.models.HeadToHead
import rax.akash.footballpredict.models.LastFive
import rax.akash.footballpredict.models.TeamLatestGames
import rax.akash.footballpredict.ui.base.BaseInteractorInterface

interface GameStatViewInteractor : BaseInteractorInterface {
    fun setGameData(gameStat: GameStat)
    /**
     * teamIdentity returns the value the caller gave with the request, so the receiver can tell
     * which team the data is for.
     */
    fun setGameStatistics(gamesStatistics: GamesStatistics ,teamIdentity: Int)
    fun setTeamLatestData(teamLatestGamesData: TeamLatestGames ,teamIdentity: Int)
    fun setHeadToHeadData(headToHeadData: HeadToHead)
    fun setLastFiveData(lastFiveData: LastFive ,teamIdentity: Int)
}
