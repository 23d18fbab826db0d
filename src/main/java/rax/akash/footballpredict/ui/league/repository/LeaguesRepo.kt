/*
 * Source of the country list, returned as one RxJava Single with no parameters.
 */
package rax.akash.footballpredict.ui.league.repository

import io.reactivex.Single
import rax.akash.footballpredict.models.Country

interface LeaguesRepo {
    fun getCountries(): Single<Country>
}
