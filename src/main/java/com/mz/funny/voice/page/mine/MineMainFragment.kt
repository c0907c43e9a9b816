/*
 * Builds the profile page: onCreate initialises a WeiXinPayManager with the host activity,
 * onViewCreated wires the row click handlers and sets the update badge and VIP label, and
 * onDestroy unregisters the pay manager. The VIP label reads "成功开通VIP" when preRepo.activeKey is
 * non-empty or after a payment callback with code 200. Closing privacy consent opens
 * PrivacyDialog. Refusing stores first = true and opens RefusePrivacyDialog, which either finishes
 * the host activity or loops back to the privacy dialog.
 */
package com.mz.funny.voice.page.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chat.voice.domesticsdk.ALiBaBaManager
import com.chat.voice.domesticsdk.DomesticSdk
import com.mz.funny.voice.base.ui.BaseFragment
import com.mz.funny.voice.base.ui.registerObserver
import com.mz.funny.voice.common.vip.WeiXinPayManager
import com.mz.funny.voice.databinding.FragmentMineMainBinding
import com.mz.funny.voice.page.PrivacyDialog
import com.mz.funny.voice.page.RefusePrivacyDialog
import com.mz.funny.voice.page.about.AboutActivity
import com.mz.funny.voice.page.privacy.PrivacyActivity
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository

class MineMainFragment : BaseFragment<FragmentMineMainBinding>() {

    private val preRepo : PreRepository = AppRepository.getInstance().getRepo(PreRepository::class.java)

    companion object {
        @JvmStatic
        fun newInstance() = MineMainFragment()
    }
    override fun bindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentMineMainBinding {
        return FragmentMineMainBinding.inflate(inflater, container, false)
    }

    val weiXinPayManager : WeiXinPayManager = WeiXinPayManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init needs the activity, so it runs in onCreate rather than at field creation; onDestroy
        // pairs it with unRegister.
        weiXinPayManager.init(requireActivity())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
        binding.ivCheckNew.visibility = if (DomesticSdk.isForNewUpdate()) View.VISIBLE else View.GONE
        // With an empty key the label keeps the text from the layout.
        if (!TextUtils.isEmpty(preRepo.activeKey)){
            binding.tvMineOpenVip.text = "成功开通VIP"
        }
    }


    private fun setOnClick() {
        binding.llOpenVip.setOnClickListener {
            // The callback toasts msg for every result code, and only code 200 switches the label.
            weiXinPayManager.showPayVip(3){ code, msg ->
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                if (code == 200){
                    binding.tvMineOpenVip.text = "成功开通VIP"
                }
            }
        }
        binding.llPrivacy.setOnClickListener {
            PrivacyActivity.start(requireActivity(), PrivacyActivity.PRIVACY)
        }
        binding.llUserPrivacy.setOnClickListener {
            PrivacyActivity.start(requireActivity(), PrivacyActivity.USER)
        }
        binding.llUserFeedback.setOnClickListener {
            ALiBaBaManager.openFeedBackPage()
        }
        binding.llAboutUs.setOnClickListener {
            val intent = Intent(requireActivity(), AboutActivity::class.java)
            startActivity(intent)
        }
        binding.llClosePrivacy.setOnClickListener {
            checkAgreePrivacy()
        }
    }

    internal fun checkAgreePrivacy() {
        val privacyDialog = PrivacyDialog(requireActivity()).setListener {
            // it is the dialog's answer: true marks consent by clearing first, while false sets
            // first and asks again through the exit dialog.
            if (it) {
                preRepo.first = false
            } else {
                preRepo.first = true
                showExitDialog()
            }
        }
        privacyDialog.show()
        activity?.let { privacyDialog.registerObserver(it) }

    }

    private fun showExitDialog() {
        // If the fragment is detached, activity is null and no dialog is shown.
        activity?.let { hostActivity ->
            val defaultDialog = RefusePrivacyDialog(hostActivity) {
                if (it) {
                    hostActivity.finish()
                } else {
                    // Declining to exit reopens the privacy dialog, so the two dialogs alternate
                    // until the user agrees or leaves.
                    checkAgreePrivacy()
                }
            }
            defaultDialog.show()
            defaultDialog.registerObserver(hostActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        weiXinPayManager.unRegister()
    }
}
