/*
 * Contract for hiding and showing a bottom bar and a jackpot element.
 */
package rax.akash.footballpredict.ui.home.interactor

interface BottomInteractor {

    fun hideBottomBar()

    fun showBottomBar()

    fun hideJackpot()

    fun showJackpot()
}
