package com.eldalix.app.core.statemanagement.state

/**
 * Base app state. This defines the base implementation for the app state.
 * In addition to this. the base state also defines the menthods to add
 * and remove observers of the state and to notrify them when the state changes.
 */
abstract class BaseAppState : Observable<State> {

    private val observers = mutableMapOf<Int, Observer<out State>>()

    /**
     * Since each state type can have its own set of subscribers/observers,
     * we should define the methods below in base state
     * so the reducer can call the respective methods of each state type
     * with no knowledge of the state type
     */
    override fun addObserver(observer: Observer<out State>): Int {
        // The key is the observer's hashCode, so adding the same observer twice keeps one entry,
        // and two observers with equal hash codes replace each other.
        val key = observer.hashCode()
        observers[key] = observer
        return key
    }

    override fun removeObserver(observerId: Int) {
        observers.remove(observerId)
    }

    override fun removeAllObserver() {
        observers.clear()
    }

    override fun notifyObservers(state: State) {
        // Any exception from onUpdate is swallowed here, and the observers after the failing one
        // are not notified for this state.
        runCatching {
            observers.forEach { observer ->
                observer.value.onUpdate(state)
            }
        }
    }
}
