/*
 * Implements CalendarRepo by building a query map and calling getGames on Api.getService(),
 * composing each result through Transformers.applyItoMonS.
 */
package rax.akash.footballpredict.ui.calendar.repositoryImpl

import io.reactivex.Single
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.networking.Api
import rax.akash.footballpredict.networking.constants.ParameterGame
import rax.akash.footballpredict.ui.calendar.reopsitory.CalendarRepo
import rax.akash.footballpredict.util.common.Transformers

class CalendarRepoImpl: CalendarRepo {
    // Only the date is sent to the service; status is not used here
    override fun getGames(date: String, status: String): Single<Game>
            = Api.getService().getGames(hashMapOf(ParameterGame.date to date))
            .compose(Transformers.applyItoMonS())

    /**
     * The featured lookup uses the same service call as getGames, but sends status and a featured
     * flag of "1" along with the date.
     */
    override fun getFeaturedGames(date: String, status: String): Single<Game>
            = Api.getService().getGames(hashMapOf(ParameterGame.date to date,
            ParameterGame.status to status,
            ParameterGame.featured to "1")).compose(Transformers.applyItoMonS())
}
