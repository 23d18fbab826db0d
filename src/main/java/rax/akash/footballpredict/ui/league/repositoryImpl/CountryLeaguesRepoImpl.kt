/*
 * Implements CountryLeaguesRepo by asking the API service for the leagues of a given country.
 */
package rax.akash.footballpredict.ui.league.repositoryImpl

import io.reactivex.Single
import rax.akash.footballpredict.models.League
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.league.repository.CountryLeaguesRepo
import rax.akash.footballpredict.util.common.Transformers

class CountryLeaguesRepoImpl: CountryLeaguesRepo {

    override fun getCountryLeague(countryId: String): Single<League> {
        // Calls Api.getService() on each request and composes the Single with
        // Transformers.applyItoMonS before returning it.
        return Api.getService().getCountryLeague(countryId)
            .compose(Transformers.applyItoMonS())
    }
}
