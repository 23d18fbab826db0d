/*
 * Gson shape of a team-statistics answer: a success flag and rows of statistics whose total, home
 * and away values are kept as strings, ready for display.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class GamesStatistics(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<Data>
) {
    data class Data(
        @SerializedName("name")
        val name: String,
        @SerializedName("total")
        val total: String,
        @SerializedName("home")
        val home: String,
        @SerializedName("away")
        val away: String
    )
}
