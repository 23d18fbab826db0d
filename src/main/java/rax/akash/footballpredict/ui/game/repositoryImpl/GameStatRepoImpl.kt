/*
 * Implements GameStatRepo by forwarding each id unchanged to the matching Api.service method and
 * composing the returned Single with Transformers.applyItoMonS(). It holds no state between calls,
 * so a fresh instance behaves the same as a reused one.
 */
package rax.akash.footballpredict.ui.game.repositoryImpl

import io.reactivex.Single
import rax.akash.footballpredict.models.GameStat
import rax.akash.footballpredict.models.GamesStatistics
import rax.akash.footballpredict.models.HeadToHead
import rax.akash.footballpredict.models.LastFive
import rax.akash.footballpredict.models.TeamLatestGames
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.game.repository.GameStatRepo
import rax.akash.footballpredict.util.common.Transformers

/**
 * Each method builds and returns its Single without subscribing, so a request only takes effect
 * once the caller, such as GameStatWorkerImpl, subscribes.
 */
class GameStatRepoImpl  : GameStatRepo {

    override fun getLastFive(teamId: String): Single<LastFive> {
        // Every method applies the same transformer, so all five results come back to subscribers
        // in one consistent way.
        return Api.service.getLastFiveMatches(teamId)
            .compose(Transformers.applyItoMonS())
    }

    override fun getHeadToHead(gameId: String): Single<HeadToHead> {
        return Api.service.getHeadToHead(gameId)
            .compose(Transformers.applyItoMonS())
    }

    override fun getTeamLatestGames(teamId: String): Single<TeamLatestGames> {
        return Api.service.getTeamLatestGames(teamId)
            .compose(Transformers.applyItoMonS())
    }

    override fun getGameStat(gameId: String ): Single<GameStat> {
        return Api.service.getGameStat(gameId).compose(Transformers.applyItoMonS())
    }

    override fun getTeamStat(teamId: String): Single<GamesStatistics> {
        return Api.service.getTeamStat(teamId).compose(Transformers.applyItoMonS())
    }


}
