/*
 * Source of a country's leagues, returned as one RxJava Single for a country id.
 */
package rax.akash.footballpredict.ui.league.repository

import io.reactivex.Single
import rax.akash.footballpredict.models.League

interface CountryLeaguesRepo {
    fun getCountryLeague(countryId: String): Single<League>
}
