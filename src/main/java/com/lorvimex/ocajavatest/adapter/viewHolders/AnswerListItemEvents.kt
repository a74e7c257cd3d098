/*
 * Callbacks that answer view holders fire with their adapter position on check or uncheck.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

interface AnswerListItemEvents {

    fun onItemSelected(adapterPosition: Int)
    fun onItemUnselected(adapterPosition: Int)
}
