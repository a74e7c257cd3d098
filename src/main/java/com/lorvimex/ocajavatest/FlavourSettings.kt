/*
 * Declares a single query telling callers whether the build counts as pro.
 */
package com.lorvimex.ocajavatest

interface FlavourSettings {

	fun isPro(): Boolean
}
