package app.lanrito.mpvex

import android.content.Context
import android.widget.Toast

// Shows a message that arrives through a flow; null is none.
fun Context.toastAction(message: String?) {
  if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
