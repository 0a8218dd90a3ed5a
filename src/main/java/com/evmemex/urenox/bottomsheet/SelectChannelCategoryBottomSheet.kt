/*
 * Lets the user pick a Genre from a grid of 3 columns in landscape or 2 otherwise, filtering the
 * list as text is typed. Picking a category hands it to callback and then closes the sheet. On
 * open, the search field takes focus, and the soft keyboard is hidden 200 ms later. Typing and the
 * keyboard's search action both go through search(), which drives the adapter's filter. The sheet
 * is also the dialog's key listener, so D-pad Down from the close button moves focus to the search
 * field.
 */
package com.evmemex.urenox.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.ChannelCategoryAdapter
import com.evmemex.urenox.databinding.BottomsheetSelectChannelCategoryBinding
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.utility.KeyboardUtil

class SelectChannelCategoryBottomSheet(
    private val mArrayList: ArrayList<Genre>,
    val callback: (Genre) -> Unit
) : BaseBottomSheet(), DialogInterface.OnKeyListener {
    private var _binding: BottomsheetSelectChannelCategoryBinding? = null
    private val binding get() = _binding!!
    private var adapter: ChannelCategoryAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetSelectChannelCategoryBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtTitle.text = getString(R.string.select_category)
        binding.layoutHeader.imgClose.setOnClickListener { dismiss() }
        setUpAdapter()
        dialog?.setOnKeyListener(this)
        binding.edtSearch.requestFocus()
        binding.edtSearch.postDelayed({
            // The delayed block can run after onDestroyView, so it reads _binding directly and
            // stops if it is null instead of throwing through binding.
            val edtSearch = _binding?.edtSearch ?: return@postDelayed
            (context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager)
                .hideSoftInputFromWindow(edtSearch.windowToken, 0)
        }, 200)

        // search implement
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(term: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Runs on every edit, so the list is refiltered per keystroke.
                search(term.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Filters again with the current text, hides the keyboard and returns true to
                    // consume the search action; other actions return false.
                    search(binding.edtSearch.string)

                    //Hide Keyboard
                    KeyboardUtil.hideKeyboard(binding.edtSearch)
                    return true
                }
                return false
            }
        })
    }

    private fun search(keyword: String) {
        // Calls before setUpAdapter has created the adapter are ignored.
        if (adapter == null) return
        // An empty keyword clears the filter with "". A whitespace-only keyword also ends up as
        // "", since "   " trims to "". Otherwise " news " becomes "news".
        if (keyword.isEmpty()) {
            //Disable filter
            adapter?.filter?.filter("")
            return
        }
        adapter?.filter?.filter(keyword.trim())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpAdapter() {
        // The first call builds the layout manager and adapter; once an adapter exists, a later
        // call only passes mArrayList to setItems.
        if (adapter == null) {
            binding.recyclerView.layoutManager =
                GridLayoutManager(Controller.instance, if (base!!.isLandscapeMode()) 3 else 2)
            adapter = ChannelCategoryAdapter(mArrayList) {
                onSelectCategory(it)
            }
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.setItems(mArrayList)
        }
    }

    private fun onSelectCategory(genre: Genre) {
        callback.invoke(genre)
        // The callback runs before the sheet closes, so the caller gets the genre while the sheet
        // is still showing.
        dismiss()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only a key-down D-pad Down while the close button has focus is handled: focus moves to
        // the search field and the key is consumed. Everything else returns false.
        if (binding.layoutHeader.imgClose.isFocused) {
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    binding.edtSearch.requestFocus()
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }
}
