/*
 * Callback for a tap on a country, giving its list position and data.
 */
package rax.akash.footballpredict.ui.league.listner

import rax.akash.footballpredict.models.Country

interface CountryClickListner {
    fun onCountryClick(pos: Int, data: Country.Data)
}
