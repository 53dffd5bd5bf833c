/*
 * Declares an extension function create on CacheManager whose body does nothing.
 */
package com.tj.libcustomkotlin.cache

fun CacheManager.create() {

}
