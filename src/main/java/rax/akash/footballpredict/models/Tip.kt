/*
 * Gson shape of the tips answer: a success flag and each tip's content string.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class Tip(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<Data>
) {
    data class Data(
        @SerializedName("content")
        val content: String
    )
}
