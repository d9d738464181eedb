/*
 * Stand-in for the VAT rates server (AppSettings.apiUrl), which can't be reached here: serves
 * rates.json (CountryRates' fields) at /rates.json on 127.0.0.1, on the JDK's own HTTP server.
 */
package ratesserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class RatesServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** How many times the rates were downloaded. */
    var downloads = 0
        private set

    val url get() = "http://127.0.0.1:${server.address.port}/rates.json"

    init {
        val rates = RatesServer::class.java.getResource("/rates.json")!!.readBytes()
        server.createContext("/rates.json") { exchange ->
            downloads++
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, rates.size.toLong())
            exchange.responseBody.use { it.write(rates) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
