/*
 * Builds the home screen's network requests through Api.service, passing query parameters as a
 * map. Each resulting Single goes through the shared Transformers.applyItoMonS composition.
 */
package rax.akash.footballpredict.ui.home.repositoryImpl

import io.reactivex.Single

import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.home.repository.HomeRepo
import rax.akash.footballpredict.util.common.Transformers

class HomeRepoImpl: HomeRepo {

    override fun getFeaturedLeagues(): Single<FeaturedLeague> {
        return Api.service.getFeaturedLeagues().compose(Transformers.applyItoMonS())
    }

    /**
     * Only date comes from the caller. Status is fixed to notfinished, which the worker later
     * narrows further to notstarted.
     */
    override fun getLeagueGames(leagueId: String, date: String): Single<Game> {
        // "featured" is sent as a fixed flag; leagueId is not part of the query
        return Api.service.getGames(
            hashMapOf(
                ParameterGame.featured to "1",
                ParameterGame.date to date,
                ParameterGame.status to ParameterGame.Status.notfinished
            )
        ).compose(Transformers.applyItoMonS())
    }

    /**
     * Date and status pass straight through, and unlike getLeagueGames no featured key is sent.
     */
    override fun getGames(date: String, status: String): Single<Game> {
        return Api.service.getGames(
            hashMapOf(
                ParameterGame.date to date,
                ParameterGame.status to status
            )
        ).compose(Transformers.applyItoMonS())
    }
}
