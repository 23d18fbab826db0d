/*
 * IOException signalling no connectivity, always reporting the same fixed localized message.
 */
package branelio.akash.networking

import java.io.IOException

class NoNetworkException : IOException() {

    override fun getLocalizedMessage(): String = "No connectivity exception"
}
