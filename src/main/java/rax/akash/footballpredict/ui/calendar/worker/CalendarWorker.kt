/*
 * Worker contract for calendar fetches; fetchGame defaults status to an empty string.
 */
package rax.akash.footballpredict.ui.calendar.worker

import rax.akash.footballpredict.ui.base.BaseWorker

interface CalendarWorker: BaseWorker {
    fun fetchGame(date:String, status:String = "")
    fun fetchGames(date:String, status:String)
}
