/*
 * Gson shape of the league list for one country: a success flag and each league's id and name.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class League(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<Data>
) {
    data class Data(
        @SerializedName("id")
        val id: String,
        @SerializedName("league")
        val league: String
    )
}
