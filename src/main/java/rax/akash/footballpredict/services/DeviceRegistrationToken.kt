package rax.akash.footballpredict.services

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

class DeviceRegistrationToken: FirebaseInstanceIdService() {
    /**
     * Called by Firebase when the instance ID token changes. The new token is read here and handed
     * on.
     */
    override fun onTokenRefresh() {
        val tokenId = FirebaseInstanceId.getInstance().token
        sendRegistrationToServer(tokenId)
        super.onTokenRefresh()
    }

    private fun sendRegistrationToServer(refreshToken: String?) {

        // The refreshed token is not sent anywhere yet.

    }
}
