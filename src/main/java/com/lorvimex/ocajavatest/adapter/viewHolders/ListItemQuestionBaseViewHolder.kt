/*
 * Base for question-list view holders, each binding one row's untyped payload through show.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class ListItemQuestionBaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun show(data: Any)

}
