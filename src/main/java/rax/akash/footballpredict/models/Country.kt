/*
 * Gson-mapped response holding a success flag and a list of country records read from the
 * annotated JSON keys.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class Country(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("data")
        val data: List<Country.Data>
) {
    /**
     * Gson fills these fields by reflection, so a missing key can leave null in a non-null String.
     */
    data class Data(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("iso3")
            val iso3: String,
            @SerializedName("continent")
            val continent: String,
            @SerializedName("image")
            val image: String
    )
}
