/*
 * Runs the expanded view of a floating window. It wires the minimize, enter-app and height-toggle
 * buttons, tints the background from a stored transparency ratio, and fills a RecyclerView with
 * one of three lists chosen by a tab. Opening the app, loading data and the countdown each run as
 * GlobalScope coroutines on Dispatchers.IO, and each closure block receives this delegate. The
 * countdown length is read from preferences when the view is built. The adapter starts or resets
 * the countdown through CountdownListener.
 */
package com.mz.funny.voice.common.floatwindow

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mz.funny.voice.R
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.dp2px
import com.mz.funny.voice.widget.AudioListTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host takes state changes such as minimizing, and childView is the inflated layout whose size
 * and children this delegate controls.
 */
class MaxFloatWindowDelegate(
    internal val context: Context,
    private val hostView: VoiceChangeFloatWindow,
    private val childView: ViewGroup
) {
    /**
     * Assigned in initRcv, which init calls before initTabLayout, so the adapter exists before any
     * data load can reach updateData.
     */
    private lateinit var adapter: FloatWindowAdapter

    /**
     * Holds the running countdown coroutine so a new countdown can cancel the previous one first.
     */
    private var job: Job? = null
    private var failOpenAppJob: Job? = null

    /**
     * Countdown length in seconds. Zero hides the countdown view entirely.
     */
    internal var countDownTime = 0
    internal var countdownView: TextView? = null
    private var ivFloatChangeHeight: ImageView? = null

    /**
     * Starts false, so the window first opens at the compact 225x195 dp size.
     */
    private var isMaxHeight: Boolean = false

    init {
        childView.findViewById<View>(R.id.float_window_min).setOnClickListener {
            hostView.changeState(true)
        }
        childView.findViewById<View>(R.id.float_window_enter_app).setOnClickListener {
            // The preference flags are written before the broadcast, then openFailedApp starts the
            // fallback attempt.
            AppRepository.getInstance().getRepo(PreRepository::class.java).outOpenAppStatus = false
            AppRepository.getInstance().getRepo(PreRepository::class.java).floatOpenAppAd = true
            context.sendBroadcast(Intent(HomeReceiverUtil.OPEN_ACTIVITY_ACTION))
            openFailedApp()
        }

        countdownView = childView.findViewById<TextView>(R.id.float_window_countdown)
        countDownTime = PreRepository(context).delayTimeInSecond
        // Shows the full starting value until a countdown is started.
        countdownView!!.text = "$countDownTime"

        // Order matters: initRcv creates the adapter, and initTabLayout then triggers the first
        // load that fills it.
        initRcv()
        initTabLayout()
        initBackground()

        ivFloatChangeHeight = childView.findViewById<ImageView>(R.id.iv_float_change_height)
        childView.findViewById<View>(R.id.ll_float_layout_change_height).setOnClickListener {
            isMaxHeight = !isMaxHeight
            switchFloatHeight(isMaxHeight)
        }
        // Applies the initial compact size, because the layout's own size is replaced here.
        switchFloatHeight(isMaxHeight)
    }

    /**
     * Width stays 225 dp and only the height changes, 195 dp compact or 245 dp expanded; the arrow
     * icon shows which way the next tap will go.
     */
    private fun switchFloatHeight(isMaxHeight: Boolean) {
        if (!isMaxHeight) {
            val lp: ViewGroup.LayoutParams = childView.layoutParams
            lp.width = 225f.dp2px()
            lp.height = 195f.dp2px()
            childView.layoutParams = lp
            ivFloatChangeHeight?.setImageResource(R.drawable.icon_float_down)
        } else {
            val lp = childView.layoutParams
            lp.width = 225f.dp2px()
            lp.height = 245f.dp2px()
            childView.layoutParams = lp
            ivFloatChangeHeight?.setImageResource(R.drawable.icon_float_up)
        }
    }

    private fun openFailedApp() {
        // Cancels any earlier attempt, so only the latest tap's coroutine keeps running.
        failOpenAppJob?.let {
            if (!it.isCancelled) {
                try {
                    it.cancel()
                    HLog.d("openFailedApp", "job!!.cancel()")
                } catch (e: Exception) {
                    HLog.e("MaxFloatWindowDelegate", Log.getStackTraceString(e))
                }
            }
        }
        failOpenAppJob = GlobalScope.launch(
            Dispatchers.IO,
            block = MaxFloatWindowDelegateOpenFailedAppClosure(this)
        )
    }


    private fun initBackground() {
        val transparentRatio = AppRepository.getInstance().getRepo(PreRepository::class.java).floatWindowTransparent
        val color = Color.parseColor("#42313B")
        // The ratio scales full opacity, so 0.5 gives 127.5, which toInt truncates to alpha 127
        // over the same RGB.
        val alpha = 255 * transparentRatio
        val transparentColor = Color.argb(alpha.toInt(), Color.red(color), Color.green(color), Color.blue(color))

        val outer = childView.findViewById<View>(R.id.outer)
        // A tint keeps the background drawable's shape and changes only its colour.
        outer.backgroundTintList = ColorStateList.valueOf(transparentColor)
    }

    private fun initRcv() {
        // The adapter calls resetCountdownView to show the full value again and countdownStart to
        // begin a new countdown.
        adapter = FloatWindowAdapter(
            object : CountdownListener {
                override fun resetCountdownView() {
                    countdownView!!.text = countDownTime.toString()
                }

                override fun countdownStart() {
                    countdown()
                }
            }
        )
        childView.findViewById<RecyclerView>(R.id.float_window_rcv).run {
            adapter = this@MaxFloatWindowDelegate.adapter
            layoutManager = LinearLayoutManager(this@MaxFloatWindowDelegate.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    fun countdown() {
        if (countDownTime == 0) {
            // 未开启倒计时
            countdownView!!.visibility = View.GONE
            return
        } else {
            countdownView!!.visibility = View.VISIBLE
        }
        var time = countDownTime
        // A negative stored value reaches this line with the view already visible, and returns
        // without counting.
        if (time <= 0) return

        // Restarting cancels the old countdown and puts the full value back before the new
        // coroutine begins.
        job?.let {
            if (!it.isCancelled) {
                try {
                    it.cancel()
                    HLog.d("countdownView", "job!!.cancel()")
                    countdownView!!.text = "$countDownTime"
                } catch (e: Exception) {
                    HLog.e("MaxFloatWindowDelegate", Log.getStackTraceString(e))
                }
            }
        }
        job = GlobalScope.launch(Dispatchers.IO) {
            // time is decremented before each one-second delay, so a start of 5 shows 4 after one
            // second and 0 after five.
            for (i in 0 until time) {
                time--
                delay(1000L)
                withContext(Dispatchers.Main) {
                    try {
                        if (countdownView != null) {
                            HLog.d("countdownView", time.toString())
                            countdownView!!.text = "$time"
                        }
                    } catch (e: Exception) {
                        HLog.e("MaxFloatWindowDelegate", Log.getStackTraceString(e))
                    }
                }
            }
            // INVISIBLE keeps the view's layout space once the countdown ends, unlike the GONE
            // used when the countdown is off.
            withContext(Dispatchers.Main) {
                countdownView!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Each list is created on its tab's first load and reused afterwards.
     */
    internal var dataFavorite: ArrayList<FloatModel>? = null
    internal var dataRingTone: ArrayList<FloatModel>? = null
    internal var dataRecord: ArrayList<FloatModel>? = null
    private fun initTabLayout() {
        val tabLayout = childView.findViewById<AudioListTab>(R.id.tab_voice_category)
        // Tab 0 is both selected and loaded at start. loadData ignores any index other than 0, 1
        // or 2.
        tabLayout.selectTab(0)
        tabLayout.setOnTabSelectedListener {
            loadData(it)
        }
        loadData(tab = 0)
    }

    private fun loadData(tab: Int) {
        when (tab) {
            0 -> {
                loadFavoriteData()
            }

            1 -> {
                loadRingToneData()
            }

            2 -> {
                loadRecordData()
            }
        }
    }

    private fun loadRingToneData() {
        // The list is created once and kept across later tab switches, and the IO closure receives
        // this delegate.
        if (dataRingTone == null) {
            dataRingTone = ArrayList()
        }
        GlobalScope.launch(Dispatchers.IO, block = MaxFloatWindowDelegateLoadRingToneDataClosure(this))
    }

    private fun loadFavoriteData() {
        if (dataFavorite == null) {
            dataFavorite = ArrayList()
        }
        GlobalScope.launch(Dispatchers.IO, block = MaxFloatWindowDelegateLoadFavoriteDataClosure(this))
    }

    private fun loadRecordData() {
        if (dataRecord == null) {
            dataRecord = ArrayList()
        }
        GlobalScope.launch(Dispatchers.IO, block = MaxFloatWindowDelegateLoadRecordDataClosure(this))
    }

    /**
     * Runs action on IO through a closure that also holds the target list and this delegate.
     */
    private fun updateData(data: ArrayList<FloatModel>, action: () -> List<FloatModel>) {
        GlobalScope.launch(Dispatchers.IO, block = MaxFloatWindowDelegateUpdateDataClosure(this, action, data))
    }

    /**
     * Hands a finished list to the adapter, which holds what the RecyclerView shows.
     */
    internal fun updateData(data: List<FloatModel>) {
        adapter.setData(data)
    }


    /**
     * Returns null when no activity class name has been recorded. Otherwise it returns a launcher
     * intent that targets that class inside packageName.
     */
    internal fun getAppOpenIntentByPackageName(packageName: String): Intent? {
        //Activity完整名
        val activityClassName: String = HomeReceiverUtil.lastActivityClassName ?: return null
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK is required to start an activity from a non-activity context such as a floating
        // window's.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val cmp = ComponentName(packageName, activityClassName)
        intent.component = cmp
        return intent
    }

    /**
     * Lets the adapter drive the countdown without holding a reference to the delegate.
     */
    interface CountdownListener {
        fun countdownStart()

        fun resetCountdownView()
    }
}
