package rax.akash.footballpredict.ui.game

import android.content.Intent
import android.view.View
import rax.akash.footballpredict.ui.home.HomeActivity

internal object GameStatActivityInitClickListenerClosure5: View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, HomeActivity::class.java))
    }
}
