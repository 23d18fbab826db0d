package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class LastFive(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
) {
    /**
     * homeGames and awayGames hold the results of the team's last five home and away games, one
     * letter each: W, L or D.
     */
    data class Data(
        @SerializedName("home_games")
        val homeGames: String?,
        @SerializedName("away_games")
        val awayGames: String?,
        @SerializedName("home_both")
        val homeBoth: String,
        @SerializedName("home_over")
        val homeOver: String,
        @SerializedName("away_both")
        val awayBoth: String,
        @SerializedName("away_over")
        val awayOver: String
    )
}
