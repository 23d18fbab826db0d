package rax.akash.footballpredict.util.common

class ExtensionUtilClosure(private val body: () -> Unit, private val timeMS: Long) : Runnable {
    override fun run() {
        body.invoke()
    }
}
