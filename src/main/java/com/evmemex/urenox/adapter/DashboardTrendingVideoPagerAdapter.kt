/*
 * Builds the pages of a ViewPager slider of trending videos, each showing a title, genres, rating
 * line, description and first cover image. instantiateItem inflates a new page, adds it to the
 * pager and returns its root view as the key, which isViewFromObject matches and destroyItem
 * removes. Whether the page or only its watch button takes clicks depends on orientation and
 * screen size.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.evmemex.urenox.databinding.ItemDashboardSliderBinding
import com.evmemex.urenox.model.videoresponse.VideoData

class DashboardTrendingVideoPagerAdapter(
    private val context: Context, private val videoList: List<VideoData>,
    private val onItemClick: (position: Int, data: VideoData) -> Unit
) : PagerAdapter() {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return videoList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: ItemDashboardSliderBinding = ItemDashboardSliderBinding.inflate(layoutInflater)
        val data = videoList[position]
        binding.tvTitle.text = data.name
        // Genres Drama and Action give "Drama | Action"; a genre with no name adds an empty entry,
        // and a null genre list leaves the text null.
        binding.tvType.text = data.genre_id?.joinToString(" | ") { it.name ?: "" }
        // A rating of 8.5 with 3 languages gives "8.5/10   3 Languages". A null language list
        // prints "0 Languages".
        binding.tvRate.text = data.rating.toString() + "/10" + "   " + (data.language_id?.size ?: 0).toString() + " Languages"
        binding.tvDescrption.text = data.description


        // Only the first cover is shown; a missing or empty list loads "".
        Glide.with(context).load(data.cover_image?.firstOrNull() ?: "").into(binding.ivImage)

        // Portrait makes the whole page clickable; an orientation that is neither portrait nor
        // landscape sets no click listener at all.
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.root.setOnClickListener {
                    onItemClick(position, data)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {


                // In landscape on a screen smaller than large, llWatch is hidden and the whole
                // page takes clicks; on large and bigger screens only llWatch reacts. llWatch is
                // nullable because not every layout variant has it.
                if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    binding.llWatch?.visibility = View.GONE
                    binding.root.setOnClickListener {
                        onItemClick(position, data)
                    }
                }

                binding.llWatch?.setOnClickListener {
                    onItemClick(position, data)
                }
            }
        }


        // Whether the page gains or loses focus, focus is handed to llWatch if that view exists.
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.llWatch?.requestFocus()

            } else {
                binding.llWatch?.requestFocus()
            }
        }
        (container as ViewPager).addView(binding.root, 0)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
