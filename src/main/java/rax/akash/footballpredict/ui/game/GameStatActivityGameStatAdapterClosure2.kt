package rax.akash.footballpredict.ui.game

import rax.akash.footballpredict.adapters.GameStatAdapter

internal object GameStatActivityGameStatAdapterClosure2 : () -> GameStatAdapter {
    override fun invoke() = GameStatAdapter()
}
