package rax.akash.footballpredict.adapters

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import rax.akash.footballpredict.util.common.inflate

/**
 * Holds the rows in list, inflates layout for each new row view and builds VH through its (View)
 * constructor.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T>(
    @LayoutRes private val layout: Int,
    private val viewHolderClass: Class<VH>
) : RecyclerView.Adapter<VH>() {

    val list = ArrayList<T>()

    /**
     * Called for every new row view, before its view holder is built.
     */
    abstract fun onViewCreated(view: View?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = parent.inflate(layout)
        onViewCreated(view)
        return viewHolderClass.getConstructor(View::class.java).newInstance(view)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Replaces every row with newList.
     */
    fun addNewList(newList: List<T>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun addItemToList(item: T) {
        list.add(item)
        notifyItemInserted(list.size - 1)
    }
}
