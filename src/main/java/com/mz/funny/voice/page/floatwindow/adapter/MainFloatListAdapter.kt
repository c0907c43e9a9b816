/*
 * Shows a list of FloatModel sound items in a RecyclerView. Each row has a name, a duration plus
 * creation time, and buttons whose icon and action depend on the current category type. setData
 * replaces the whole list and type, then redraws. setListener installs optional callbacks, and
 * every button checks that mListener is initialized before calling one. Playback goes through
 * SoundPlayerUtils, and playingItem holds the adapter position of the row shown as playing, or -1
 * when none is.
 */
package com.mz.funny.voice.page.floatwindow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutMainFloatListItemBinding
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.utils.OnSoundPlayListener
import com.mz.funny.voice.utils.SoundPlayerUtils
import com.mz.funny.voice.utils.formatTime

class MainFloatListAdapter : RecyclerView.Adapter<MainFloatListVH>() {
    /**
     * Backing data for the rows; setData refills it, and in the collect type a change-button click
     * removes an item from it in place.
     */
    internal val list = mutableListOf<FloatModel>()
    internal var type = FloatCategoryConstant.VOICE_FLOAT_COLLECT
    /**
     * addAll copies the elements into the adapter's own list, so the caller's list object is not
     * kept; notifyDataSetChanged rebinds every row so the new type's button icon applies.
     */
    fun setData(data: List<FloatModel>, type: Int) {
        list.clear()
        list.addAll(data)
        this.type = type
        notifyDataSetChanged()
    }

    internal lateinit var mListener: ListenerBuilder
    /**
     * Each call builds a fresh ListenerBuilder and replaces the previous one; callbacks left unset
     * stay null and are skipped by the ?.invoke calls below.
     */
    fun setListener(listenerBuilder: ListenerBuilder.() -> Unit) {
        mListener = ListenerBuilder().apply(listenerBuilder)
    }

    /**
     * -1 means no row is playing; it is set to a position only in onStart, so a row shows the
     * pause icon only once playback has actually begun.
     */
    var playingItem = -1

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MainFloatListVH {
        return MainFloatListVH(
            LayoutMainFloatListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MainFloatListVH, position: Int) {
        val model = list[position]
        val binding = holder.binding
        // Falls back to mName when mVoiceName is empty.
        binding.textNameLocalItem.text = if (model.mVoiceName.isNotEmpty()) model.mVoiceName
        else model.mName
        binding.textTimeLocalItem.text = "${formatTime(model.voiceTime)}   ${model.fileCreateTime}"
        // Collect shows the collected icon and record shows the edit icon; any other type hides
        // the change button.
        when (this.type) {
            FloatCategoryConstant.VOICE_FLOAT_COLLECT -> {
                binding.btChangeLocalItem.visibility = View.VISIBLE
                binding.btChangeLocalItem.setImageResource(R.drawable.icon_float_collect_success)
            }

            FloatCategoryConstant.VOICE_FLOAT_RECORD -> {
                binding.btChangeLocalItem.visibility = View.VISIBLE
                binding.btChangeLocalItem.setImageResource(R.drawable.icon_float_edit)
            }

            else -> {
                binding.btChangeLocalItem.visibility = View.GONE
            }
        }

        // The icon is set on every bind because holders are reused, so a recycled row could
        // otherwise keep a stale pause icon.
        if (playingItem == position) {
            binding.btPlayLocalItem.setImageResource(R.drawable.icon_float_pause)
        } else {
            binding.btPlayLocalItem.setImageResource(R.drawable.icon_float_play)
        }

        binding.run {
            btRingtoneLocalItem.setOnClickListener {
                if (::mListener.isInitialized) {
                    mListener.mRingToneCallbackAction?.invoke(model, position)
                }
            }
            btShareLocalItem.setOnClickListener {
                if (::mListener.isInitialized) {
                    mListener.mShareCallbackAction?.invoke(model, position)
                }
            }
            btChangeLocalItem.setOnClickListener {
                // In the collect type, the item is dropped from list before the callback runs, and
                // the callback still gets the position captured at bind time; for example, tapping
                // row 2 removes it and passes (model, 2).
                if (type == FloatCategoryConstant.VOICE_FLOAT_COLLECT) {
                    list.remove(model)
                    notifyDataSetChanged()
                }
                if (::mListener.isInitialized) {
                    mListener.mChangeCallbackAction?.invoke(model, position)
                }
            }

            // The ad callback always runs first; then a tap on the playing row stops it, and any
            // other tap stops the current row and starts this one.
            llFloatItem.setOnClickListener {
                if (::mListener.isInitialized) {
                    mListener.mPlayForAdCallbackAction?.invoke()
                }
                // Tapping the row that is already playing toggles it off and redraws that row with
                // the play icon.
                if (playingItem == position) {
                    SoundPlayerUtils.stopMusic()
                    val oldItem = playingItem
                    playingItem = -1
                    notifyItemChanged(oldItem)
                    return@setOnClickListener
                }

                // Another row is playing, so stop it and redraw it first; for example, with
                // playingItem 3, tapping row 5 redraws row 3 with play and then starts row 5.
                if (playingItem >= 0) {
                    SoundPlayerUtils.stopMusic()
                    val oldItem = playingItem
                    playingItem = -1
                    notifyItemChanged(oldItem)
                }

                // Plays the local file when its path is non-empty and the file exists, otherwise
                // urlCloud.
                SoundPlayerUtils.playMusic(
                    if (model.localPath.isNotEmpty() && FileUtils.isFileExists(model.localPath))
                        model.localPath else model.urlCloud,
                    object : OnSoundPlayListener {
                        // These callbacks write to the binding and position captured at this bind,
                        // not to whatever row the holder shows later.
                        override fun onStart(time: Long) {
                            binding.btPlayLocalItem.setImageResource(R.drawable.icon_float_pause)
                            playingItem = position
                        }

                        override fun onComplete() {
                            binding.btPlayLocalItem.setImageResource(R.drawable.icon_float_play)
                            playingItem = -1
                            // Restores the full-duration text that onPlayRemainDuration overwrote
                            // during playback.
                            binding.textTimeLocalItem.text = "${formatTime(model.voiceTime)}   ${model.fileCreateTime}"
                        }

                        override fun onError() {
                            binding.btPlayLocalItem.setImageResource(R.drawable.icon_float_play)
                            playingItem = -1
                            binding.textTimeLocalItem.text = "${formatTime(model.voiceTime)}   ${model.fileCreateTime}"
                        }

                        // Replaces the duration with the remaining time while the sound plays,
                        // keeping the creation time.
                        override fun onPlayRemainDuration(time: Long) {
                            binding.textTimeLocalItem.text = "${formatTime(time)}   ${model.fileCreateTime}"
                        }

                    }
                )
            }
        }
    }

    /**
     * Holds four optional callbacks; each on… method replaces any earlier action of its kind.
     */
    inner class ListenerBuilder {
        internal var mRingToneCallbackAction: ((FloatModel, Int) -> Unit)? = null
        internal var mChangeCallbackAction: ((FloatModel, Int) -> Unit)? = null
        internal var mShareCallbackAction: ((FloatModel, Int) -> Unit)? = null
        internal var mPlayForAdCallbackAction: (() -> Unit)? = null

        fun onRingToneCallback(action: ((FloatModel, Int) -> Unit)) {
            mRingToneCallbackAction = action
        }

        fun onChangeCallback(action: ((FloatModel, Int) -> Unit)) {
            mChangeCallbackAction = action
        }

        fun onShareCallback(action: ((FloatModel, Int) -> Unit)) {
            mShareCallbackAction = action
        }

        fun onPlayForInterAd(action: (() -> Unit)) {
            mPlayForAdCallbackAction = action
        }
    }
}
