/*
 * Shows a list of countries with flag, name and currency, and narrows it by a case-insensitive
 * name search. The filter always searches the snapshot taken at construction, so each new query
 * starts from the full list rather than the last result. Publishing swaps in a new list and
 * redraws every row, and tapping a row hands its country to the callback.
 */
package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.evmemex.urenox.R
import com.evmemex.urenox.region.Country
import com.evmemex.urenox.view.CircularImageView
import com.evmemex.urenox.view.TextView

class CountryAdapter(
    private var countryList: ArrayList<Country>, val callback: (Country) -> Unit
) :
    RecyclerView.Adapter<CountryAdapter.ViewHolder>(), Filterable {

    /**
     * Snapshot of the full list; countryList is later replaced by filtered copies, so this is the
     * only source that searches read.
     */
    private val temp = ArrayList(countryList)

    fun getItem(position: Int) = countryList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_country, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = countryList[position]
        holder.imageView?.loadSVG(country.flag)
        holder.txt_name?.text = country.name
        holder.txt_currency?.text = country.currency

        // The listener captures the country bound here, so a recycled row reports whatever it
        // currently shows.
        holder.itemView.setOnClickListener { callback.invoke(country) }
    }

    override fun getItemId(position: Int): Long {
        return countryList[position].id.toLong()
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun getFilter(): Filter {
        // Each call makes a fresh filter with its own suggestions list.
        return Filtration()
    }

    private inner class Filtration : Filter() {

        var suggestions = ArrayList<Country>()

        override fun convertResultToString(obj: Any): CharSequence {
            return (obj as Country).name
        }

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            if (charSequence == null) return FilterResults()
            suggestions = ArrayList()
            // Substring match on lowercased names, so the query "GER" matches both "Germany" and
            // "Algeria".
            for (country in temp) {
                if (country.name.lowercase().contains(charSequence.toString().lowercase())) {
                    suggestions.add(country)
                }
            }
            val filterResults = FilterResults()
            filterResults.values = suggestions
            filterResults.count = suggestions.size

            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, results: FilterResults) {
            if ((results.values as List<*>).isNotEmpty()) {
                // Copies the matches into a list the adapter owns; when nothing matches, the list
                // becomes empty and every row disappears.
                countryList = ArrayList(suggestions)
            } else {
                countryList = ArrayList()
            }
            notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: CircularImageView? = null
        var txt_name: TextView? = null
        var txt_currency: TextView? = null

        init {
            imageView = view.findViewById(R.id.imageView)
            txt_name = view.findViewById(R.id.txt_name)
            txt_currency = view.findViewById(R.id.txt_currency)
        }
    }
}
