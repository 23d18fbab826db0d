/*
 * Gson data model for a JSON response about one match: a success flag wrapping a nested match
 * record that carries timing, status, teams, league, images, a prediction and lists of results and
 * events. Each @SerializedName binds a property to its snake_case JSON key, so Kotlin property
 * names can change without affecting parsing.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class GameStat(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
){
    /**
     * Numeric-looking values such as unix_time, minute and is_live are kept as strings, so callers
     * must convert them. Fields typed Any or List<Any> take whatever Gson produces for untyped
     * JSON: a string, a Double, or a map or list.
     */
    data class Data(
        @SerializedName("id")
        val id: String,
        @SerializedName("unix_time")
        val unixTime: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("is_live")
        val isLive: String,
        @SerializedName("minute")
        val minute: String,
        @SerializedName("team1_id")
        val team1Id: String,
        @SerializedName("team2_id")
        val team2Id: String,
        @SerializedName("team1")
        val team1: String,
        @SerializedName("team2")
        val team2: String,
        @SerializedName("team1country")
        val team1country: String,
        @SerializedName("team2country")
        val team2country: String,
        @SerializedName("sport_id")
        val sportId: String,
        @SerializedName("sport")
        val sport: String,
        @SerializedName("country_id")
        val countryId: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("iso3")
        val iso3: String,
        @SerializedName("stage_id")
        val stageId: Any,
        @SerializedName("stage")
        val stage: Any,
        @SerializedName("league_id")
        val leagueId: String,
        @SerializedName("league")
        val league: String,
        @SerializedName("shortname")
        val shortname: String,
        @SerializedName("color")
        val color: String,
        @SerializedName("prediction")
        val prediction: Prediction,
        @SerializedName("result")
        val result: List<Any>,
        @SerializedName("events")
        val events: List<Any>,
        @SerializedName("team1_image")
        val team1Image: String,
        @SerializedName("team2_image")
        val team2Image: String
    ){
        // Only team1 and team2 are integers here, unlike the string-typed match fields.
        data class Prediction(
            @SerializedName("result")
            val result: String,
            @SerializedName("team1")
            val team1: Int,
            @SerializedName("team2")
            val team2: Int
        )
    }
}
