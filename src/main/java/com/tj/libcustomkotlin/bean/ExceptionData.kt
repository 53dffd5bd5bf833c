package com.tj.libcustomkotlin.bean

/**
 * A failed or empty request as a view model reports it: a code the screen tells cases apart by,
 * a message and the cause, if any.
 */
class ExceptionData(val code: String, val message: String, val throwable: Throwable?) {

    companion object {
        /**
         * An ExceptionData with only a code.
         */
        @JvmStatic
        fun createExceptionData(code: String): ExceptionData = ExceptionData(code, "", null)
    }
}
