/*
 * Lists float-window voice clips and plays one after a delay when its row is tapped. A tap stops
 * any current sound and cancels the pending job. It then notifies the countdown listener, waits
 * the stored delay on a background coroutine and plays the row's local path on the main thread.
 * The adapter keeps one shared job and the playing position. Each holder reports clicks and
 * playback end through a PlayingPositionListener, which updates that position on the main thread
 * and redraws all rows.
 */
package com.mz.funny.voice.common.floatwindow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.ItemFloatWindowVoiceBinding
import com.mz.funny.voice.init.App
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.OnSoundPlayListener
import com.mz.funny.voice.utils.SoundPlayerUtils
import com.mz.funny.voice.utils.formatTimeWithMinuteAndSecond
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatWindowAdapter(val listener: MaxFloatWindowDelegate.CountdownListener) :
    RecyclerView.Adapter<FloatWindowAdapter.VoiceViewHolder>() {

    private val dataList = LinkedList<FloatModel>()
    /**
     * Read once when the adapter is built and handed to each holder, so later preference changes
     * don't reach an existing adapter.
     */
    private var countdownTime: Int = PreRepository(App.app).delayTimeInSecond
    /**
     * -1 matches no row, so no row shows the pause icon.
     */
    internal var currentPlayingPosition = -1
    /**
     * Shared by all holders, so a tap on any row can cancel another row's pending playback.
     */
    private var job: Job? = null
    fun setData(list: List<FloatModel>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }


    inner class VoiceViewHolder(val binding: ItemFloatWindowVoiceBinding, val countdownTime: Int,val listener: MaxFloatWindowDelegate.CountdownListener,val positionListener:PlayingPositionListener) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                SoundPlayerUtils.stopMusic()
                // Only the latest tap's delayed playback survives: tapping row 2 and then row 5
                // within the countdown plays only row 5's clip.
                job?.cancel()
                listener.countdownStart()
                // Wait for the configured countdown, then play the clip stored in the tag when tapped
                val path = binding.tvVoice.tag as String
                job = GlobalScope.launch(Dispatchers.IO) {
                    positionListener.click(adapterPosition)
                    // With countdownTime 3 this waits 3000 ms; a value of 0 plays almost at once.
                    delay(countdownTime * 1000L)
                    withContext(Dispatchers.Main) {
                        HLog.e("FloatWindowAdapter", "click $path")
                        SoundPlayerUtils.playMusic(path,
                            object : OnSoundPlayListener {
                                // Error and completion both clear the countdown view and the
                                // playing position, so the row's icon returns to play.
                                override fun onError() {
                                    listener.resetCountdownView()
                                    positionListener.reset()
                                }

                                override fun onComplete() {
                                    listener.resetCountdownView()
                                    positionListener.reset()
                                }

                                override fun onStart(duration: Long) {}

                                override fun onPlayRemainDuration(time: Long) {}

                            }
                        )
                    }
                }
            }

        }

        fun bind(info: FloatModel,isPlaying:Boolean) {
            // Falls back to mName when mVoiceName is empty.
            binding.tvVoice.text = if (info.mVoiceName.isNotEmpty()) info.mVoiceName else info.mName
            binding.tvDuration.text = formatTimeWithMinuteAndSecond(info.voiceTime)
            // The click handler reads the path from this tag, so bind must run before a tap can
            // play anything.
            binding.tvVoice.tag = info.localPath
            if (isPlaying){
                binding.imgIc.setImageResource(R.drawable.icon_float_pause)
            }else{
                binding.imgIc.setImageResource(R.drawable.icon_float_play)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val binding =
            ItemFloatWindowVoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoiceViewHolder(binding,countdownTime,listener,object :PlayingPositionListener{
            override fun click(position: Int) {
                // Posted to Main because click is called from the IO coroutine, and adapter state
                // and notifications belong on the UI thread.
                GlobalScope.launch(Dispatchers.Main){
                    currentPlayingPosition = position
                    // A full refresh redraws the old and new rows' icons.
                    notifyDataSetChanged()
                }
            }
            override fun reset() {
                GlobalScope.launch(Dispatchers.Main){
                    currentPlayingPosition = -1
                    notifyDataSetChanged()
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        // Only the row whose position equals currentPlayingPosition shows the pause icon.
        holder.bind(dataList[position], currentPlayingPosition == position)
    }

    interface PlayingPositionListener{
        fun click(position: Int)
        fun reset()
    }
}
