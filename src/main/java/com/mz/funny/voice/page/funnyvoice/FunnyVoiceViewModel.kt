/*
 * Builds one flat list for the recommend grid: a "hot" header followed by its resolved categories,
 * then a "recommend" header followed by its resolved categories. The work runs inside requestData
 * and uses netRepo for the API and appRepo for local lookup.
 */
package com.mz.funny.voice.page.funnyvoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mz.funny.voice.base.wm.BaseViewModel
import com.mz.funny.voice.page.funnyvoice.model.CategoryRandomBean
import com.mz.funny.voice.page.funnyvoice.model.VoiceFirstClass

class FunnyVoiceViewModel: BaseViewModel() {

    private val _randomCategoryLiveData = MutableLiveData<List<CategoryRandomBean>>()
    val randomCategoryLiveData: LiveData<List<CategoryRandomBean>> = _randomCategoryLiveData

    /**
     * Headers use type 0 with a null category and items use type 1; the fragment relies on these
     * values for its span sizes.
     */
    fun loadRandomCategory() {
        requestData {
            val data = mutableListOf<CategoryRandomBean>()
            try {
                data.add(CategoryRandomBean(null, "hot", 0))
                data.addAll(
                    netRepo.api.randomCategory("hot").map {
                        // Each API result is turned into an id with getCategoryId, then resolved
                        // by appRepo together with its name.
                        val category = appRepo.queryAndGetCategory(VoiceFirstClass.getCategoryId(it.categoryName, true), it.name)
                        CategoryRandomBean(category, "hot", 1)
                    }
                )
                data.add(CategoryRandomBean(null, "recommend", 0))
                data.addAll(
                    netRepo.api.randomCategory("recommend").map {
                        val category = appRepo.queryAndGetCategory(VoiceFirstClass.getCategoryId(it.categoryName, true), it.name)
                        CategoryRandomBean(category, "recommend", 1)
                    }
                )
                // The list is posted once, and only after both requests succeed; for example, 2
                // hot results and 3 recommend results give 7 entries.
                _randomCategoryLiveData.postValue(data)
            } catch (e: Exception) {
                // On failure nothing is posted
            }
        }
    }
}
