/*
 * Shows a list of ActivationInfo.Value entries in a spinner, with the platform's simple spinner
 * layouts for both the closed view and the drop-down rows. Each row shows the value's toString().
 */
package app

import android.app.Activity as HostActivity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirero.android.models.ActivationInfo

class ActivationValueAdapter(private val host: HostActivity, val values: List<ActivationInfo.Value>) : BaseAdapter() {

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): Any {
        return values[position]
    }

    /**
     * The list position doubles as the row id, so ids only stay stable while the list keeps its
     * order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each call inflates a new simple_spinner_dropdown_item without reusing convertView, then puts
     * values[position].toString() into its text1 view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = host
        val inflater = context.layoutInflater
        val v = inflater.inflate(
            android.R.layout.simple_spinner_dropdown_item,
            parent,
            false
        )
        val target = v.findViewById<View>(android.R.id.text1) as TextView
        target.text = values[position].toString()
        return v
    }

    /**
     * Same as getDropDownView but with simple_spinner_item, which is the layout shown while the
     * spinner is closed.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = host
        val inflater = context.layoutInflater
        val v = inflater.inflate(
            android.R.layout.simple_spinner_item,
            parent,
            false
        )
        val target = v.findViewById<View>(android.R.id.text1) as TextView
        target.text = values[position].toString()
        return v
    }
}
