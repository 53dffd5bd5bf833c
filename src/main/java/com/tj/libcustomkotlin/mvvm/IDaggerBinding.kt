/*
 * Declares a single no-argument registerDagger hook for implementing types to provide.
 */
package com.tj.libcustomkotlin.mvvm

interface IDaggerBinding {
    fun registerDagger()
}
