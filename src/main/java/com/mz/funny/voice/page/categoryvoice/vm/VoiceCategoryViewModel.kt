/*
 * Loads the item list for one voice category from the shared AppRepository inside viewModelScope,
 * and publishes it through a private MutableLiveData that is exposed read-only as
 * categoryListLiveData. The screen calls setIntentData with the category id and name, then
 * observes the list.
 */
package com.mz.funny.voice.page.categoryvoice.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mz.funny.voice.base.wm.BaseViewModel
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem
import kotlinx.coroutines.launch

/**
 * 语音列表的ViewModel
 */
class VoiceCategoryViewModel : BaseViewModel() {

    /**
     * 语音列表返回liveData
     */
    private val _categoryListLiveData = MutableLiveData<List<VoiceCategoryItem>>()

    /**
     * 语音列表返回liveData（外部观察）
     */
    val categoryListLiveData: LiveData<List<VoiceCategoryItem>> = _categoryListLiveData


    /**
     * 设置列表页数据
     */
    fun setIntentData(id: Int, name: String) {
        viewModelScope.launch {
            requestData {
                val itemList =
                    AppRepository.getInstance().pullVoiceCategoryData(id, name)
                // postValue may be called from any thread, and if two posts arrive before
                // delivery, observers see only the newer list.
                _categoryListLiveData.postValue(itemList)
            }
        }
    }


}
