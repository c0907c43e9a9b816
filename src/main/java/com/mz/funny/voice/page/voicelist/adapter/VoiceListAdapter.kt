/*
 * Backs a RecyclerView of VoicePacketBean rows and tracks which row is playing. A row click
 * records playPosition, sets playReady, rebinds every row and then calls the play listener. Later
 * progress, ready and collect updates are sent as typed payloads, so onBindViewHolder redraws only
 * the progress bar, the play-status control or the favorite icon. Share, favorite and ringtone
 * clicks go to callbacks registered through setListener's builder.
 */
package com.mz.funny.voice.page.voicelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutVoiceaItemBinding
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean
import com.mz.funny.voice.utils.getIntColor

class VoiceListAdapter : RecyclerView.Adapter<VoiceListViewHolder>() {

	/**
	 * 数据集
	 */
	private val voicePacketList = mutableListOf<VoicePacketBean>()

	//小于0为无播放
	private var playPosition: Int = -1
	/**
	 * 是否准备播放 ？ 开始刷新 ： 停止刷新
	 */
	private var playReady = false

	/**
	 * Copies the elements into the adapter's own list, so later additions or removals in the
	 * caller's list are not seen until setData runs again.
	 */
	fun setData(list: List<VoicePacketBean>) {
		voicePacketList.clear()
		voicePacketList.addAll(list)
		this.notifyDataSetChanged()
	}

	/**
	 * 刷新播放进度
	 */
	fun updatePlayProgress(playProgress: Int) {
		// Sends an Int payload to the playing row; the payload bind writes it into the progress
		// bar and, on the first one after a click, switches the control to status 1.
		notifyItemChanged(playPosition, playProgress)
	}

	/**
	 * 准备播放
	 *
	 * @param ready ？准备播放
	 * ：停止播放
	 */
	fun updatePlayReady(ready: Boolean) {
		// The Boolean payload becomes playReady in the payload bind and sets the playing row's
		// control to status 0.
		notifyItemChanged(playPosition, ready)
	}

	/**
	 * 收藏或取消该语音
	 */
	fun updateCollectState(position: Int, collect: Boolean) {
		// Changes the shared bean and sends a "collect" payload so only the favorite icon is
		// redrawn; position must lie within the current list.
		val voicePacketBean = voicePacketList[position]
		voicePacketBean.collectState = if (collect) 1 else 0
		notifyItemChanged(position, "collect")
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceListViewHolder {
		val itemBinding = LayoutVoiceaItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent, false)
		return VoiceListViewHolder(itemBinding)
	}

	override fun onBindViewHolder(holder: VoiceListViewHolder,
	                              position: Int,
	                              payloads: MutableList<Any>) {
		// With no payload, super forwards to the two-argument bind below for a full redraw. Only
		// the first payload is read, and its type picks the partial update.
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads)
		} else if (payloads[0] is Int) {
			val progress = payloads[0] as Int
			holder.itemBinding.progressVoicePacketPlay.progress = progress
			// playReady is still true right after a row click, so the first progress tick clears
			// it and swaps the control from status -1 to status 1.
			if (playReady) {
				playReady = false
				//恢复播放按钮
				holder.itemBinding.playStatusControl.setPlayStatus(1)
			}
		} else if (payloads[0] is String) {
			val payload = payloads[0] as String
			//单独刷新部分区域
			val voicePacketBean = voicePacketList[position]
			// Other strings, such as the "share" payload sent on a share click, redraw nothing
			// here.
			if (payload == "collect") {
				//单独刷新收藏图标
				if (voicePacketBean.collectState == 1) {
					holder.itemBinding.imageFavorite.setImageResource(R.drawable.ic_favorite_select)
				} else {
					holder.itemBinding.imageFavorite.setImageResource(R.drawable.ic_favorite_unselect)
				}
			}
		} else if (payloads[0] is Boolean) {
			playReady = payloads[0] as Boolean
			//设置准备作废、播放或者暂停按钮
			holder.itemBinding.playStatusControl.setPlayStatus(0)
		}
	}

	override fun onBindViewHolder(holder: VoiceListViewHolder, position: Int) {
		val voicePacketBean = voicePacketList[position]
		//正在处理播放的按钮状态
		if (playPosition != position) {
			holder.itemBinding.progressVoicePacketPlay.visibility = View.GONE
			holder.itemBinding.textName.isSelected = false
			holder.itemBinding.textName.setTextColor(getIntColor(R.color.color_333333))
			holder.itemBinding.playStatusControl.setPlayStatus(0)
		} else {
			holder.itemBinding.textName.setTextColor(getIntColor(R.color.colorAccent))
			holder.itemBinding.progressVoicePacketPlay.visibility = View.VISIBLE
			holder.itemBinding.textName.isSelected = true
			//设置准备作废还是播放按钮
			if (playReady) {
				holder.itemBinding.playStatusControl.setPlayStatus(-1)
			} else {
				holder.itemBinding.playStatusControl.setPlayStatus(0)
			}
		}
		//设置UI
		holder.itemBinding.textName.text = voicePacketBean.name
		if (voicePacketBean.collectState == 1) {
			holder.itemBinding.imageFavorite.setImageResource(R.drawable.ic_favorite_select)
		} else {
			holder.itemBinding.imageFavorite.setImageResource(R.drawable.ic_favorite_unselect)
		}
		//分享按钮
		holder.itemBinding.imageShare.setOnClickListener {
			//触发分享界面
			notifyItemChanged(position, "share")
			// mListener is lateinit, so each click checks isInitialized and does nothing until
			// setListener has run.
			if (::mListener.isInitialized) {
				mListener.mSelectShareCallbackAction?.invoke(voicePacketBean)
			}
		}
		holder.itemBinding.imageFavorite.setOnClickListener {
			//收藏或取消
			if (::mListener.isInitialized) {
				// position is the one captured when this row was bound, which the callback can
				// pass on to updateCollectState.
				mListener.mSelectCollectCallbackAction?.invoke(position, voicePacketBean)
			}
		}
		holder.itemBinding.imageRing.setOnClickListener {
			//回调外部设置应用铃声
			if (::mListener.isInitialized) {
				mListener.mSelectRingToneAction?.invoke(voicePacketBean)
			}
		}
		//播放事件
		holder.itemView.setOnClickListener {
			// Marks this row as playing and rebinds every row, so the previously playing row loses
			// its highlight and progress bar.
			playPosition = position
			playReady = true
			notifyDataSetChanged()
			if (::mListener.isInitialized) {
				mListener.mSelectPlayCallbackAction?.invoke(voicePacketBean)
			}
		}
	}

	private lateinit var mListener: ListenerBuilder

	fun setListener(listenerBuilder: ListenerBuilder.() -> Unit) {
		// Each call builds a fresh ListenerBuilder, so callbacks from an earlier setListener call
		// are dropped.
		mListener = ListenerBuilder().apply(listenerBuilder)
	}

	class ListenerBuilder{
		internal var mSelectPlayCallbackAction : ((VoicePacketBean) -> Unit)? = null

		internal var mSelectCollectCallbackAction : ((Int, VoicePacketBean) -> Unit)? = null

		internal var mSelectShareCallbackAction : ((VoicePacketBean) -> Unit)? = null

		internal var mSelectRingToneAction : ((VoicePacketBean) -> Unit)? = null

		fun onSelectCollectCallback(action: ((Int, VoicePacketBean) -> Unit)){
			mSelectCollectCallbackAction = action
		}

		fun onSelectShareCallback(action : ((VoicePacketBean) -> Unit)){
            mSelectShareCallbackAction = action
		}

		fun onSelectPlayCallback(action : ((VoicePacketBean) -> Unit)){
			mSelectPlayCallbackAction = action
		}


		fun onSelectRingToneCallback(action : ((VoicePacketBean) -> Unit)){
			mSelectRingToneAction = action
		}
	}

	override fun getItemCount(): Int {
		return voicePacketList.size
	}
}
