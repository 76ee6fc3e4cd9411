/*
 * Relays toast messages from any caller that has this singleton injected to whoever subscribes to
 * messageObservable. A null message becomes a default ToastRichMessage, and subscribers get only
 * messages sent after they subscribe.
 */
package com.peltalia.leto.features.main

import com.peltalia.leto.features.main.models.ToastRichMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityInteractionAssistant @Inject constructor() {

    private val messagesSubject: Subject<ToastRichMessage> = PublishSubject.create()

    val messageObservable: Observable<ToastRichMessage>
        get() = messagesSubject.hide()

    fun showToastMessage(message: ToastRichMessage?) {
        messagesSubject.onNext(message ?: ToastRichMessage())
    }
}
