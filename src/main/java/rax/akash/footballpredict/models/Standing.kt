/*
 * Describes the JSON shape of a standings response for Gson. Standing holds a success flag and a
 * list of Data entries, each Data carries a list of Table rows, and each row nests a Home and an
 * Away block. Every property is bound to its JSON key through @SerializedName, so Kotlin property
 * names can change without affecting parsing.
 */
package rax.akash.footballpredict.models

import com.google.gson.annotations.SerializedName

data class Standing(
	@SerializedName("success")
	val success: Boolean,
	@SerializedName("data")
	val data: List<Data>
) {

	/**
	 * Because group is typed Any, Gson fills it with whatever JSON value arrives, such as a
	 * string, a number read as Double, a map or null.
	 */
	data class Data(
		@SerializedName("id")
		val id: Int,
		@SerializedName("league_id")
		val leagueId: Int,
		@SerializedName("season")
		val season: String,
		@SerializedName("round")
		val round: String,
		@SerializedName("group")
		val group: Any,
		@SerializedName("date")
		val date: String,
		@SerializedName("table")
		val table: List<Table>
	) {
		/**
		 * One row of a standings table. position is a String, so sorting rows by it compares text
		 * unless it is converted first.
		 */
		data class Table(
			@SerializedName("id")
			val id: Int,
			@SerializedName("team_id")
			val teamId: Int,
			@SerializedName("standing_id")
			val standingId: Int,
			@SerializedName("position")
			val position: String,
			@SerializedName("status")
			val status: String,
			@SerializedName("recent_form")
			val recentForm: String,
			@SerializedName("games")
			val games: Int,
			@SerializedName("win")
			val win: Int,
			@SerializedName("draw")
			val draw: Int,
			@SerializedName("lose")
			val lose: Int,
			@SerializedName("get")
			val get: Int,
			@SerializedName("miss")
			val miss: Int,
			@SerializedName("clear")
			val clear: Int,
			@SerializedName("points")
			val points: Int,
			@SerializedName("description")
			val description: String,
			@SerializedName("color")
			val color: String,
			@SerializedName("team")
			val team: String,
			@SerializedName("home")
			val home: Home,
			@SerializedName("away")
			val away: Away
		) {
			/**
			 * Every Away value is a String, so arithmetic on these fields needs an explicit
			 * conversion.
			 */
			data class Away(
				@SerializedName("gp")
				val gp: String,
				@SerializedName("w")
				val w: String,
				@SerializedName("d")
				val d: String,
				@SerializedName("l")
				val l: String,
				@SerializedName("gs")
				val gs: String,
				@SerializedName("ga")
				val ga: String
			)

			/**
			 * Has the same keys and String types as Away, so both blocks parse from identically
			 * shaped JSON.
			 */
			data class Home(
				@SerializedName("gp")
				val gp: String,
				@SerializedName("w")
				val w: String,
				@SerializedName("d")
				val d: String,
				@SerializedName("l")
				val l: String,
				@SerializedName("gs")
				val gs: String,
				@SerializedName("ga")
				val ga: String
			)
		}
	}
}
