/*
 * Shows genre names and filters them by case-insensitive substring. temp keeps the full list, and
 * filtering searches temp and replaces mArrayList, which is the list that is shown. setItems
 * resets both lists. Clicking a row passes its genre to itemCallback.
 */
package com.evmemex.urenox.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemChannelCategoryBinding
import com.evmemex.urenox.model.Genre
import java.util.Locale

class ChannelCategoryAdapter(private var mArrayList: ArrayList<Genre>, val itemCallback: (Genre) -> Unit) :
    RecyclerView.Adapter<ChannelCategoryAdapter.Companion.ViewHolder>(), Filterable {

    /**
     * Unfiltered copy that every filter run searches, so narrowing one query never limits the
     * next.
     */
    private var temp: List<Genre> = ArrayList(mArrayList)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemChannelCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds by the holder's absolute position rather than the position parameter.
        holder.bind(mArrayList[holder.absoluteAdapterPosition])
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    override fun getFilter(): Filter {
        return Filtration()
    }

    private inner class Filtration : Filter() {
        /**
         * publishResults reads this field directly, not results.values, so both refer to the same
         * run's matches.
         */
        var suggestions = ArrayList<Genre>()

        @SuppressLint("DefaultLocale")
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null query yields results with null values, which publishResults treats as no
            // matches and so empties the shown list.
            if (charSequence == null) {
                return FilterResults()
            }
            suggestions = ArrayList()
            for (item in temp) {
                // Both sides are lowercased with Locale.ENGLISH, so the query "SP" matches
                // "Sports" and "ESPN" alike.
                if (item.name.lowercase(Locale.ENGLISH)
                        .contains(charSequence.toString().lowercase(Locale.ENGLISH))
                ) {
                    suggestions.add(item)
                }
            }
            val results = FilterResults()
            results.values = suggestions
            results.count = suggestions.size
            return results
        }

        override fun publishResults(charSequence: CharSequence, results: FilterResults) {
            if ((results.values as? List<Genre>)?.isNotEmpty() == true) {
                // A copy of the matches is shown, so later filter runs do not change this list.
                mArrayList = java.util.ArrayList(suggestions)
            } else {
                // With no matches, the displayed list is emptied; the caller's list is left as is.
                mArrayList = ArrayList()
            }
            notifyDataSetChanged()
        }

        @SuppressLint("DefaultLocale")
        override fun convertResultToString(resultValue: Any): CharSequence {
            // The name is the text form of a genre result.
            return (resultValue as Genre).name
        }

    }

    fun getItem(position: Int): Genre {
        // Indexes the currently shown list, filtered or not, and throws if the position is out of
        // range.
        return mArrayList.get(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: ArrayList<Genre>) {
        // The caller's list is kept by reference, while temp copies it so later filtering searches
        // the contents as they are at this call.
        mArrayList = list
        temp = java.util.ArrayList(mArrayList)
        notifyDataSetChanged()
    }

    companion object {
        class ViewHolder(
            val binding: ItemChannelCategoryBinding,
            val adapter: ChannelCategoryAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(genre: Genre) {
                binding.txtName.text = genre.name
                // The listener is set again on every bind, so a recycled row reports the genre it
                // now shows.
                itemView.setOnClickListener { adapter.itemCallback(genre) }
            }
        }
    }
}
