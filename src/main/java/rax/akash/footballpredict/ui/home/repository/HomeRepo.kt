/*
 * Home screen data source; each call returns a one-shot RxJava Single holding either featured
 * leagues or a game list.
 */
package rax.akash.footballpredict.ui.home.repository

import io.reactivex.Single

import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game

interface HomeRepo {

    fun getFeaturedLeagues(): Single<FeaturedLeague>

    fun getLeagueGames(leagueId: String, date: String): Single<Game>

    fun getGames(date: String, status: String): Single<Game>
}
