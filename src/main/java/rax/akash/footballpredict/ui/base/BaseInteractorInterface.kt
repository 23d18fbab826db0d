/*
 * Progress and error callbacks, matching methods that BaseActivity and BaseFragment define.
 */
package rax.akash.footballpredict.ui.base

interface BaseInteractorInterface
{
    fun hideProgress()
    fun showError(msg: String)
    fun showProgress()
}
