package ump

// Hears that the consent form has loaded (handed in).
interface LoadListener {
    /**
     * Given the loaded form's controller.
     */
    fun onConsentFormLoadSuccess(form: ConsentFormController)
}
