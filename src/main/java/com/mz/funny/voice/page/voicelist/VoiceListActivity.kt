/*
 * Shows the voice packets of one category pair passed in as intent extras, under a header with the
 * category name, popularity and logo, and a blurred copy of the logo as the background. Row
 * actions (collect, share, play, ringtone) go from adapter callbacks to handlers here and on to
 * the ViewModel. The ViewModel's LiveData results come back through the observers in
 * registerObserver, which update the adapter, start playback or set the ringtone. onCreated
 * registers the recording monitor and the pay manager, and onDestroy unregisters both. Setting a
 * ringtone needs a non-empty activeKey in preferences; without one, a VIP dialog opens instead.
 */
package com.mz.funny.voice.page.voicelist

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.gyf.immersionbar.ImmersionBar
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R
import com.mz.funny.voice.base.ui.BaseCompatActivity
import com.mz.funny.voice.common.ad.AdManager
import com.mz.funny.voice.common.ringtoneset.RingToneManager
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor
import com.mz.funny.voice.common.vip.OpenVipDialogFragment
import com.mz.funny.voice.common.vip.WeiXinPayManager
import com.mz.funny.voice.databinding.ActivityVoiceListBinding
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.page.voicechange.model.ShareVoice
import com.mz.funny.voice.page.voicelist.adapter.VoiceListAdapter
import com.mz.funny.voice.page.voicelist.vm.RING_TONE_SAVE_VOICE
import com.mz.funny.voice.page.voicelist.vm.VoiceListViewModel
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.AnalyticsConfig
import java.util.Locale

class VoiceListActivity : BaseCompatActivity<ActivityVoiceListBinding>() {
    companion object {
        private const val KEY_FIRST_CATEGORY = "first_category_key"
        private const val KEY_SECOND_CATEGORY = "second_category_key"

        @JvmStatic
        fun start(context: Context, firstCategory: String, secondCategory: String) {
            val intent = Intent(context, VoiceListActivity::class.java)
            intent.putExtra(KEY_FIRST_CATEGORY, firstCategory)
            intent.putExtra(KEY_SECOND_CATEGORY, secondCategory)
            context.startActivity(intent)
        }
    }

    /**
     * Read on first access in onCreated; yields null if the extra is absent, and that null is
     * passed on unchanged to setIntentData.
     */
    private val firstCategory by lazy {
        intent.getStringExtra(KEY_FIRST_CATEGORY)
    }
    private val secondCategory by lazy {
        intent.getStringExtra(KEY_SECOND_CATEGORY)
    }
    internal val viewModel by viewModels<VoiceListViewModel>()
    /**
     * Built during construction; the lambdas reach viewModel, adManager and the handlers only when
     * invoked, so creating the adapter here does not touch them.
     */
    private val adapter = VoiceListAdapter().apply {
        setListener {
            onSelectCollectCallback { position, voicePacketBean ->
                handleSelectCollect(position, voicePacketBean)
            }
            onSelectShareCallback { voicePacketBean ->
                handleSelectShare(voicePacketBean)
            }
            // The result of this call is not returned here; it arrives later through
            // voicePlayFileSuccess, while the interstitial ad is requested at once.
            onSelectPlayCallback { voicePacketBean ->
                viewModel.playDownloadVoicePacket(voicePacketBean)
                adManager.showInterAdForVoicePacketPlay()
            }
            onSelectRingToneCallback { voicePacketBean ->
                handleRingTone(voicePacketBean)
            }
        }
    }
    private val preRepo = AppRepository.getInstance().getRepo(PreRepository::class.java)
    /**
     * Assigned in onCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var adManager:AdManager
    internal val weiXinPayManager = WeiXinPayManager()

    override fun layoutBinding(): ActivityVoiceListBinding {
        return ActivityVoiceListBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(binding.viewStatus)
                .init()
    }

    override fun onCreated() {
        ThirdRecordingMonitor.getInstance().registerAudioRecordingCallback(this)
        binding.imageBack.setOnClickListener { finish() }
        binding.recyclerVoice.layoutManager = LinearLayoutManager(this)
        binding.recyclerVoice.itemAnimator = DefaultItemAnimator()
        binding.recyclerVoice.setHasFixedSize(true)
        binding.recyclerVoice.adapter = adapter

        viewModel.setIntentData(firstCategory, secondCategory)
        adManager=AdManager(this)

        weiXinPayManager.init(this)
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.exceptionObservable.observe(this) {
            handleException(it)
        }
        viewModel.voiceCategoryLiveData.observe(this) {
            // The non-null assertions in these observers throw if the ViewModel ever posts null.
            setCategoryData(it!!)
        }
        viewModel.voiceItemListLiveData.observe(this) {
            adapter.setData(it!!)
        }

        viewModel.voiceShareFileSuccess.observe(this, VoiceListActivityShareVoiceObserver())
        // A non-empty value starts playback; an empty one clears the adapter's play-ready state so
        // the row stops waiting, then shows a network error.
        viewModel.voicePlayFileSuccess.observe(this) {
            if (it!!.isNotEmpty()) {
                viewModel.playVoicePacket(it)
            } else {
                adapter.updatePlayReady(false)
                Toast.makeText(this, R.string.play_net_error, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.voicePlayProgress.observe(this) {
            adapter.updatePlayProgress(it!!)
        }

        viewModel.voiceRingToneFileSuccess.observe(this) {
            // A null value also falls to the else branch, because isNullOrEmpty on a null path is
            // true.
            if (!it?.localPath.isNullOrEmpty()) {
                RingToneManager.setRingTone(this, it)
            } else {
                Toast.makeText(this, "铃声设置失败，请检查网络是否异常", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations made in onCreated.
        ThirdRecordingMonitor.getInstance().unRegisterAudioRecordingCallback()
        weiXinPayManager.unRegister()
    }

    private fun setCategoryData(data: VoiceCategoryItem) {
        binding.textNameVoice.text = data.childName
        binding.textAuthorVoice.text = ("匿名网友")
        // The fixed locale keeps the decimal point as '.', and %.2f needs a floating-point value,
        // e.g. 3.5 becomes "3.50W".
        binding.textPopularCount.text = String.format(Locale.SIMPLIFIED_CHINESE, "%.2fW", data.popularCount)

        // The URL joins BASE_URL, "/funnyvoice" and the logo path as they are, e.g. logo "/a.png"
        // gives "<BASE_URL>/funnyvoice/a.png"; the header is sent with the image request.
        val centerGlideUrl = GlideUrl(
                "${BuildConfig.BASE_URL}/funnyvoice" + data.logo,
                LazyHeaders.Builder()
                        .addHeader("valid", "samplecorp")
                        .build())
        Glide.with(this)
                .asBitmap()
                .load(centerGlideUrl)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(object : BitmapImageViewTarget(binding.imageVoiceCategory) {
                    // The blur runs only when a real bitmap is delivered; a null resource updates
                    // the view but skips the background.
                    override fun setResource(resource: Bitmap?) {
                        super.setResource(resource)
                        resource?.let {
                            setBackgroundBlur(it)
                        }
                    }
                })
    }

    internal fun handleSelectCollect(position: Int, voicePacketBean: VoicePacketBean) {
        // A collectState of 0 takes the collect branch; any other value takes the uncollect
        // branch. Both branches call the same updateCollect, and the adapter row is flipped at
        // once rather than after the ViewModel finishes.
        if (voicePacketBean.collectState == 0) {
            AnalyticsConfig.sendEvent("voicepacket_favorite1_click", voicePacketBean.voiceCategory)
            Toast.makeText(this, getString(R.string.collect_success), Toast.LENGTH_SHORT).show()
            viewModel.updateCollect(voicePacketBean)
            adapter.updateCollectState(position, true)
            // Set only when an item is collected, never cleared here.
            FloatCategoryConstant.updateCollect = true
        } else {
            Toast.makeText(this, getString(R.string.collect_failed), Toast.LENGTH_SHORT).show()
            viewModel.updateCollect(voicePacketBean)
            adapter.updateCollectState(position, false)
        }
    }

    internal fun handleSelectShare(voicePacketBean: VoicePacketBean) {
        viewModel.shareVoicePacket(voicePacketBean)
        // Prefers the local file and falls back to the cloud URL when pathLocal is null or empty.
        val filePath = if (TextUtils.isEmpty(voicePacketBean.pathLocal)) voicePacketBean.urlCloud else voicePacketBean.pathLocal
        ThirdRecordingMonitor.getInstance().shareVoice(filePath)
        val shareVoice = ShareVoice()
        shareVoice.shareVoice(this, binding.flToolbar,voicePacketBean.name)
    }

    internal fun handleRingTone(voicePacketBean: VoicePacketBean) {
                // A null or empty activeKey counts as no VIP, so the dialog opens and no save is
                // requested.
                if (TextUtils.isEmpty(preRepo.activeKey)) {
                    showVip()
                } else {
                    viewModel.saveVoicePacket(voicePacketBean, RING_TONE_SAVE_VOICE)
                }
    }

    private fun showVip() {
        // The closure is given this activity, so the dialog's result can act on it.
        val openVipDialogFragment = OpenVipDialogFragment(VoiceListActivityShowVipOpenVipDialogFragmentClosure(this))
        openVipDialogFragment.show(supportFragmentManager, "vip_show")
    }

    private fun setBackgroundBlur(bitmap: Bitmap) {
        // The radius of 18 lies within RenderScript's allowed range of 0 to 25; the result fills
        // only the background view, and the sharp logo stays in imageVoiceCategory.
        val blurBitmap = ImageUtils.renderScriptBlur(bitmap, 18f)
        binding.imageBackground.setImageBitmap(blurBitmap)
    }
}
