/*
 * Describes the JSON response as Gson model classes: a success flag wrapping a list of match
 * records, each with team, league and status fields and a nested prediction. Gson fills the
 * classes through reflection, matching each JSON key to the backing field named in its
 * SerializedName annotation. Times, live flags and minutes stay as strings; nothing here converts
 * them.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

/**
 * Top-level response; each element of the JSON data array becomes one Data.
 */
data class Game (
    @field:SerializedName("success")
    val success: Boolean,
    @field:SerializedName("data")
    val data: List<Data>,
){
    /**
     * Typed as Any, stage, stageId and the elements of result and events take whatever shape Gson
     * picks for the JSON value, such as Double for numbers or a map for objects.
     */
    data class Data(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("unix_time")
        val unixTime: String,
        @field:SerializedName("status")
        val status: String,
        @field:SerializedName("is_live")
        val isLive: String,
        @field:SerializedName("minute")
        val minute: String,
        @field:SerializedName("team1_id")
        val team1Id: String,
        @field:SerializedName("team2_id")
        val team2Id: String,
        @field:SerializedName("team1")
        val team1: String,
        @field:SerializedName("team2")
        val team2: String,
        @field:SerializedName("team1country")
        val team1country: String,
        @field:SerializedName("team2country")
        val team2country: String,
        @field:SerializedName("sport_id")
        val sportId: String,
        @field:SerializedName("sport")
        val sport: String,
        @field:SerializedName("country_id")
        val countryId: String,
        @field:SerializedName("country")
        val country: String,
        @field:SerializedName("iso3")
        val iso3: String,
        @field:SerializedName("stage_id")
        val stageId: Any,
        @field:SerializedName("stage")
        val stage: Any,
        @field:SerializedName("league_id")
        val leagueId: String,
        @field:SerializedName("league")
        val league: String,
        @field:SerializedName("shortname")
        val shortname: String,
        @field:SerializedName("color")
        val color: String,
        @field:SerializedName("prediction")
        val prediction: Prediction,
        @field:SerializedName("result")
        val result: List<Any>,
        @field:SerializedName("events")
        val events: List<Any>
    ){
        // Unlike the string fields of Data, team1 and team2 are read as Int.
        data class Prediction(

            @SerializedName("result") val result : String,
            @SerializedName("team1") val team1 : Int,
            @SerializedName("team2") val team2 : Int
        )
    }
}

/// stage id and stage can be any
