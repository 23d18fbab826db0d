/*
 * Contract for loading company details and, by id, jackpot details.
 */
package rax.akash.footballpredict.ui.jackpot.worker

import rax.akash.footballpredict.ui.base.BaseWorker

interface JackpotWorker : BaseWorker {
   fun getCompanyDetail()
   fun getJackpotDetail(bid:String)
}
