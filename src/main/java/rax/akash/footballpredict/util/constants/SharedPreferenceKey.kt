/*
 * String constants used as storage keys; writing and reading with the same constant reaches the
 * same stored entry.
 */
package rax.akash.footballpredict.util.constants

object SharedPreferenceKey {

    const val is_Got_done = "is_Got_done"
    const val is_login = "is_login"

    const val user_id = "user_id"
    const val user_name = "user_name"
    const val user_mobile = "user_mobile"
    const val user_image = "user_image"
}
