/*
 * Forwards the device's Firebase instance-ID token to the app's server whenever Firebase reports a
 * refresh: onTokenRefresh reads the current token and hands it to sendRegistrationToServer, which
 * calls Api.service on an IO thread.
 */
package rax.akash.footballpredict.services

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import io.reactivex.schedulers.Schedulers
import rax.akash.footballpredict.networking.Api

class DeviceRegistrationToken: FirebaseInstanceIdService() {
    override fun onTokenRefresh() {
        val tokenId = FirebaseInstanceId.getInstance().token
        sendRegistrationToServer(tokenId)
        super.onTokenRefresh()
    }

    private fun sendRegistrationToServer(refreshToken: String?) {
        // A null token sends nothing; an error from the call is only written to the log under the
        // registration tag.
        refreshToken?.let {
            Api.service.registerDevice(it)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { e -> Log.e("registration", e.message.toString()) })
        }
    }
}
