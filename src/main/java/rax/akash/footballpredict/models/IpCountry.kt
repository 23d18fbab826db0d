package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

/**
 * The answer of ipstack's lookup of the caller's own address.
 */
data class IpCountry(
    @SerializedName("country_name")
    val countryName: String?
)
