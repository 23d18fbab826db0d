package branelio.akash.networking

import java.io.IOException

class NoNetworkException : IOException() {

    override val localizedMessage: String
        get() = "No connectivity exception"
}
