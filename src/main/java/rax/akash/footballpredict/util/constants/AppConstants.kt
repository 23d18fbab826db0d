/*
 * App-wide flags: a compile-time TEST_MODE switch and an IS_KENYA flag any code may reassign.
 */
package rax.akash.footballpredict.util.constants

object AppConstants {

    const val TEST_MODE: Boolean = false
    var IS_KENYA: Boolean = false
}
