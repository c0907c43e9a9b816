/*
 * Builds the fixed list of seven top-level voice categories for the home page and looks up a
 * category's id from its display name. getCategoryId scans the list from
 * getVoiceFirstClassItemList, so both depend on the same localized string resources. Each call
 * builds a fresh list and reads strings through App.app, which must already be set.
 */
package com.mz.funny.voice.page.funnyvoice.model

import android.graphics.Color
import com.mz.funny.voice.R
import com.mz.funny.voice.init.App
import java.util.Locale

/**
 * Desc: 首页一级分类
 */
object VoiceFirstClass {

    @JvmStatic
    fun getVoiceFirstClassItemList(): List<VoiceFirstClassItem> {
        // Ids run 0 to 6 in list order, and every entry uses Color.GRAY as its shadow color.
        return listOf(
            VoiceFirstClassItem(
                0, App.app.getString(R.string.funny_voice),
                R.drawable.ic_funny_voice_first_class, Color.GRAY, R.drawable.bg_funny_voice_item
            ),
            VoiceFirstClassItem(
                1, App.app.getString(R.string.game_daily),
                R.drawable.ic_game_daily_first_class, Color.GRAY, R.drawable.bg_daily_game_item
            ),
            VoiceFirstClassItem(
                2, App.app.getString(R.string.start),
                R.drawable.ic_star_first_class, Color.GRAY, R.drawable.bg_star_item
            ),
            VoiceFirstClassItem(
                3, App.app.getString(R.string.cartoon),
                R.drawable.ic_cartoon_first_class, Color.GRAY, R.drawable.bg_cartoon_item
            ),
            VoiceFirstClassItem(
                4, App.app.getString(R.string.funny_daquan),
                R.drawable.ic_funny_daquan_first_class, Color.GRAY, R.drawable.bg_funny_daquan_item
            ),
            VoiceFirstClassItem(
                5, App.app.getString(R.string.male_daily),
                R.drawable.ic_male_first_class, Color.GRAY, R.drawable.bg_male_voice_item
            ),
            VoiceFirstClassItem(
                6, App.app.getString(R.string.female_daily),
                R.drawable.ic_female_first_class, Color.GRAY, R.drawable.bg_female_voice_item
            )
        )
    }

    /**
     * 获取指定分类的id
     * @param category
     * @param format 添加名称
     */
    @JvmStatic
    fun getCategoryId(category: String, format: Boolean): String {
        // The value -1 marks "not found" because every real id is 0 or higher.
        var categoryId = -1
        for (item in getVoiceFirstClassItemList()) {
            // Matching compares against the localized display name, so a name in another language
            // finds nothing, and the first equal name wins.
            if (category == item.name) {
                categoryId = item.id
                break
            }
        }
        // An unknown name returns an empty string, whatever the value of format.
        return if (categoryId < 0) {
            ""
        } else {
            if (format) {
                // For example, the name held in R.string.game_daily with format true gives "1_"
                // followed by that name, and with format false gives "1".
                String.format(Locale.SIMPLIFIED_CHINESE, "%d_%s", categoryId, category)
            } else {
                categoryId.toString()
            }
        }
    }


}
