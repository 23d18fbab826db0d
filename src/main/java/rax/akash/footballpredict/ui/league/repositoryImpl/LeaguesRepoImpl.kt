/*
 * Implements LeaguesRepo by fetching the country list from the API service.
 */
package rax.akash.footballpredict.ui.league.repositoryImpl

import io.reactivex.Single
import rax.akash.footballpredict.models.Country
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.league.repository.LeaguesRepo
import rax.akash.footballpredict.util.common.Transformers

class LeaguesRepoImpl: LeaguesRepo {

    override fun getCountries(): Single<Country> {

        // The request takes no arguments, and its Single is composed with
        // Transformers.applyItoMonS like the other repositories' calls.
        return Api.getService().getCountries()
            .compose(Transformers.applyItoMonS())
    }
}
