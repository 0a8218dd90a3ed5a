/*
 * Runs the network layer against the stub server and checks the rules built around it.
 * BaseResponseListener records success, value, code, message and exception from either a Retrofit
 * response or a failure. Last adds a done flag so the test can wait for the asynchronous login
 * calls. The subscription test builds expiry times relative to now. The paging test drives
 * BasePaginationHelper through a real RecyclerView whose scrolling triggers page requests, and it
 * answers each request by hand.
 */
package com.evmemex.urenox.network

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.pagination.BasePaginationHelper
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.DateTimeUtil
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The login call, the response listener's rule, the subscription days and a dashboard row's paging. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Keeps the last result and marks completion, while success, code, message and exception come
     * from the base listener.
     */
    private class Last<T : BaseModel> : BaseResponseListener<T>() {
        var done = false
        var value: T? = null
        override fun result(result: T?) { value = result; done = true }
    }

    @Test
    fun loginReachesTheServerAndHandsTheUserOrItsRefusalToTheListener() {
        val ok = Last<ObjectBaseModel<User>>()
        val refused = Last<ObjectBaseModel<User>>()
        // Both logins run at once, and the second uses a wrong password.
        NetworkCall.login(hashMapOf("user" to "vera@example.test", "password" to "vera-pass-1"), ok)
        NetworkCall.login(hashMapOf("user" to "vera@example.test", "password" to "not-hers"), refused)
        // The calls answer off the test thread, so the test waits until both listeners have their
        // result.
        idleUntil("both answers") { ok.done && refused.done }
        assertTrue(ok.isSuccess)
        assertEquals("vera@example.test", ok.value!!.data.email)
        assertNotNull(ok.value!!.data.api_token)
        // A refusal gives no value, the HTTP 422 code and a message built from the body across two
        // lines.
        assertFalse(refused.isSuccess)
        assertNull(refused.value)
        assertEquals(422, refused.code)
        assertEquals("The given data was invalid.\nThese credentials do not match our records.", refused.message)
    }

    @Test
    fun aBodyThatSaysNoOrAFailedCallIsNoSuccess() {
        val listener = Last<BaseModel>()
        // A real Call from the API service is needed only as an argument, and the test hands the
        // listener a made-up response without running it.
        val call = RetroClient.apiService.updatePreference(hashMapOf())
        // HTTP success alone isn't enough: a body with success false makes isSuccess false, yet
        // the body is still handed over as the value.
        listener.onResponse(call, Response.success(Gson().fromJson("{\"success\":false,\"message\":\"Pending.\",\"code\":200}", BaseModel::class.java)))
        assertFalse(listener.isSuccess)
        assertEquals("Pending.", listener.value!!.message)
        // A thrown ConnectException leaves no value, keeps the exception and replaces the message
        // with a fixed connectivity text.
        listener.onFailure(call, ConnectException())
        assertNull(listener.value)
        assertTrue(listener.exception is ConnectException)
        assertEquals("Unable to reach the server. Please check your internet connection.", listener.message)
    }

    @Test
    fun subscriptionHoldsThroughItsLastDay() {
        // Expiry strings are written in the server's date format, in UTC, at fractional day
        // offsets from now.
        val format = SimpleDateFormat(DateTimeUtil.SERVER_DATE_TIME, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun expiringIn(days: Double) = User().apply {
            expires_at = format.format(Date(System.currentTimeMillis() + (days * 86_400_000).toLong()))
        }
        // Whole days round down, so 2.5 days gives 2, half a day gives 0, half a day past gives
        // -1, and an unparseable string also gives -1.
        assertEquals(2, expiringIn(2.5).expiredInDays())
        assertEquals(0, expiringIn(0.5).expiredInDays())
        assertEquals(-1, expiringIn(-0.5).expiredInDays())
        assertEquals(-1, User().apply { expires_at = "soon" }.expiredInDays())
        val before = AppHelper.user
        // AppHelper.user is shared state, so it is put back whatever the assertions do.
        try {
            AppHelper.user = expiringIn(0.5)
            // 0 days left still counts as subscribed because it is the last day, while -1 does
            // not, and neither does a user with no expiry.
            assertTrue(AppHelper.hasSubscription())
            AppHelper.user = expiringIn(-0.5)
            assertFalse(AppHelper.hasSubscription())
            AppHelper.user = User()
            assertFalse(AppHelper.hasSubscription())
        } finally {
            AppHelper.user = before
        }
    }

    @Test
    fun dashboardRowAsksForTheNextPageAtItsEndUntilAnEmptyPage() {
        val context = RuntimeEnvironment.getApplication()
        // Each item is 40 px wide in a 100 px row, so four items overflow the row and each 20 px
        // scroll moves toward its end.
        val row = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        row.layoutManager = layoutManager
        val items = ArrayList(List(4) { "v$it" })
        row.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(40, 10) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = items.size
        }
        val asked = ArrayList<Int>()
        // The helper is given the same list the adapter counts and reports the page number it
        // wants through onNewPageCallBack.
        val pager = BasePaginationHelper(items, row, NestedScrollView(context), layoutManager)
        pager.onNewPageCallBack = { asked += it }
        fun layOut() {
            row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
            row.layout(0, 0, 100, 10)
        }
        layOut()
        row.scrollBy(20, 0) // page 2 is still loading: not asked twice
        assertEquals(listOf(2), asked)
        // A failed page can be asked for again, so the next scroll repeats page 2 instead of
        // moving on.
        pager.setFailureResponse(IOException("offline"))
        row.scrollBy(20, 0)
        assertEquals(listOf(2, 2), asked)
        // Two more items arrive, so the row is laid out again before scrolling, and the next
        // request is page 3.
        pager.setSuccessResponse(true, listOf("v4", "v5"))
        layOut()
        row.scrollBy(20, 0)
        assertEquals(listOf(2, 2, 3), asked)
        pager.setSuccessResponse(true, emptyList()) // the last page
        row.scrollBy(20, 0)
        // Once a page comes back empty, scrolling asks for nothing more.
        assertEquals(listOf(2, 2, 3), asked)
        // Six items show that the helper appended the pages into the list it was handed.
        assertEquals(6, items.size)
    }
}
