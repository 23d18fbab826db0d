/*
 * Implements the repository by calling the shared Api service, one endpoint per method, and
 * passing each Single through Transformers.applyItoMonS before returning it.
 */
package rax.akash.footballpredict.ui.jackpot.repositoryImpl

import io.reactivex.Single
import rax.akash.footballpredict.models.Jackpot
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.ui.jackpot.repository.JackpotPredictionRepo
import rax.akash.footballpredict.util.common.Transformers

class JackpotPredictionRepoImpl:JackpotPredictionRepo {

    override fun getCompany(): Single<Jackpot> {
        return Api.service.getJackpot()
            .compose(Transformers.applyItoMonS())
    }

    /**
     * The id goes unchanged to getBookmarkPredictions, and the result is the same Jackpot model as
     * getCompany.
     */
    override fun getJackpot(bokkmakerId: String): Single<Jackpot> {
        return Api.service.getBookmarkPredictions(bokkmakerId)
                .compose(Transformers.applyItoMonS())
    }
}
