/*
 * Holds a wallet's stored-value balances read from JSON: a wallet id, twelve totals split by
 * wallet, customer-funded and merchant-funded source, each as begin, current, locked and available
 * amounts, and a list of per-bucket balances. Every property is a mutable var with a default, so
 * an instance can be built empty and filled in later.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.serialization.Serializable

/**
 * Both kotlinx.serialization and Gson annotations are present, so either library can map this
 * class, and each SerializedName key equals its property name. Because every constructor parameter
 * has a default, Kotlin emits a no-argument constructor. Gson then leaves missing keys at their
 * defaults: a new empty balance object, or an empty bucket list, rather than null.
 */
@Serializable
data class StoredValueBalances(
    @SerializedName("walletId")
    var walletId:String? = null,
    @SerializedName("totalWalletBeginBalance")
    var totalWalletBeginBalance: TotalWalletBeginBalance? = TotalWalletBeginBalance(),
    @SerializedName("totalWalletCurrentBalance")
    var totalWalletCurrentBalance: TotalWalletCurrentBalance? = TotalWalletCurrentBalance(),
    @SerializedName("totalWalletLockedAmount")
    var totalWalletLockedAmount: TotalWalletLockedAmount? = TotalWalletLockedAmount(),
    @SerializedName("totalWalletAvailableBalance")
    var totalWalletAvailableBalance: TotalWalletAvailableBalance? = TotalWalletAvailableBalance(),
    @SerializedName("totalCustomerFundedBeginBalance")
    var totalCustomerFundedBeginBalance: TotalCustomerFundedBeginBalance? = TotalCustomerFundedBeginBalance(),
    @SerializedName("totalCustomerFundedCurrentBalance")
    var totalCustomerFundedCurrentBalance: TotalCustomerFundedCurrentBalance? = TotalCustomerFundedCurrentBalance(),
    @SerializedName("totalCustomerFundedLockedAmount")
    var totalCustomerFundedLockedAmount: TotalCustomerFundedLockedAmount? = TotalCustomerFundedLockedAmount(),
    @SerializedName("totalCustomerFundedAvailableBalance")
    var totalCustomerFundedAvailableBalance: TotalCustomerFundedAvailableBalance? = TotalCustomerFundedAvailableBalance(),
    @SerializedName("totalMerchantFundedBeginBalance")
    var totalMerchantFundedBeginBalance: TotalMerchantFundedBeginBalance? = TotalMerchantFundedBeginBalance(),
    @SerializedName("totalMerchantFundedCurrentBalance")
    var totalMerchantFundedCurrentBalance: TotalMerchantFundedCurrentBalance? = TotalMerchantFundedCurrentBalance(),
    @SerializedName("totalMerchantFundedLockedAmount")
    var totalMerchantFundedLockedAmount: TotalMerchantFundedLockedAmount? = TotalMerchantFundedLockedAmount(),
    @SerializedName("totalMerchantFundedAvailableBalance")
    var totalMerchantFundedAvailableBalance: TotalMerchantFundedAvailableBalance? = TotalMerchantFundedAvailableBalance(),
    @SerializedName("walletStoredValueBucketBalances")
    var walletStoredValueBucketBalances:ArrayList<WalletStoredValueBucketBalances> = ArrayList()
)
