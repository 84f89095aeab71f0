/*
 * Cycles the loading screen's searching messages, one per run of kind 1.
 */
package loading

import com.calnelia.bataxi.android.screens.loading.AndroidLoadingView

class LoadingTextRunnable(
        private val view: AndroidLoadingView,
        private val kind: Int
    ) : Runnable {

    override fun run() {
        // Kind 0 only posts a kind 1 copy to messageView, so the update runs from that view's
        // queue.
        when (kind) {
            // Posts the message update to the message view.
            0 -> view.messageView.post(LoadingTextRunnable(view, 1))
            else -> {
                // With three messages, index 2 shows the third and wraps back to 0; restartTimeout
                // is then called.
                view.messageView.setText(view.searchingMessages[view.messageIndex])
                view.messageIndex = if (view.messageIndex >= view.searchingMessages.size - 1)
                    0 else view.messageIndex + 1
                view.restartTimeout()
            }
        }
    }
}
