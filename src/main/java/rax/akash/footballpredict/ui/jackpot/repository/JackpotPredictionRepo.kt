/*
 * Contract for fetching company and per-bookmaker jackpot data as single-value RxJava streams.
 */
package rax.akash.footballpredict.ui.jackpot.repository

import io.reactivex.Single
import rax.akash.footballpredict.models.Jackpot

interface JackpotPredictionRepo {
    fun getCompany():Single<Jackpot>
    fun getJackpot(bokkmakerId:String):Single<Jackpot>
}
