package com.evmemex.urenox

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * Starts stubs/server (node) on a free port of 127.0.0.1 and points the app at it through the
 * app.server.url setting. Call start() from @BeforeClass, so the property is set before the
 * Application starts, and stop() from @AfterClass. Later starts take the first port again: the
 * app keeps its Retrofit and socket, made for that address, from one test class to the next.
 */
object StubServer {
    private var process: Process? = null
    private var port: String? = null
    lateinit var url: String

    fun start(dataFile: File? = null): String {
        // Retrofit hands its answers to the main thread only where it finds Android's VM.
        System.setProperty("java.vm.name", "Dalvik")
        val builder = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true)
        port?.let { builder.environment()["PORT"] = it } ?: builder.environment().remove("PORT")
        dataFile?.let { builder.environment()["DATA_FILE"] = it.absolutePath }
        val started = builder.start()
        val output = started.inputStream.bufferedReader()
        val line = generateSequence { output.readLine() }.first { it.startsWith("listening on ") }
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        process = started
        url = line.removePrefix("listening on ").trim() + "/"
        port = url.trimEnd('/').substringAfterLast(':')
        System.setProperty("app.server.url", url)
        return url
    }

    fun stop() {
        process?.destroy()
        process?.waitFor()
        process = null
    }

    /** GET on the server, for what a test reads back (e.g. /__test/otp). */
    fun get(path: String): String = URL(url + path.removePrefix("/")).readText()
}

/** Runs the main looper, with the clock, until the condition holds (or fails after 15 s). */
fun idleUntil(message: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $message" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
