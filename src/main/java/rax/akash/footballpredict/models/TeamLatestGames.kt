/*
 * Gson shape of a team's latest games: a success flag and each game's time, teams and results.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class TeamLatestGames(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<Data>
) {
    /**
     * Unlike HeadToHead, result is nullable here, so code reading it must handle a game with no
     * results.
     */
    data class Data(
        @SerializedName("unix_time")
        val unixTime: String,
        @SerializedName("team1")
        val team1: String,
        @SerializedName("team2")
        val team2: String,
        @SerializedName("result")
        val result: List<Result>?
    ) {
        data class Result(
            @SerializedName("team1")
            val team1: String,
            @SerializedName("team2")
            val team2: String
        )
    }
}
