package ump

// The error a form listener is told.
class FormError(val errorCode: Int, val message: String?)
