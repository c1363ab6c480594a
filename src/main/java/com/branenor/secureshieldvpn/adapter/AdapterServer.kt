/*
 * Binds each server of a list set through setupData() to an item_server row, and saves the tapped
 * one as the current server in PrefsUtils before closing the screen. The highlighted row is worked
 * out again from PrefsUtils on every bind, so the highlight follows the saved choice and not any
 * state in the adapter.
 */
package com.branenor.secureshieldvpn.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branenor.secureshieldvpn.R
import com.branenor.secureshieldvpn.databinding.ItemServerBinding
import com.branenor.secureshieldvpn.model.ItemServerItem
import com.branenor.secureshieldvpn.utils.PrefsUtils
import com.bumptech.glide.Glide

/**
 * Rows of item_server: flag, name, the current server marked. A tap makes that server the current one
 * and finishes the list with RESULT_OK.
 */
class AdapterServer : RecyclerView.Adapter<AdapterServer.ViewHolder>() {
    private val list = ArrayList<ItemServerItem>()

    class ViewHolder(val binding: ItemServerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list and redraws every row. An empty list shows no rows.
     */
    fun setupData(data: List<ItemServerItem>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemServerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // containServers() is checked first because reading servers with none saved fails.
        // Data-class equality means all five fields must match.
        val current = PrefsUtils.containServers() && PrefsUtils.servers == item
        holder.binding.name.text = item.name
        holder.binding.backgroundLayout.setBackgroundResource(
            if (current) R.drawable.background_server_on else R.drawable.background_server
        )
        Glide.with(holder.itemView).asBitmap().load(item.flag).into(holder.binding.flag)
        holder.itemView.setOnClickListener {
            PrefsUtils.servers = item
            val activity = it.context as Activity
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
