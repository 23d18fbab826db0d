/*
 * Single callback for moving to the country league screen, with its arguments in a Bundle.
 */
package rax.akash.footballpredict.ui.league.interactor

import android.os.Bundle

interface LeagueFragmentInteractor {
    fun goToCountryLeagueFragment(bundle: Bundle)
}
