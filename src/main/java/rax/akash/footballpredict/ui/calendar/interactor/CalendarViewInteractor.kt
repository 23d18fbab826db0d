/*
 * Callbacks a calendar worker uses to hand fetched games and featured games back.
 */
package rax.akash.footballpredict.ui.calendar.interactor

import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.ui.base.BaseInteractorInterface

interface CalendarViewInteractor: BaseInteractorInterface{
    fun setGames(games: Game)
    fun setFeaturedGames(games: Game)
}
