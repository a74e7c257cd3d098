/*
 * Holds one achievement's image id, name, description and open flag, sorts open achievements
 * first, and converts to and from a Bundle.
 */
package com.lorvimex.ocajavatest.achievements.models

import android.os.Bundle

class Achievement(var imageId: String = "",
                  var name: String = "",
                  var description: String = "",
                  var isOpen: Boolean = false
) : Comparable<Achievement> {

    /**
     * Only the open flag decides order. Two open or two closed achievements give 0, so a stable
     * sort keeps their existing order.
     */
    override fun compareTo(other: Achievement): Int = when {
        isOpen == other.isOpen -> 0
        isOpen && other.isOpen.not() -> -1
        else -> 1
    }

    fun packBundle(): Bundle {
        val bundle = Bundle()

        bundle.putString("ImageId", imageId)
        bundle.putString("Name", name)
        bundle.putString("Description", description)

        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle): Achievement {
            val imageId: String = bundle.getString("ImageId")
            val name: String = bundle.getString("Name")
            val description: String = bundle.getString("Description")

            // isOpen is not stored in the bundle, so it takes its default of false here.
            return Achievement(imageId, name, description)
        }
    }
}
