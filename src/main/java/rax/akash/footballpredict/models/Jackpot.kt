/*
 * Maps a JSON jackpot response onto nested Kotlin data classes for Gson, and each @SerializedName
 * gives the JSON key a property is read from. The tree runs from the response to bookmaker
 * entries, then to jackpot rounds, then to games, and each game holds one prediction and a list of
 * events. Gson fills these classes through reflection and not through their constructors, so a key
 * missing from the JSON leaves its property null even though its Kotlin type is non-null.
 * Properties typed Any get whatever Gson builds for the JSON value: a map for an object, a list
 * for an array, a Double for a number.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

/**
 * Top-level response. data is the only var in the whole tree, so its bookmaker list can be
 * replaced after parsing, while every other property stays fixed once Gson has set it.
 */
data class Jackpot (
    @SerializedName("success")
    val success : Boolean,
    @SerializedName("data")
    var data : List<Data>
){
    /**
     * One bookmaker entry with its list of jackpot rounds. image is typed Any, so code that reads
     * it must check the runtime type, because Gson may return a String, a map or null, depending
     * on the JSON.
     */
    data class Data(
        @SerializedName("bookmaker_id")
        val bookmakerId: String,
        @SerializedName("bookmaker_title")
        val bookmakerTitle: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("image")
        val image: Any,
        @SerializedName("jackpot")
        val jackpot: List<Jackpot>
    ) {
        // Resolves before the outer Jackpot inside Data, so the list above holds these rounds.
        data class Jackpot(
            @SerializedName("id")
            val id: String,
            @SerializedName("date")
            val date: String,
            @SerializedName("games")
            val games: List<Game>
        ) {
            /**
             * One match within a round. Ids, unixTime, isLive and minute are all held as Strings,
             * so callers must parse them before doing arithmetic or boolean checks. result is
             * List<Any>, so its items come back as Gson's generic maps, strings or Doubles, not as
             * a typed class.
             */
            data class Game(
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
                val stageId: String,
                @SerializedName("stage")
                val stage: String,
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
                val events: List<Event>
            ) {
                // One match event. Unlike in Game, its ids are Ints, so a fractional or
                // non-numeric value under those keys makes Gson fail the whole parse. result is
                // again Any.
                data class Event(
                    @SerializedName("id")
                    val id: Int,
                    @SerializedName("scope")
                    val scope: String,
                    @SerializedName("type")
                    val type: String,
                    @SerializedName("game_id")
                    val gameId: Int,
                    @SerializedName("team")
                    val team: String,
                    @SerializedName("team_id")
                    val teamId: Int,
                    @SerializedName("player_id")
                    val playerId: Int,
                    @SerializedName("assist_id")
                    val assistId: Int,
                    @SerializedName("player")
                    val player: String,
                    @SerializedName("assist")
                    val assist: String,
                    @SerializedName("minute")
                    val minute: String,
                    @SerializedName("score")
                    val score: String,
                    @SerializedName("xml_id")
                    val xmlId: Int,
                    @SerializedName("result")
                    val result: Any
                )

                // Here team1 and team2 are Ints, while the same keys on Game are String team
                // names, so the same JSON key carries a different type at each level.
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
    }
}
