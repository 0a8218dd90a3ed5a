/*
 * Checks that NestedGridPaginationHelper, PaginationHelper and HPaginationHelper ask for page 2
 * again after its reply fails with a JsonSyntaxException. Each case feeds a first page of 15 items
 * and lays out or scrolls so the end of the list is reached and page 2 is asked for. It then
 * reports the failure and lays out or scrolls again. The shared asked list records every page
 * number a helper reports, through onNewPage and onRetryPage alike, so listOf(2, 2) means the
 * second request went to the same page.
 */
package com.evmemex.urenox.pagination

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A later page whose reply can't be read (not the JSON expected) is asked for again on the next
 * scroll, as after a network error, in each helper that pages a list the user scrolls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagingRetryTest {

    /**
     * A getter, so the application is looked up when used, after Robolectric has set it up for the
     * running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val unreadable = JsonSyntaxException("Expected BEGIN_OBJECT but was STRING")
    /**
     * Both callbacks append here, so a retry and a fresh request look the same; the second test
     * clears it between helpers.
     */
    private val asked = mutableListOf<Int>()

    /** Rows 10 px tall over the list the helper fills. */
    private fun RecyclerView.rows(list: List<*>) = apply {
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The count reads the live list, so it follows whatever the helper has put in or taken
            // out.
            override fun getItemCount() = list.size
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
        }
    }

    /** Lays the view out in 1000 x 1000 px, or in a 100 px tall window for the nested list. */
    private fun View.layOut(height: Int = 1000) {
        // EXACTLY specs fix the size whatever the content asks for.
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, height)
    }

    /**
     * Fifteen items, the same count HPaginationHelperTest shows to be a full page for that helper.
     */
    private val page = List(15) { "v$it" }

    @Test
    fun nestedGridListAsksForTheUnreadablePageAgain() {
        val list = ArrayList<String?>()
        val rv = RecyclerView(context)
        val layoutManager = GridLayoutManager(context, 1)
        val scroll = NestedScrollView(context).apply { addView(rv.apply { this.layoutManager = layoutManager }.rows(list)) }
        // The helper is given both the RecyclerView and the NestedScrollView that holds it, since
        // here the outer view does the scrolling.
        val pager = NestedGridPaginationHelper(context, null, list, rv, scroll, layoutManager, null, object : NestedGridPaginationHelper.PaginationCallback {
            override fun onNewPage(pageNumber: Int) { asked += pageNumber }
            override fun onRetryPage(pageNumber: Int) { asked += pageNumber }
        })
        pager.setSuccessResponse(true, page, "")
        // A 100 px window over 150 px of rows plus the loading row: scrolling to 60 brings the
        // bottom into view, which asks for page 2.
        scroll.layOut(100)
        scroll.scrollTo(0, 60)
        // The failure arrives after page 2 was asked for, as a reply that could not be parsed.
        pager.setFailureResponse(unreadable)
        scroll.layOut(100)
        scroll.scrollTo(0, 0)
        // Back to the top and then down to 50 is a new scroll to the end, the one expected to ask
        // for page 2 again.
        scroll.scrollTo(0, 50)
        assertEquals(listOf(2, 2), asked)
    }

    @Test
    fun episodeAndDashboardRowsAskForTheUnreadablePageAgain() {
        val episodes = ArrayList<String?>()
        val rv = RecyclerView(context).rows(episodes)
        val pager = PaginationHelper(context, null, episodes, rv, LinearLayoutManager(context).also { rv.layoutManager = it }, null,
            object : PaginationHelper.PaginationCallback {
                override fun onNewPage(pageNumber: Int) { asked += pageNumber }
                override fun onRetryPage(pageNumber: Int) { asked += pageNumber }
            })
        pager.setSuccessResponse(true, page, "")
        // With 1000 px every row is shown, so laying out alone reaches the end and asks for page
        // 2; no scroll is needed.
        rv.layOut()
        pager.setFailureResponse(unreadable)
        rv.layOut()
        assertEquals(listOf(2, 2), asked)

        asked.clear()
        val row = ArrayList<String?>()
        val hrv = RecyclerView(context).rows(row)
        // The trailing lambda is this helper's page request, logged like the callbacks above.
        val hPager = HPaginationHelper(row, hrv, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also { hrv.layoutManager = it }) { asked += it }
        hPager.setSuccessResponse(true, page)
        hrv.layOut()
        hPager.setFailureResponse(unreadable)
        hrv.layOut()
        assertEquals(listOf(2, 2), asked)
    }
}
