/*
 * Live score tab whose screen comes entirely from the fragment_livescore layout.
 */
package rax.akash.footballpredict.ui.home.fragments

import rax.akash.footballpredict.R
import rax.akash.footballpredict.ui.base.BaseFragment

class LiveScoreFragment : BaseFragment(R.layout.fragment_livescore)
