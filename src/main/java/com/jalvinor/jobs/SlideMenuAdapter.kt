/*
 * Supplies the drawer list with one row per TitledItem and passes row clicks to the listener given
 * at construction. Selection is stored on the items, so setSelectedPosition marks one index and
 * refreshes the list. getView then copies each item's title, selection and visibility into a
 * recycled row.
 */
package com.jalvinor.jobs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalvinor.R
import com.jalvinor.customview.textview.CFTextViewRobotRegular
import com.jalvinor.model.TitledItem

class SlideMenuAdapter(private val items: ArrayList<TitledItem>,private val listener: SlideMenuListItemInterface) : BaseAdapter() {

    interface SlideMenuListItemInterface {
        fun onSlideMenuItemClick(item: TitledItem, position: Int)
    }

    private class ViewHolder(val rootView: View)

    init {
        /**
         * Position 0 starts selected; an empty list leaves nothing marked.
         */
        setSelectedPosition(0)
    }

    fun setSelectedPosition(position: Int) {
        // An out-of-range position clears every item, since no index matches.
        for(i in items.indices) {
            items[i].setSelected(i == position)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.raw_slide_menu_listing, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // A recycled row carries the ViewHolder set in its tag when it was first inflated.
            viewHolder = convertView.tag as ViewHolder
        }
        val textView = viewHolder.rootView.findViewById<CFTextViewRobotRegular>(R.id.name) as CFTextViewRobotRegular
        textView.text = items[position].getTitle()
        textView.isSelected = items[position].isSelected
        // Visibility enables the row and its text; the selected state above stays.
        viewHolder.rootView.isEnabled = items[position].isVisible
        textView.isEnabled = items[position].isVisible
        // The listener is set again on every bind, so a recycled row reports its current item and
        // position.
        viewHolder.rootView.setOnClickListener({
            listener.onSlideMenuItemClick(items[position],position)
        })
        return view
    }
}
