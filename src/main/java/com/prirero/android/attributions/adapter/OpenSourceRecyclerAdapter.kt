/*
 * Binds each ComponentLicense row to its component's title and reports taps with the component and
 * the row's current adapter position.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.databinding.RowOpenSourceBinding

/** The rows of the licences screen, one component each (its name and version); a tap reports the component. */
class OpenSourceRecyclerAdapter(
    private val componentLicenses: List<ComponentLicense>,
    private val listener: OpenSourceAdapterListener
) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.ViewHolder>() {

    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }

    class ViewHolder(val binding: RowOpenSourceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowOpenSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = componentLicenses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val component = componentLicenses[position].component
        // Empty parts are dropped, so name "lib" with no version shows "lib" without a trailing
        // space.
        holder.binding.title.text = listOf(component.name, component.version).filter { it.isNotEmpty() }.joinToString(" ")
        // The listener is set again on each bind, so a recycled row reports the component it now
        // shows. The position is read at tap time and can be NO_POSITION.
        holder.binding.root.setOnClickListener { listener.onClick(component, holder.bindingAdapterPosition) }
    }
}
