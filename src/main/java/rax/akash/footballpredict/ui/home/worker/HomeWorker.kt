/*
 * Loading operations the home screen triggers; disposal comes from BaseWorker.
 */
package rax.akash.footballpredict.ui.home.worker

import rax.akash.footballpredict.ui.base.BaseWorker

interface HomeWorker: BaseWorker {
    fun fetchFeaturedLeague()

    fun fetchFeaturedLeaguesGames(date: String)

    fun fetchGames(date: String, status: String)
}
