/*
 * Exposes the running Application instance statically to code that holds no Context.
 */
package app.pellerex.android

import android.app.Application
import android.content.Context

class VATCalculatorApplication : Application() {

    companion object {
        private var instance: VATCalculatorApplication? = null

        /**
         * Throws NullPointerException if called before Android constructs this Application.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
        }

        fun get(): Application {
            return instance!!
        }
    }

    init {
        instance = this
    }

}
