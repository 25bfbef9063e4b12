/*
 * Shows organization names in a list and highlights the row at selectedIndex. It binds each
 * GroupBean's orgName through a view-binding holder.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.databinding.YunfuStudyFormOrgitemBinding

class StudyFormOrgAdapter(context: Context) :
    BaseRecyclerAdapterX<GroupBean>(context) {
    /**
     * Defaults to 0, so the first row is highlighted until a caller changes it.
     */
    var selectedIndex = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            YunfuStudyFormOrgitemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        return OrgHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        val name = (item as GroupBean).orgName
        if (holder is OrgHolder) {
            holder.binding.orgName.text = name
            // A row counts as selected only when its position equals selectedIndex. Selected rows
            // get both the selected view state and the tint color, and every other row gets a
            // fixed text color.
            val isSelected = position == selectedIndex
            holder.binding.orgName.isSelected = isSelected
            if (isSelected) {
                holder.binding.orgName.setTextColor(DefaultBgUtil.getTintColor(context))
            } else {
                holder.binding.orgName.setTextColor(-0x666667)
            }
        }
    }
}
