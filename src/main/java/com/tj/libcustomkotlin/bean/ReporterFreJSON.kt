/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.tj.libcustomkotlin.bean

class ReporterFreJSON
