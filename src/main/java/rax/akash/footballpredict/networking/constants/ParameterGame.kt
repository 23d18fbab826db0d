/*
 * Groups string constants for game requests: the top-level keys date, status, country_id,
 * league_id and featured, plus the values named for the date and status keys, nested in the Date
 * and Status companions.
 */
package rax.akash.footballpredict.networking.constants

object ParameterGame
{
    const val date = "date"
    const val status = "status"

    class Date
    {
        companion object
        {
            // A pattern string, unlike the other three Date values, which are keywords.
            const val date = "yyyy-mm-dd"
            const val tomorrow = "tomorrow"
            const val yesterday = "yesterday"
            const val today = "today"
        }
    }

    class Status
    {
        companion object
        {
            const val notfinished = "notfinished"
            const val notstarted = "notstarted"
            const val running = "running"
            const val finished = "finished"
        }
    }

    const val countryId = "country_id"
    const val leagueId = "league_id"
    const val featured = "featured"
}
