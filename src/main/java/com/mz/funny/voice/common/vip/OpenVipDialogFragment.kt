/*
 * Shows a VIP prompt as a dialog fragment: the open button runs the caller's listener and then
 * dismisses, while the close button only dismisses. The binding is created in onCreateView, and
 * the click handlers are attached later in onActivityCreated, so they rely on that order. show()
 * first removes this instance from the manager, and onStart makes the window background
 * transparent.
 */
package com.mz.funny.voice.common.vip

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.DialogFragmentOpenVipOpenBinding
import com.mz.funny.voice.utils.getIntColor

class OpenVipDialogFragment(private val openVipListener: () -> Unit = {}) : AppCompatDialogFragment() {

    private lateinit var binding: DialogFragmentOpenVipOpenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentOpenVipOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.ivOpenVip.setOnClickListener {
            openVipListener()
            dismiss()
        }
        binding.ivVipClose.setOnClickListener {
            dismiss()
        }

    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this instance before super.show clears any earlier add of the same
            // fragment; any exception from either step is only printed, so a failed show leaves no
            // dialog and no error.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Replacing the window's default background with a transparent color lets only the
        // layout's own shapes show around the content.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(getIntColor(R.color.transparent)))
    }
}
