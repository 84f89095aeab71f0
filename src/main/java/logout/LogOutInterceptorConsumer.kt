/*
 * Handles log-out events for an activity listener, with the kind number picking the role. Kind 0
 * starts waiting for log out, kind 2 reports success through onLoggedOut, and kind 1 and any other
 * kind pass the Throwable to handleLogOutError.
 */
package logout

import com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener
import com.calnelia.bataxi.android.screens.logging_out.LoggingOutView
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

class LogOutInterceptorConsumer(
        private val listener: ActivityWithLogOutInterceptorListener,
        private val kind: Int
    ) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // The hasView check keeps a repeated trigger from attaching a second
                // LoggingOutView and subscribing twice.
                if (!listener.loggingOutPresenter.hasView()) {
                    // Create view to wait for logout.
                    listener.loggingOutPresenter.attachView(LoggingOutView(listener))
                    // Listen for log out completion.
                    val logOutCompleted = listener.loggingOutPresenter.events
                    // The observer sends each event to kind 2 and an error to kind 3, and ignores
                    // completion.
                    val observer = LambdaObserver<Any>(
                        LogOutInterceptorConsumer(listener, 2),
                        LogOutInterceptorConsumer(listener, 3),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                    logOutCompleted.subscribe(observer)
                    // Adding it to the listener's disposables ties the subscription's disposal to
                    // theirs.
                    listener.disposables.add(observer)
                } // Else, already waiting for log out. Ignore.
            }
            1 -> ActivityWithLogOutInterceptorListener.handleLogOutError(listener, t as Throwable)
            2 -> listener.onLoggedOut()
            else -> ActivityWithLogOutInterceptorListener.handleLogOutError(listener, t as Throwable)
        }
    }
}
