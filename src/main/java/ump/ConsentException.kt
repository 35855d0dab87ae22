package ump

// A failure of the consent flow; code 1 is an internal error, 2 a failed request, 4 a timeout.
class ConsentException(val code: Int, cause: Throwable?, message: String) : Exception(message, cause) {
    constructor(code: Int, message: String) : this(code, null, message)

    /**
     * Carries the code and the message given at construction.
     */
    fun toFormError() = FormError(code, message)
}
