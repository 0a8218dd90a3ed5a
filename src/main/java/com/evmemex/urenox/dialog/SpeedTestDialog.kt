package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogSpeedTestBinding
import com.evmemex.urenox.network.ResponseHandler
import com.evmemex.urenox.network.RetroClient
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Measures the download speed from the app's own server: a file is fetched from the host the API
 * calls go to, and its size over the time taken is shown in Mbps, or in kbps below 1 Mbps. The test
 * starts when the dialog opens; Test again repeats it.
 */
class SpeedTestDialog : BaseDialog(), View.OnClickListener {

    private var _binding: DialogSpeedTestBinding? = null
    private val binding get() = _binding!!

    companion object {
        private const val TEST_FILE = "/media/speed-test.bin"

        fun newInstance() = SpeedTestDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSpeedTestBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnStart.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        startTest()
    }

    override fun onClick(v: View?) {
        if (v == binding.btnClose) {
            dismiss()
        } else if (v == binding.btnStart) {
            startTest()
        }
    }

    /**
     * Test again is disabled while a test runs. The test stops with the dialog's view.
     */
    private fun startTest() {
        binding.btnStart.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        binding.txtSpeed.text = getString(R.string.please_wait)
        viewLifecycleOwner.lifecycleScope.launch {
            val text = try {
                val mbps = withContext(Dispatchers.IO) { measure() }
                if (mbps < 1) String.format(Locale.US, "%.2f kbps", mbps * 1000)
                else String.format(Locale.US, "%.2f Mbps", mbps)
            } catch (e: IOException) {
                ResponseHandler.handleErrorResponse(e)
            }
            binding.txtSpeed.text = text
            binding.progressBar.visibility = View.GONE
            binding.btnStart.isEnabled = true
        }
    }

    /**
     * Megabits per second over the whole request. The file's address is the test path on the host
     * of any API request, so it follows the server the app is pointed at.
     */
    private fun measure(): Double {
        val url = RetroClient.apiService.syncData().request().url.resolve(TEST_FILE)!!
        val start = System.nanoTime()
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val bytes = response.body?.bytes()?.size ?: 0
            val seconds = (System.nanoTime() - start) / 1e9
            return bytes * 8 / seconds / 1_000_000
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
