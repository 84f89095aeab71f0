/*
 * Shows the log-out popup on render, and once the view is ready, wires the positive click to the
 * log-out flow. Both methods cast the view to ILoggingOutView, so any other view type throws
 * ClassCastException.
 */
package com.calnelia.bataxi.android.screens.logging_out

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService
import com.calnelia.bataxi.application.Presenter
import com.calnelia.bataxi.domain.values.Nothing
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LoggingOutPresenter : Presenter<Any>() {

    @Inject lateinit var logOutService: LogOutService
    val events: PublishSubject<Nothing> = PublishSubject.create()

    override fun render(view: Any) {
        val loggingOutView = view as ILoggingOutView
        loggingOutView.show()
    }

    override fun onViewReady(view: Any) {
        val loggingOutView = view as ILoggingOutView
        // The order is log out, dismiss, then emit; a PublishSubject reaches only the subscribers
        // present at that moment.
        loggingOutView.setOnPositiveClick {
            logOutService.logOut()
            loggingOutView.dismiss()
            events.onNext(Nothing.INSTANCE)
        }
    }
}
