/*
 * Retrofit declarations of the app's endpoints, resolved against Api's base URL: each Single call
 * emits one parsed model or an error, and registerDevice only completes or fails. Path and query
 * values are strings put into the URL as given, after URL-encoding.
 */
package rax.akash.footballpredict.networking

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rax.akash.footballpredict.models.Country
import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.models.GameStat
import rax.akash.footballpredict.models.GamesStatistics
import rax.akash.footballpredict.models.HeadToHead
import rax.akash.footballpredict.models.IpCountry
import rax.akash.footballpredict.models.Jackpot
import rax.akash.footballpredict.models.LastFive
import rax.akash.footballpredict.models.League
import rax.akash.footballpredict.models.LeagueDetail
import rax.akash.footballpredict.models.Standing
import rax.akash.footballpredict.models.TeamLatestGames
import rax.akash.footballpredict.models.Tip
import rax.akash.footballpredict.networking.constants.ParameterGame

interface ApiService {

    /**
     * Games filtered by the ParameterGame keys: date, status, featured and league_id.
     */
    @GET("games")
    fun getGames(@QueryMap params: Map<String, String>): Single<Game>

    /**
     * Details of one game, looked up by the same id used for its head-to-head.
     */
    @GET("games/{id}")
    fun getGameStat(@Path("id") gameId: String): Single<GameStat>

    @GET("games/{id}/head-to-head")
    fun getHeadToHead(@Path("id") gameId: String): Single<HeadToHead>

    @GET("tips")
    fun getTips(): Single<Tip>

    /**
     * ipstack's lookup of the caller's own address.
     */
    @GET("check")
    fun getIpCountry(): Single<IpCountry>

    @GET("countries")
    fun getCountries(): Single<Country>

    /**
     * The query parameter's name comes from ParameterGame.countryId; the country's leagues come
     * back as League, the list CountryLeagueAdapter shows.
     */
    @GET("leagues")
    fun getCountryLeague(@Query(ParameterGame.countryId) countryId: String): Single<League>

    @GET("leagues/featured")
    fun getFeaturedLeagues(): Single<FeaturedLeague>

    @GET("leagues/{id}")
    fun getLeagueDetail(@Path("id") leagueId: String): Single<LeagueDetail>

    @GET("leagues/{id}/standings")
    fun getLeagueStandings(@Path("id") leagueId: String): Single<Standing>

    /**
     * A team's statistics come back as GamesStatistics, the rows GameStatAdapter shows.
     */
    @GET("teams/{id}/statistics")
    fun getTeamStat(@Path("id") teamId: String): Single<GamesStatistics>

    @GET("teams/{id}/games")
    fun getTeamLatestGames(@Path("id") teamId: String): Single<TeamLatestGames>

    /**
     * Comes back as LastFive, whose home and away strings hold one result letter per game.
     */
    @GET("teams/{id}/last-five")
    fun getLastFiveMatches(@Path("id") teamId: String): Single<LastFive>

    /**
     * Betting companies with their jackpots.
     */
    @GET("jackpots")
    fun getJackpot(): Single<Jackpot>

    /**
     * One betting company with its jackpots and their predicted games.
     */
    @GET("jackpots/{bookmakerId}")
    fun getBookmarkPredictions(@Path("bookmakerId") bookmakerId: String): Single<Jackpot>

    /**
     * Sends token as a form field named token in a POST body; the Completable ignores any response
     * body and only signals success or failure.
     */
    @FormUrlEncoded
    @POST("devices")
    fun registerDevice(@Field("token") token: String): Completable
}
