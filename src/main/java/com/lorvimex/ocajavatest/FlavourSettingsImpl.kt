/*
 * Reports every caller as pro by always returning true, whatever the context holds.
 */
package com.lorvimex.ocajavatest

import android.content.Context

class FlavourSettingsImpl(
		private val context: Context
) : FlavourSettings {

	override fun isPro(): Boolean {
		return true
	}

}
