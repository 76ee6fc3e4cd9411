/*
 * Base for screen view models that keeps one state value of type S, runs Rx streams off the main
 * thread with results delivered on it, and forwards navigation to a Cicerone Router. State lives
 * in an AtomicReference read through `state`; updateState swaps it with compare-and-set and then
 * posts it to stateLiveData for the screen to observe. Every execute overload ends in one of three
 * receiver forms, each of which logs errors through recordCrash and adds its subscription to
 * disposables, which onCleared disposes.
 */
package com.peltalia.leto.features.core.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.api.NetworkErrorCode
import com.peltalia.leto.features.core.api.NetworkException
import com.peltalia.leto.utils.recordCrash
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen

abstract class BaseViewModel<S : BaseState>(initialState: S, private val router: Router) :
    ViewModel() {

    private val stateLiveData: MutableLiveData<S> = MutableLiveData(initialState)
    /**
     * Holds every subscription made through execute; once onCleared disposes it, anything added
     * later is disposed as soon as it is added.
     */
    val disposables = CompositeDisposable()

    val state: S
        get() = atomicState.get()

    /**
     * Source of truth for state; stateLiveData only mirrors it after each updateState.
     */
    private val atomicState = AtomicReference(initialState)

    fun backTo(screen: Screen): Unit = router.backTo(screen)

    /**
     * Subscribes on scheduler, io by default, and observes on the main thread, so every callback
     * runs there; the two optional hooks run only when given.
     */
    internal fun <T> Observable<T>.execute(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        doOnSubscribe: (() -> Unit)? = null,
        doAfterTerminate: (() -> Unit)? = null,
        scheduler: Scheduler = Schedulers.io(),
    ): Disposable =
        this.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { doOnSubscribe?.invoke() }
            .doAfterTerminate { doAfterTerminate?.invoke() }
            .subscribe({ onNext(it) }, { recordCrash(it); onError(it) }, { onComplete() })
            .addTo(disposables)

    internal fun <T> Single<T>.execute(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        doOnSubscribe: (() -> Unit)? = null,
        doAfterTerminate: (() -> Unit)? = null,
        scheduler: Scheduler = Schedulers.io(),
    ): Disposable =
        this.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { doOnSubscribe?.invoke() }
            .doAfterTerminate { doAfterTerminate?.invoke() }
            .subscribe({ onSuccess(it) }, { recordCrash(it); onError(it) })
            .addTo(disposables)

    /**
     * Unlike the other forms this returns nothing, and onError always receives a NetworkException.
     */
    protected fun Completable.execute(
        onSuccess: () -> Unit,
        onError: (NetworkException) -> Unit,
        doOnSubscribe: (() -> Unit)? = null,
        doAfterTerminate: (() -> Unit)? = null,
        scheduler: Scheduler = Schedulers.io()
    ) {
        this.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { doOnSubscribe?.invoke() }
            .doAfterTerminate { doAfterTerminate?.invoke() }
            .subscribe({ onSuccess() }, { e ->
                recordCrash(e)
                if (e is NetworkException) {
                    onError(e)
                } else {
                    // Any other error is wrapped with a code derived from it, so callers handle
                    // every failure the same way.
                    onError(NetworkException(NetworkErrorCode.fromThrowable(e)))
                }
            }).addTo(disposables)
    }

    // Receiver-less forms the screens call, named after the stream they take. A Single passed
    // without names goes to the first one (success and error callbacks).
    internal fun <T> execute(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        single.execute(onSuccess, onError)

    /**
     * Only onComplete reaches the subscriber; by default it falls back to nextAction and then to
     * onSuccess, so passing only onSuccess still receives the value. The subscribe scheduler is
     * scheduler, which defaults to subscribeOn.
     */
    protected fun <T> execute(
        single: SingleSource<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit,
        nextAction: (T) -> Unit = onSuccess, onComplete: (T) -> Unit = nextAction,
        subscribeOn: Scheduler = Schedulers.io(), scheduler: Scheduler = subscribeOn
    ): Disposable = Single.wrap(single).execute(onComplete, onError, scheduler = scheduler)

    protected fun <T> execute(
        action: SingleSource<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit,
        onStart: (() -> Unit)? = null, onFinish: (() -> Unit)? = null, executeScheduler: Scheduler = Schedulers.io()
    ): Disposable = Single.wrap(action).execute(onSuccess, onError, onStart, onFinish, executeScheduler)

    protected fun <T> execute(
        observable: Observable<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit = {}
    ): Disposable = observable.execute(onSuccess, onError, onComplete)

    /**
     * Wraps any ObservableSource as an Observable and lets the caller choose the subscribe
     * scheduler.
     */
    protected fun <T> execute(
        completable: ObservableSource<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit,
        onComplete: () -> Unit, executeScheduler: Scheduler = Schedulers.io()
    ): Disposable = Observable.wrap(completable).execute(onNext, onError, onComplete, scheduler = executeScheduler)

    /**
     * onError can take the NetworkException the Completable form passes, since every
     * NetworkException is a Throwable.
     */
    protected fun execute(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        completable.execute(onComplete, onError)

    fun navigateTo(screen: Screen): Unit = router.navigateTo(screen)

    open fun navigateToMainScreen(): Unit = router.finishChain()

    open fun onBackPressed(): Unit = router.exit()

    /**
     * Disposing first stops stream callbacks from running after the ViewModel is cleared.
     */
    override fun onCleared(): Unit = disposables.dispose().also { super.onCleared() }

    fun stateLiveData(): LiveData<S> = stateLiveData

    /**
     * function receives the current state as both receiver and argument and returns the next one;
     * it may run more than once, because when two threads update at once the loser rereads and
     * applies its function to the winner's result.
     */
    open fun updateState(function: S.(S) -> S) {
        var newState: S
        do {
            val state = this.state
            newState = function(state, state)
        } while (!atomicState.compareAndSet(state, newState))
        // Posts whatever atomicState holds now, which may already include a later update;
        // postValue delivers on the main thread.
        synchronized(stateLiveData) { stateLiveData.postValue(atomicState.get()) }
    }
}
