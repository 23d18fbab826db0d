/*
 * Callbacks a home screen implements to receive featured leagues and game lists; progress and
 * error calls come from BaseInteractorInterface.
 */
package rax.akash.footballpredict.ui.home.interactor

import rax.akash.footballpredict.models.FeaturedLeague
import rax.akash.footballpredict.models.Game
import rax.akash.footballpredict.ui.base.BaseInteractorInterface

interface HomeViewInteractor: BaseInteractorInterface {
    fun setFeaturedLeague(league: FeaturedLeague)

    fun setFeaturedGames(leagueGame: Game)

    fun setGames(game: Game)
}
