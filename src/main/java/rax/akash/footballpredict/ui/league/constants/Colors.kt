/*
 * Six rating keys, each paired with a hex colour string of the same name in ColorCode's companion
 * object.
 */
package rax.akash.footballpredict.ui.league.constants

object Colors{
    const val best = "best"
    const val ultimat = "ultimat"
    const val good = "good"
    const val neutral = "neutral"
    const val bad = "bad"
    const val worst = "worst"

    class ColorCode{
        companion object {
            const val best = "#1f9638"
            const val ultimat = "#0086a6"
            const val good = "#02cf2d"
            /**
             * This is the three-digit shorthand hex form, unlike the six-digit values around it.
             */
            const val neutral = "#333"
            const val bad = "#FFA84A"
            const val worst = "#ff0000"
        }
    }
}
