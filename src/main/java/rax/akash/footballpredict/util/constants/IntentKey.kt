/*
 * String keys for Intent extras, so the sending and receiving screens use identical names.
 */
package rax.akash.footballpredict.util.constants

object IntentKey {

    const val gameId = "gameId"
    const val team1Id = "team1Id"
    const val team2Id = "team2Id"
    const val date = "date"
    const val countryId = "countryId"
    const val leagueId = "leagueId"
}
