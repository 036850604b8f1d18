/*
 * Supplies the member tenure card's drawables, accessibility strings and labels, and lazily loads
 * the tenure colour config from remote configuration. The config is decoded from JSON once and
 * cached in a field. A failed decode leaves that field null, so the next fetch call reads and
 * decodes the remote value again.
 */
package com.eldalix.app.dmc.presentation.component.utils

import android.content.Context
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.model.MemberTenureContentModel
import com.eldalix.app.dmc.model.dmcvalidationconfig.DmcMemberTenureColorConfigData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class DmcMemberTenureContentProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger,
) : DmcMemberTenureContentProvider {

    /**
     * Cache for the decoded config; stays null until a decode succeeds.
     */
    private var dmcMemberTenureColorConfigData: DmcMemberTenureColorConfigData? = null

    /**
     * Builds a new model on each call; the three labels are resolved through the application
     * context at call time.
     */
    override fun getMemberTenureContent() = MemberTenureContentModel(
        outerImage = R.drawable.ic_business_tenure_outer,
        innerImage = R.drawable.ic_business_tenure,
        innerCircleOverlay = R.drawable.ic_business_tenure_fill,
        outerImageCd = "business tenure outer",
        innerImageCd = "business tenure inner",
        memberNameCd = R.string.talk_back_msg_member_name,
        cardNumberCd = R.string.talk_back_msg_card_number,
        promoCodeCd = R.string.talk_back_msg_promo_code,
        tenureYearsLabel = context.getString(R.string.tenure_years),
        tenureYearLabel = context.getString(R.string.tenure_year),
        tenureStLabel = context.getString(R.string.tenure_st),
    )

    override fun fetchDmcMemberTenureColorConfig(): DmcMemberTenureColorConfigData? {
        // Once a decode has succeeded, the cached object is returned without reading configuration
        // again.
        if (dmcMemberTenureColorConfigData != null) {
            return dmcMemberTenureColorConfigData
        }
        val remoteDmcMemberTenureColorString =
            configuration.getValue("member_tenure_flags", String::class.java).toString()
        try {
            dmcMemberTenureColorConfigData = json.decodeFromString<DmcMemberTenureColorConfigData>(
                remoteDmcMemberTenureColorString
            )
        } catch (e: Exception) {
            // On any decode exception the error is logged, the cache stays null and null is
            // returned.
            logger.error(
                TAG,
                "dmc member tenure JsonDecodingException",
                RuntimeException("dmc member tenure JsonDecodingException : remoteDmcMemberTenureColorString")
            )
        }
        return dmcMemberTenureColorConfigData
    }

    companion object {
        const val TAG = "DmcMemberTenureColorConfig"
    }
}
