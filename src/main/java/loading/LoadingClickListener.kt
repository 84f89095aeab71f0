/*
 * Forwards clicks to function; both kind branches make the same call, so kind changes nothing.
 */
package loading

import android.view.View

class LoadingClickListener(
        private val function: () -> Unit,
        private val kind: Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) = when (kind) {
        // onClick callback
        0 -> function()
        // onLogout callback
        else -> function()
    }
}
