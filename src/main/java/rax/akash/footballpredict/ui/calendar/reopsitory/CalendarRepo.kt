/*
 * Calendar data source contract: each lookup takes a date and status and emits one Game.
 */
package rax.akash.footballpredict.ui.calendar.reopsitory

import io.reactivex.Single
import rax.akash.footballpredict.models.Game

interface CalendarRepo {
    fun getGames(date: String, status: String): Single<Game>
    fun getFeaturedGames(date: String, status: String): Single<Game>
}
