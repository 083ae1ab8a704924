/*
 * Binds each video item to a full page that holds the video view and pads it at the bottom by an
 * inset chosen per item. Binding a position also queues an image preload for that item's URL. When
 * the page leaves the window, that same URL's task is removed. The holder keeps its last bound
 * position so the detach callback can find the item again.
 */
package com.teldalix.diaozk.feature.video.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldalix.diaozk.R
import app.ui.binding.VideoDetailItemBinding
import playermode.PlayerModeHelper
import preload.ImagePreloader
import video.repository.VideoRepository

class VideoDetailAdapter(private val dataList: List<VideoItemBean>, private val repository: VideoRepository) : RecyclerView.Adapter<VideoDetailAdapter.VideoDetailViewHolder>() {
    override fun onBindViewHolder(holder: VideoDetailViewHolder, position: Int) {
        val bean = dataList[position]
        // Stored because onViewDetachedFromWindow gets only the holder and needs the bean for the
        // same position to cancel its preload.
        holder.itemPosition = position
        ImagePreloader.getInstance(holder.itemView.context).addPreloadTask(bean.url,position)
        // 设置在视频数据底部
        holder.binding.container.setPadding(0,0,0,PlayerModeHelper.bottomInset(bean))
        // The whole list is passed along with the current bean, not just the single item.
        holder.binding.videoHolder.bindData(dataList,bean,repository)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_detail_item_layout, parent, false)
        return VideoDetailViewHolder(view)
    }

    inner class VideoDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = VideoDetailItemBinding.bind(itemView)
        var itemPosition = 0

        init {
            // Tagging the item view with its holder lets code that only has the view get back to
            // the holder and its binding.
            itemView.tag = this
        }
    }

    override fun onViewDetachedFromWindow(holder: VideoDetailViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val bean = dataList[holder.itemPosition]
        ImagePreloader.getInstance(holder.itemView.context).removePreloadTask(bean.url)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
