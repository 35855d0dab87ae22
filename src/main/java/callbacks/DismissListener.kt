package callbacks

import ump.FormError

// Hears that the consent form was dismissed, with the error if it failed (handed in).
interface DismissListener {
    /**
     * error is null when the form was dismissed without failing.
     */
    fun onConsentFormDismissed(error: FormError?)
}
