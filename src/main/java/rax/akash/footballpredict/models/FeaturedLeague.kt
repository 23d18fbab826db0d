/*
 * Gson-mapped response holding a success flag and a list of featured leagues, each tied to its
 * country by id, name and iso3.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class FeaturedLeague constructor(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("data")
        val data: List<FeaturedLeague.Data>
) {
    /**
     * SerializedName keeps the JSON key while the property uses camel case; for example,
     * country_id is read into countryId.
     */
    data class Data(
            @SerializedName("country_id")
            val countryId: String,
            @SerializedName("country")
            val country: String,
            @SerializedName("iso3")
            val iso3: String,
            @SerializedName("region")
            val region: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("league")
            val league: String,
            @SerializedName("image")
            val image: String
    )
}
