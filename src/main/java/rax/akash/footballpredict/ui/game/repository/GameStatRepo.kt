/*
 * Declares the data sources for one game screen: each method returns an RxJava Single that yields
 * one response or an error, keyed by a game id or a team id given as a String.
 */
package rax.akash.footballpredict.ui.game.repository

import io.reactivex.Single
import rax.akash.footballpredict.models.GameStat
import rax.akash.footballpredict.models.GamesStatistics
import rax.akash.footballpredict.models.HeadToHead
import rax.akash.footballpredict.models.LastFive
import rax.akash.footballpredict.models.TeamLatestGames

interface GameStatRepo {

    fun getGameStat(gameId :String):Single<GameStat>
    fun getTeamStat(teamId :String): Single<GamesStatistics>
    fun getTeamLatestGames(teamId :String): Single<TeamLatestGames>
    fun getHeadToHead(gameId :String): Single<HeadToHead>
    fun getLastFive(teamId :String): Single<LastFive>
     }
