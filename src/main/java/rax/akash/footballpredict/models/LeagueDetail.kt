/*
 * Gson shape of one league's details; only its title is read from the data object.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class LeagueDetail(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("title")
        val title: String
    )
}
