/*
 * Callbacks the jackpot worker uses to hand filtered company lists and single jackpot entries to
 * the view.
 */
package rax.akash.footballpredict.ui.jackpot.interactor

import rax.akash.footballpredict.models.Jackpot
import rax.akash.footballpredict.ui.base.BaseInteractorInterface

interface JackpotViewInteractor:BaseInteractorInterface {
    fun setCompanyDetail(jackpotDetail: Jackpot)
    fun setJackpotDetail(jackpotDetail: Jackpot.Data.Jackpot)
}
