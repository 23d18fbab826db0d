/*
 * Declares the requests a game screen can start, each by a game id or a team id; team requests
 * also take a teamIdentity, such as teamOne or teamTwo, which is handed back with the result.
 */
package rax.akash.footballpredict.ui.game.worker

import rax.akash.footballpredict.ui.base.BaseWorker

interface GameStatWorker : BaseWorker {

    // Identifiers telling apart the two teams of a game
    val teamOne: Int
    val teamTwo: Int

    fun getGamesDetail(gameId :String)
    fun getTeamdetail(teamId :String ,teamIdentity: Int)
    fun getTeamLatestGamesdetails(teamId :String ,teamIdentity: Int)
    fun getHeadToHeaddetails(gameId :String)
    fun getLastFiveMatchesdetails(teamId :String ,teamIdentity: Int)
}
