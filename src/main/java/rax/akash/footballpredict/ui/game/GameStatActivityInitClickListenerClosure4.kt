package rax.akash.footballpredict.ui.game

import android.content.Intent
import android.view.View
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity

internal object GameStatActivityInitClickListenerClosure4: View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, JackpotPredictionActivity::class.java))
    }
}
