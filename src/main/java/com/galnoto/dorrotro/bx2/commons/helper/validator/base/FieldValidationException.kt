package com.galnoto.dorrotro.bx2.commons.helper.validator.base

/**
 * Generic validation exception to be thrown in case of invalid field content.
 */
class FieldValidationException(message: String, val view: ValidatableInput) : Exception(message)
