/*
 * Callback contract that hands an implementer the clicked position and its item.
 */
package branelio.akash.listner

interface ItemClickListner<T> {
    fun onItemClick(pos : Int,item : T)
}
