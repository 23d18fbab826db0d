package rax.akash.footballpredict.models.helper

import rax.akash.footballpredict.models.FeaturedLeague

/**
 * A featured league, as a list row that opens that league.
 */
data class LeagueGame(
    val league: FeaturedLeague.Data
)
