package com.evmemex.urenox.bottomsheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.CountryAdapter
import com.evmemex.urenox.databinding.BottomsheetRecylerviewWithSearchBinding
import com.evmemex.urenox.region.Country
import com.evmemex.urenox.region.RegionManager

/**
 * Country picker with a search field that filters by name. Picking a country reports it through
 * callback and closes the sheet.
 */
class BottomSheetCountry(private val callback: (Country) -> Unit) : BaseBottomSheet() {
    private var _binding: BottomsheetRecylerviewWithSearchBinding? = null
    private val binding get() = _binding!!
    private var adapter: CountryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetRecylerviewWithSearchBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtTitle.text = getString(R.string.select_country)
        binding.layoutHeader.imgClose.setOnClickListener { dismiss() }
        binding.progressView.hide()

        // A copy: the adapter's filter clears the list it holds when nothing matches.
        val countries = ArrayList(RegionManager.getCountries())
        binding.txtErrorMsg.visibility = if (countries.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CountryAdapter(countries) {
            // The caller gets the country before dismissal, while the sheet is still attached.
            callback.invoke(it)
            dismiss()
        }
        binding.recyclerView.adapter = adapter

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(term: CharSequence?, p1: Int, p2: Int, p3: Int) {
                adapter?.filter?.filter(term.toString().trim())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
