package app.pellerex.android.util.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands a value on only when it differs from the last one handed on, and delivers each such value
 * once: an observer that becomes active again is not given it a second time.
 */
open class SingleLiveEventEmitOnDifferent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private var emitted = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    // postValue ends here too, on the main thread.
    override fun setValue(value: T) {
        if (emitted && value == getValue()) return
        emitted = true
        pending.set(true)
        super.setValue(value)
    }
}
