// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), a consent-management
// service that is not served here. Plain stand-in, not the maker's code: only the members this app calls.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val messageLanguage: MessageLanguage?,
    val campaignsEnv: CampaignsEnv?,
    val campaigns: List<CampaignType>,
)

class SpConfigBuilder {
    var accountId: Int = 0
    var propertyName: String = ""
    var messLanguage: MessageLanguage? = null
    var campaignsEnv: CampaignsEnv? = null
    private val campaigns = mutableListOf<CampaignType>()

    operator fun CampaignType.unaryPlus() {
        campaigns.add(this)
    }

    fun build() = SpConfig(accountId, propertyName, messLanguage, campaignsEnv, campaigns.toList())
}

fun config(block: SpConfigBuilder.() -> Unit): SpConfig = SpConfigBuilder().apply(block).build()
