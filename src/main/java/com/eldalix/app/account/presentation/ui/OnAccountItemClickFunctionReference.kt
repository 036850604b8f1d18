package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity of 6 matches the six parameters; a null licence list or card is passed on to
 * onAccountItemClick.
 */
internal class OnAccountItemClickFunctionReference(fragment: AccountFragment) : (Boolean, String, String, String, List<LicenceDetail>?, DigitalCard?) -> Unit, FunctionReferenceImpl(6, fragment, AccountFragment::class.java, "onAccountItemClick", "onAccountItemClick(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/List;Lcom/eldalix/app/account/data/model/DigitalCard;)V", 0) {
    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: List<LicenceDetail>?, p6: DigitalCard?) = (receiver as AccountFragment).onAccountItemClick(p1, p2, p3, p4, p5, p6)
}
