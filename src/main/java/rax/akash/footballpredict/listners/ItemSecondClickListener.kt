/*
 * Callback that receives a clicked item's position and value, for any item type.
 */
package rax.akash.footballpredict.listners

interface ItemSecondClickListener<T> {
    fun onSecondItemClick(pos:Int, item : T)
}
