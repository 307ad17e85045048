package com.galnoto.dorrotro.bx2.commons.helper.validator.base

/** A form field that a validator reads and marks. */
interface ValidatableInput {
    fun getText(): String?
    fun setErrorMsg(message: String?)
    fun clearError()
}
