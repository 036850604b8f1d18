package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Holds one search result item with 90 properties. Declaration order gives the element indices
 * 0-89 that the serializer below relies on. Inserting or moving a property shifts every later
 * index and mask bit.
 */
@Serializable
data class SearchItemDto(
    val isTieredItem: Boolean?,
    val onSale: Boolean?,
    val proTypeDesc: String?,
    val productUSDPrice: Double?,
    val CurrencySymbol: String?,
    val proTypeCode: String?,
    val is_cerealColor: Boolean?,
    val Applicable_Deals_Desc: String?,
    val ValidEndDate: String?,
    val Applicable_Deals_Code: String?,
    val itemOffer: List<String>?,

    @SerialName("R1")
    val R1: String?,

    val disableOrder: Boolean?,

    @SerialName("R3")
    val R3: String?,

    @SerialName("R4")
    val R4: String?,

    @SerialName("R5")
    val R5: String?,

    @SerialName("R6")
    val R6: String?,

    val is_cerealLogo: Boolean?,
    val DepartmentName: String?,
    val nonfoodindicator: List<String>?,
    val ingredients: List<String>?,
    val WebLongDescriptionTranslated: String?,
    val allergens: List<String>?,
    val searchAllergens: List<String>?,
    val limit: Boolean?,
    val isWhiteGloveDeliveryCandidate: Boolean?,
    val FIELD7: String?,
    val FIELD6: String?,
    val manufacturerPhoneNumber: Boolean?,
    val FIELD5: String?,
    val eventTicketableEligibleTire1: Double?,
    val FIELD4: List<String>?,
    val altName: Double?,
    val FIELD3: Boolean,
    val FIELD2: Double?,
    val FIELD1: String?,
    val CertifiedOrganicFacility: String?,
    val OKToSubIndicator: String?,
    val Field10: Boolean?,
    val proActiveProductIndicator: String?,
    val RefreshDate: String?,
    val IfNFSthenOnReport: Boolean?,
    val AvailabilityIndicator: String?,
    val FIELD9: List<String>?,
    val CertifiedOrganic: List<String>?,
    val physicalStorageIndicator: List<String>?,
    val frozen: List<String>?,
    val LongWeight: List<String>?,
    val LongNDC: String?,
    val v001_sub_lvl_automotive: Boolean?,
    val assortment_category: List<String>?,
    val ic: String?,
    val ra: Boolean?,
    val ventureAccelerator: Boolean,
    val categoryId: List<String>?,
    val consolidatedDescription: Boolean,
    val icItemType: List<String>?,
    val catalogId: String?,
    val isShrinkGuardItem: Boolean,
    val optimalLocationId: String?,
    val retailItemId: String?,
    val shipFromBLIItem: String?,
    val MerchUPC: String?,
    val UPC_Code: Long?,
    val itemDetailType: Long?,

    val masterItemId: Long?,

    @SerialName("Brand")
    val Brand: Long?,

    @SerialName("Weight")
    val Weight: Long?,

    val ZoneCode: Long?,
    val WebShortDescription: Long?,
    val QtyOnHand: Boolean,
    val MasterUPC: String?,
    val Description: Boolean?,
    val nutrition: Boolean?,
    val IfNFSthenOnHand: Double?,
    val transitQuantity: Double?,
    val NewRushIndicator: Boolean?,
    val itemId: List<Image>?,
    val WebLongDescription: List<String>?,
    val tieredItemPrices: Map<String, ProgramTypeItem>?,
    val promMarketingTypeIndicator: List<String>,
    val isMember: Boolean,
    val DepartmentNumber: String?,
    val externalProductImages: List<String>?,
    val externalEnrichedProductContentLastUpdatedAt: String?,
    val searchPrice: String?,
    val averageIntelligentSearchFeedbackScore: String?,
    val impressionId: String?,
    val productImageURL: String?,
    val productImageURLLastUpdatedAt: String?
) {
    // Both opt-ins are needed. GeneratedSerializer is internal API, and decodeSequentially is
    // experimental API.
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object `$serializer` : GeneratedSerializer<SearchItemDto> {
        /**
         * Builds a SearchItemDto through one of two paths. It then hands the three masks, the 90
         * values and a trailing null to a constructor that takes the masks first.
         */
        override fun deserialize(decoder: Decoder): SearchItemDto {
            // Every property has a local here, and each nullable one starts null. A key that is
            // missing in the loop path leaves its local at null and its mask bit clear.
            var isTieredItem: Boolean? = null
            var onSale: Boolean? = null
            var proTypeDesc: String? = null
            var productUSDPrice: Double? = null
            var CurrencySymbol: String? = null
            var proTypeCode: String? = null
            var is_cerealColor: Boolean? = null
            var Applicable_Deals_Desc: String? = null
            var ValidEndDate: String? = null
            var Applicable_Deals_Code: String? = null
            var itemOffer: List<String>? = null

            var R1: String? = null

            var disableOrder: Boolean? = null

            var R3: String? = null

            var R4: String? = null

            var R5: String? = null

            var R6: String? = null

            var is_cerealLogo: Boolean? = null
            var DepartmentName: String? = null
            var nonfoodindicator: List<String>? = null
            var ingredients: List<String>? = null
            var WebLongDescriptionTranslated: String? = null
            var allergens: List<String>? = null
            var searchAllergens: List<String>? = null
            var limit: Boolean? = null
            var isWhiteGloveDeliveryCandidate: Boolean? = null
            var FIELD7: String? = null
            var FIELD6: String? = null
            var manufacturerPhoneNumber: Boolean? = null
            var FIELD5: String? = null
            var eventTicketableEligibleTire1: Double? = null
            var FIELD4: List<String>? = null
            var altName: Double? = null
            // false is only a starting value for the loop path. If the key never arrives, bit 1 of
            // seen1 stays clear, so the mask, not this value, shows that the key was absent.
            var FIELD3: Boolean = false
            var FIELD2: Double? = null
            var FIELD1: String? = null
            var CertifiedOrganicFacility: String? = null
            var OKToSubIndicator: String? = null
            var Field10: Boolean? = null
            var proActiveProductIndicator: String? = null
            var RefreshDate: String? = null
            var IfNFSthenOnReport: Boolean? = null
            var AvailabilityIndicator: String? = null
            var FIELD9: List<String>? = null
            var CertifiedOrganic: List<String>? = null
            var physicalStorageIndicator: List<String>? = null
            var frozen: List<String>? = null
            var LongWeight: List<String>? = null
            var LongNDC: String? = null
            var v001_sub_lvl_automotive: Boolean? = null
            var assortment_category: List<String>? = null
            var ic: String? = null
            var ra: Boolean? = null
            var ventureAccelerator: Boolean = false
            var categoryId: List<String>? = null
            var consolidatedDescription: Boolean = false
            var icItemType: List<String>? = null
            var catalogId: String? = null
            var isShrinkGuardItem: Boolean = false
            var optimalLocationId: String? = null
            var retailItemId: String? = null
            var shipFromBLIItem: String? = null
            var MerchUPC: String? = null
            var UPC_Code: Long? = null
            var itemDetailType: Long? = null

            var masterItemId: Long? = null

            var Brand: Long? = null

            var Weight: Long? = null

            var ZoneCode: Long? = null
            var WebShortDescription: Long? = null
            var QtyOnHand: Boolean = false
            var MasterUPC: String? = null
            var Description: Boolean? = null
            var nutrition: Boolean? = null
            var IfNFSthenOnHand: Double? = null
            var transitQuantity: Double? = null
            var NewRushIndicator: Boolean? = null
            var itemId: List<Image>? = null
            var WebLongDescription: List<String>? = null
            var tieredItemPrices: Map<String, ProgramTypeItem>? = null
            // Starts null even though the property is non-null. Bit 16 of seen2 is what records
            // whether it was actually read.
            var promMarketingTypeIndicator: List<String>? = null
            var isMember: Boolean = false
            var DepartmentNumber: String? = null
            var externalProductImages: List<String>? = null
            var externalEnrichedProductContentLastUpdatedAt: String? = null
            var searchPrice: String? = null
            var averageIntelligentSearchFeedbackScore: String? = null
            var impressionId: String? = null
            var productImageURL: String? = null
            var productImageURLLastUpdatedAt: String? = null

            // One bit per element read: seen0 holds elements 0-31, seen1 32-63, seen2 64-89
            var seen0 = 0
            // seen1 covers elements 32-63 and is only touched by branches 32 to 63.
            var seen1 = 0
            // seen2 covers elements 64-89, so only its low 26 bits are ever set.
            var seen2 = 0

            // decoder2 is the composite decoder for this one object. Every element read goes
            // through it until endStructure at 702.
            val decoder2 = decoder.beginStructure(descriptor)
            // decodeSequentially() is true only for formats that deliver every element in
            // declaration order. JSON returns false and goes through the loop below. Both paths
            // must read each index with the same serializer, or the same data would decode
            // differently depending on the format.
            if (decoder2.decodeSequentially()) {
                // Each element is read exactly once here, in index order 0 to 89, so null is
                // passed as the previous value. These calls must stay in element order. Swapping
                // two lines would read one property's data with another property's serializer.
                isTieredItem = decoder2.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), null)
                onSale = decoder2.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), null)
                proTypeDesc= decoder2.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                productUSDPrice = decoder2.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), null)
                CurrencySymbol = decoder2.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                proTypeCode = decoder2.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                is_cerealColor = decoder2.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), null)
                Applicable_Deals_Desc = decoder2.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
                ValidEndDate = decoder2.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                Applicable_Deals_Code = decoder2.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
                itemOffer = decoder2.decodeNullableSerializableElement(descriptor, 10, ListSerializer(String.serializer()), null)
                R1 = decoder2.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
                disableOrder = decoder2.decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), null)
                R3 = decoder2.decodeNullableSerializableElement(descriptor, 13, String.serializer(), null)
                R4 = decoder2.decodeNullableSerializableElement(descriptor, 14, String.serializer(), null)
                R5 = decoder2.decodeNullableSerializableElement(descriptor, 15, String.serializer(), null)
                R6 = decoder2.decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                is_cerealLogo = decoder2.decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), null)
                DepartmentName = decoder2.decodeNullableSerializableElement(descriptor, 18, String.serializer(), null)
                nonfoodindicator = decoder2.decodeNullableSerializableElement(descriptor, 19, ListSerializer(String.serializer()), null)
                ingredients = decoder2.decodeNullableSerializableElement(descriptor, 20, ListSerializer(String.serializer()), null)
                WebLongDescriptionTranslated = decoder2.decodeNullableSerializableElement(descriptor, 21, String.serializer(), null)
                allergens = decoder2.decodeNullableSerializableElement(descriptor, 22, ListSerializer(String.serializer()), null)
                searchAllergens = decoder2.decodeNullableSerializableElement(descriptor, 23, ListSerializer(String.serializer()), null)
                limit = decoder2.decodeNullableSerializableElement(descriptor, 24, Boolean.serializer(), null)
                isWhiteGloveDeliveryCandidate = decoder2.decodeNullableSerializableElement(descriptor, 25, Boolean.serializer(), null)
                FIELD7 = decoder2.decodeNullableSerializableElement(descriptor, 26, String.serializer(), null)
                FIELD6 = decoder2.decodeNullableSerializableElement(descriptor, 27, String.serializer(), null)
                manufacturerPhoneNumber = decoder2.decodeNullableSerializableElement(descriptor, 28, Boolean.serializer(), null)
                FIELD5 = decoder2.decodeNullableSerializableElement(descriptor, 29, String.serializer(), null)
                eventTicketableEligibleTire1 = decoder2.decodeNullableSerializableElement(descriptor, 30, Double.serializer(), null)
                FIELD4= decoder2.decodeNullableSerializableElement(descriptor, 31, ListSerializer(String.serializer()), null)
                altName = decoder2.decodeNullableSerializableElement(descriptor, 32, Double.serializer(), null)
                // FIELD3 is one of six non-null Booleans read with decodeBooleanElement. The
                // others are ventureAccelerator, consolidatedDescription, isShrinkGuardItem,
                // QtyOnHand and isMember. These reads take no previous value and have no nullable
                // wrapper, so a null in the data is not accepted for them.
                FIELD3 = decoder2.decodeBooleanElement(descriptor, 33)
                FIELD2 = decoder2.decodeNullableSerializableElement(descriptor, 34, Double.serializer(), null)
                FIELD1 = decoder2.decodeNullableSerializableElement(descriptor, 35, String.serializer(), null)
                CertifiedOrganicFacility = decoder2.decodeNullableSerializableElement(descriptor, 36, String.serializer(), null)
                OKToSubIndicator = decoder2.decodeNullableSerializableElement(descriptor, 37, String.serializer(), null)
                Field10 = decoder2.decodeNullableSerializableElement(descriptor, 38, Boolean.serializer(), null)
                proActiveProductIndicator = decoder2.decodeNullableSerializableElement(descriptor, 39, String.serializer(), null)
                RefreshDate = decoder2.decodeNullableSerializableElement(descriptor, 40, String.serializer(), null)
                IfNFSthenOnReport = decoder2.decodeNullableSerializableElement(descriptor, 41, Boolean.serializer(), null)
                AvailabilityIndicator = decoder2.decodeNullableSerializableElement(descriptor, 42, String.serializer(), null)
                FIELD9 = decoder2.decodeNullableSerializableElement(descriptor, 43, ListSerializer(String.serializer()), null)
                CertifiedOrganic = decoder2.decodeNullableSerializableElement(descriptor, 44, ListSerializer(String.serializer()), null)
                physicalStorageIndicator = decoder2.decodeNullableSerializableElement(descriptor, 45, ListSerializer(String.serializer()), null)
                frozen = decoder2.decodeNullableSerializableElement(descriptor, 46, ListSerializer(String.serializer()), null)
                LongWeight = decoder2.decodeNullableSerializableElement(descriptor, 47, ListSerializer(String.serializer()), null)
                LongNDC = decoder2.decodeNullableSerializableElement(descriptor, 48, String.serializer(), null)
                v001_sub_lvl_automotive = decoder2.decodeNullableSerializableElement(descriptor, 49, Boolean.serializer(), null)
                assortment_category = decoder2.decodeNullableSerializableElement(descriptor, 50, ListSerializer(String.serializer()), null)
                ic = decoder2.decodeNullableSerializableElement(descriptor, 51, String.serializer(), null)
                ra = decoder2.decodeNullableSerializableElement(descriptor, 52, Boolean.serializer(), null)
                // Another non-null Boolean read without a previous value. The same applies to 294,
                // 297, 309 and 321.
                ventureAccelerator = decoder2.decodeBooleanElement(descriptor, 53)
                categoryId = decoder2.decodeNullableSerializableElement(descriptor, 54, ListSerializer(String.serializer()), null)
                consolidatedDescription = decoder2.decodeBooleanElement(descriptor, 55)
                icItemType = decoder2.decodeNullableSerializableElement(descriptor, 56, ListSerializer(String.serializer()), null)
                catalogId = decoder2.decodeNullableSerializableElement(descriptor, 57, String.serializer(), null)
                isShrinkGuardItem = decoder2.decodeBooleanElement(descriptor, 58)
                optimalLocationId = decoder2.decodeNullableSerializableElement(descriptor, 59, String.serializer(), null)
                retailItemId = decoder2.decodeNullableSerializableElement(descriptor, 60, String.serializer(), null)
                shipFromBLIItem = decoder2.decodeNullableSerializableElement(descriptor, 61, String.serializer(), null)
                MerchUPC = decoder2.decodeNullableSerializableElement(descriptor, 62, String.serializer(), null)
                // UPC_Code is read as Long, so it must fit in the Long range.
                UPC_Code = decoder2.decodeNullableSerializableElement(descriptor, 63, Long.serializer(), null)
                itemDetailType = decoder2.decodeNullableSerializableElement(descriptor, 64, Long.serializer(), null)
                masterItemId = decoder2.decodeNullableSerializableElement(descriptor, 65, Long.serializer(), null)
                // Brand and Weight are decoded with Long.serializer(), so their values must parse
                // as Long, whatever the names suggest.
                Brand = decoder2.decodeNullableSerializableElement(descriptor, 66, Long.serializer(), null)
                Weight = decoder2.decodeNullableSerializableElement(descriptor, 67, Long.serializer(), null)
                ZoneCode = decoder2.decodeNullableSerializableElement(descriptor, 68, Long.serializer(), null)
                // Types follow the declarations rather than the names. WebShortDescription is read
                // as Long, and Description and nutrition (311-312) are read as Boolean.
                WebShortDescription = decoder2.decodeNullableSerializableElement(descriptor, 69, Long.serializer(), null)
                QtyOnHand = decoder2.decodeBooleanElement(descriptor, 70)
                MasterUPC = decoder2.decodeNullableSerializableElement(descriptor, 71, String.serializer(), null)
                Description = decoder2.decodeNullableSerializableElement(descriptor, 72, Boolean.serializer(), null)
                nutrition = decoder2.decodeNullableSerializableElement(descriptor, 73, Boolean.serializer(), null)
                IfNFSthenOnHand = decoder2.decodeNullableSerializableElement(descriptor, 74, Double.serializer(), null)
                transitQuantity = decoder2.decodeNullableSerializableElement(descriptor, 75, Double.serializer(), null)
                NewRushIndicator = decoder2.decodeNullableSerializableElement(descriptor, 76, Boolean.serializer(), null)
                // Despite its name, itemId holds a list of Image objects, each decoded with
                // Image.serializer().
                itemId = decoder2.decodeNullableSerializableElement(descriptor, 77, ListSerializer(
                    Image.serializer()), null)
                WebLongDescription = decoder2.decodeNullableSerializableElement(descriptor, 78, ListSerializer(String.serializer()), null)
                // Keys are decoded as String and each value with ProgramTypeItem.serializer(). A
                // null for the whole map is accepted, but not a null entry value.
                tieredItemPrices = decoder2.decodeNullableSerializableElement(descriptor, 79, MapSerializer(String.serializer(), ProgramTypeItem.serializer()), null)
                // Unlike its neighbours, this list is read with decodeSerializableElement,
                // matching its non-null List type. A null in the data is therefore not taken as a
                // value for it.
                promMarketingTypeIndicator = decoder2.decodeSerializableElement(descriptor, 80, ListSerializer(String.serializer()), null)
                isMember =  decoder2.decodeBooleanElement(descriptor, 81)
                DepartmentNumber = decoder2.decodeNullableSerializableElement(descriptor, 82, String.serializer(), null)
                externalProductImages= decoder2.decodeNullableSerializableElement(descriptor, 83, ListSerializer(String.serializer()), null)
                externalEnrichedProductContentLastUpdatedAt = decoder2.decodeNullableSerializableElement(descriptor, 84, String.serializer(), null)
                searchPrice = decoder2.decodeNullableSerializableElement(descriptor, 85, String.serializer(), null)
                averageIntelligentSearchFeedbackScore = decoder2.decodeNullableSerializableElement(descriptor, 86, String.serializer(), null)
                impressionId = decoder2.decodeNullableSerializableElement(descriptor, 87, String.serializer(), null)
                productImageURL = decoder2.decodeNullableSerializableElement(descriptor, 88, String.serializer(), null)
                productImageURLLastUpdatedAt = decoder2.decodeNullableSerializableElement(descriptor, 89, String.serializer(), null)
                // The sequential path has read every element, so all three masks are filled at
                // once. -1 sets all 32 bits of seen0 (elements 0-31) and all 32 bits of seen1
                // (elements 32-63).
                seen0 = -1
                // Element 32 through element 63 all count as read in this path.
                seen1 = -1
                // 0x3FFFFFF is 26 one-bits, which fills seen2 bits 0 to 25. Those bits stand for
                // elements 64 to 89, so 64 + 26 = 90 elements in all. If a property is added, this
                // constant must grow with it.
                seen2 = 0x3FFFFFF
            }
            else {
                // In this path keys can arrive in any order, and any key may be missing or
                // repeated. The loop runs until the decoder reports that the object has ended.
                loop@ while (true) {
                    // decodeElementIndex maps each incoming key to its element index. Any index
                    // outside 0-89 ends decoding with UnknownFieldException. A new property
                    // therefore needs its own branch here, using the next free index and bit.
                    when (val index = decoder2.decodeElementIndex(descriptor)) {
                        // DECODE_DONE is a negative constant, so it never collides with the
                        // element indices 0-89. It is the only way out of the loop.
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The current value is passed as the previous value, so a repeated key
                            // is decoded against what was read before it. The format decides
                            // whether that merges or replaces.
                            isTieredItem = decoder2.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), isTieredItem)
                            // Element i sets bit i of seen0 for i in 0-31, bit i-32 of seen1 for
                            // 32-63, and bit i-64 of seen2 for 64-89. OR is idempotent, so a
                            // repeated key leaves the mask unchanged.
                            seen0 = seen0 or (1 shl 0)
                        }
                        1 -> {
                            onSale = decoder2.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), onSale)
                            seen0 = seen0 or (1 shl 1)
                        }
                        2 -> {
                            proTypeDesc = decoder2.decodeNullableSerializableElement(descriptor, 2, String.serializer(), proTypeDesc)
                            seen0 = seen0 or (1 shl 2)
                        }
                        3 -> {
                            productUSDPrice = decoder2.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), productUSDPrice)
                            seen0 = seen0 or (1 shl 3)
                        }
                        4 -> {
                            CurrencySymbol = decoder2.decodeNullableSerializableElement(descriptor, 4, String.serializer(), CurrencySymbol)
                            seen0 = seen0 or (1 shl 4)
                        }
                        5 -> {
                            proTypeCode = decoder2.decodeNullableSerializableElement(descriptor, 5, String.serializer(), proTypeCode)
                            seen0 = seen0 or (1 shl 5)
                        }
                        6 -> {
                            is_cerealColor = decoder2.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), is_cerealColor)
                            seen0 = seen0 or (1 shl 6)
                        }
                        7 -> {
                            Applicable_Deals_Desc = decoder2.decodeNullableSerializableElement(descriptor, 7, String.serializer(), Applicable_Deals_Desc)
                            seen0 = seen0 or (1 shl 7)
                        }
                        8 -> {
                            ValidEndDate = decoder2.decodeNullableSerializableElement(descriptor, 8, String.serializer(), ValidEndDate)
                            seen0 = seen0 or (1 shl 8)
                        }
                        9 -> {
                            Applicable_Deals_Code = decoder2.decodeNullableSerializableElement(descriptor, 9, String.serializer(), Applicable_Deals_Code)
                            seen0 = seen0 or (1 shl 9)
                        }
                        10 -> {
                            itemOffer = decoder2.decodeNullableSerializableElement(descriptor, 10, ListSerializer(String.serializer()), itemOffer)
                            seen0 = seen0 or (1 shl 10)
                        }
                        11 -> {
                            R1 = decoder2.decodeNullableSerializableElement(descriptor, 11, String.serializer(), R1)
                            seen0 = seen0 or (1 shl 11)
                        }
                        12 -> {
                            disableOrder = decoder2.decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), disableOrder)
                            seen0 = seen0 or (1 shl 12)
                        }
                        13 -> {
                            R3 = decoder2.decodeNullableSerializableElement(descriptor, 13, String.serializer(), R3)
                            seen0 = seen0 or (1 shl 13)
                        }
                        14 -> {
                            R4 = decoder2.decodeNullableSerializableElement(descriptor, 14, String.serializer(), R4)
                            seen0 = seen0 or (1 shl 14)
                        }
                        15 -> {
                            R5 = decoder2.decodeNullableSerializableElement(descriptor, 15, String.serializer(), R5)
                            seen0 = seen0 or (1 shl 15)
                        }
                        16 -> {
                            R6 = decoder2.decodeNullableSerializableElement(descriptor, 16, String.serializer(), R6)
                            seen0 = seen0 or (1 shl 16)
                        }
                        17 -> {
                            is_cerealLogo = decoder2.decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), is_cerealLogo)
                            seen0 = seen0 or (1 shl 17)
                        }
                        18 -> {
                            DepartmentName = decoder2.decodeNullableSerializableElement(descriptor, 18, String.serializer(), DepartmentName)
                            seen0 = seen0 or (1 shl 18)
                        }
                        19 -> {
                            nonfoodindicator = decoder2.decodeNullableSerializableElement(descriptor, 19, ListSerializer(String.serializer()), nonfoodindicator)
                            seen0 = seen0 or (1 shl 19)
                        }
                        20 -> {
                            ingredients = decoder2.decodeNullableSerializableElement(descriptor, 20, ListSerializer(String.serializer()), ingredients)
                            seen0 = seen0 or (1 shl 20)
                        }
                        21 -> {
                            WebLongDescriptionTranslated = decoder2.decodeNullableSerializableElement(descriptor, 21, String.serializer(), WebLongDescriptionTranslated)
                            seen0 = seen0 or (1 shl 21)
                        }
                        22 -> {
                            allergens = decoder2.decodeNullableSerializableElement(descriptor, 22, ListSerializer(String.serializer()), allergens)
                            seen0 = seen0 or (1 shl 22)
                        }
                        23 -> {
                            searchAllergens = decoder2.decodeNullableSerializableElement(descriptor, 23, ListSerializer(String.serializer()), searchAllergens)
                            seen0 = seen0 or (1 shl 23)
                        }
                        24 -> {
                            limit = decoder2.decodeNullableSerializableElement(descriptor, 24, Boolean.serializer(), limit)
                            seen0 = seen0 or (1 shl 24)
                        }
                        25 -> {
                            isWhiteGloveDeliveryCandidate = decoder2.decodeNullableSerializableElement(descriptor, 25, Boolean.serializer(), isWhiteGloveDeliveryCandidate)
                            seen0 = seen0 or (1 shl 25)
                        }
                        26 -> {
                            FIELD7 = decoder2.decodeNullableSerializableElement(descriptor, 26, String.serializer(), FIELD7)
                            seen0 = seen0 or (1 shl 26)
                        }
                        27 -> {
                            FIELD6 = decoder2.decodeNullableSerializableElement(descriptor, 27, String.serializer(), FIELD6)
                            seen0 = seen0 or (1 shl 27)
                        }
                        28 -> {
                            manufacturerPhoneNumber = decoder2.decodeNullableSerializableElement(descriptor, 28, Boolean.serializer(), manufacturerPhoneNumber)
                            seen0 = seen0 or (1 shl 28)
                        }
                        29 -> {
                            FIELD5 = decoder2.decodeNullableSerializableElement(descriptor, 29, String.serializer(), FIELD5)
                            seen0 = seen0 or (1 shl 29)
                        }
                        30 -> {
                            eventTicketableEligibleTire1 = decoder2.decodeNullableSerializableElement(descriptor, 30, Double.serializer(), eventTicketableEligibleTire1)
                            seen0 = seen0 or (1 shl 30)
                        }
                        31 -> {
                            FIELD4 = decoder2.decodeNullableSerializableElement(descriptor, 31, ListSerializer(String.serializer()), FIELD4)
                            // 1 shl 31 is the sign bit, so seen0 turns negative once element 31
                            // has been read. The mask is still tested bit by bit, so its sign does
                            // not matter.
                            seen0 = seen0 or (1 shl 31)
                        }
                        32 -> {
                            altName = decoder2.decodeNullableSerializableElement(descriptor, 32, Double.serializer(), altName)
                            // Element 32 starts the second mask, so the shift is the index minus
                            // 32. altName (32) is seen1 bit 0 and UPC_Code (63) is seen1 bit 31.
                            seen1 = seen1 or (1 shl 0)
                        }
                        33 -> {
                            // Unlike the nullable branches, a repeated key simply overwrites the
                            // earlier Boolean, because no previous value is passed in.
                            FIELD3 = decoder2.decodeBooleanElement(descriptor, 33)
                            seen1 = seen1 or (1 shl 1)
                        }
                        34 -> {
                            FIELD2 = decoder2.decodeNullableSerializableElement(descriptor, 34, Double.serializer(), FIELD2)
                            seen1 = seen1 or (1 shl 2)
                        }
                        35 -> {
                            FIELD1 = decoder2.decodeNullableSerializableElement(descriptor, 35, String.serializer(), FIELD1)
                            seen1 = seen1 or (1 shl 3)
                        }
                        36 -> {
                            CertifiedOrganicFacility = decoder2.decodeNullableSerializableElement(descriptor, 36, String.serializer(), CertifiedOrganicFacility)
                            seen1 = seen1 or (1 shl 4)
                        }
                        37 -> {
                            OKToSubIndicator = decoder2.decodeNullableSerializableElement(descriptor, 37, String.serializer(), OKToSubIndicator)
                            seen1 = seen1 or (1 shl 5)
                        }
                        38 -> {
                            Field10 = decoder2.decodeNullableSerializableElement(descriptor, 38, Boolean.serializer(), Field10)
                            seen1 = seen1 or (1 shl 6)
                        }
                        39 -> {
                            proActiveProductIndicator = decoder2.decodeNullableSerializableElement(descriptor, 39, String.serializer(), proActiveProductIndicator)
                            seen1 = seen1 or (1 shl 7)
                        }
                        40 -> {
                            RefreshDate = decoder2.decodeNullableSerializableElement(descriptor, 40, String.serializer(), RefreshDate)
                            seen1 = seen1 or (1 shl 8)
                        }
                        41 -> {
                            IfNFSthenOnReport = decoder2.decodeNullableSerializableElement(descriptor, 41, Boolean.serializer(), IfNFSthenOnReport)
                            seen1 = seen1 or (1 shl 9)
                        }
                        42 -> {
                            AvailabilityIndicator = decoder2.decodeNullableSerializableElement(descriptor, 42, String.serializer(), AvailabilityIndicator)
                            seen1 = seen1 or (1 shl 10)
                        }
                        43 -> {
                            FIELD9 = decoder2.decodeNullableSerializableElement(descriptor, 43, ListSerializer(String.serializer()), FIELD9)
                            seen1 = seen1 or (1 shl 11)
                        }
                        44 -> {
                            CertifiedOrganic = decoder2.decodeNullableSerializableElement(descriptor, 44, ListSerializer(String.serializer()), CertifiedOrganic)
                            seen1 = seen1 or (1 shl 12)
                        }
                        45 -> {
                            physicalStorageIndicator = decoder2.decodeNullableSerializableElement(descriptor, 45, ListSerializer(String.serializer()), physicalStorageIndicator)
                            seen1 = seen1 or (1 shl 13)
                        }
                        46 -> {
                            frozen = decoder2.decodeNullableSerializableElement(descriptor, 46, ListSerializer(String.serializer()), frozen)
                            seen1 = seen1 or (1 shl 14)
                        }
                        47 -> {
                            LongWeight = decoder2.decodeNullableSerializableElement(descriptor, 47, ListSerializer(String.serializer()), LongWeight)
                            seen1 = seen1 or (1 shl 15)
                        }
                        48 -> {
                            LongNDC = decoder2.decodeNullableSerializableElement(descriptor, 48, String.serializer(), LongNDC)
                            seen1 = seen1 or (1 shl 16)
                        }
                        49 -> {
                            v001_sub_lvl_automotive = decoder2.decodeNullableSerializableElement(descriptor, 49, Boolean.serializer(), v001_sub_lvl_automotive)
                            seen1 = seen1 or (1 shl 17)
                        }
                        50 -> {
                            assortment_category = decoder2.decodeNullableSerializableElement(descriptor, 50, ListSerializer(String.serializer()), assortment_category)
                            seen1 = seen1 or (1 shl 18)
                        }
                        51 -> {
                            ic = decoder2.decodeNullableSerializableElement(descriptor, 51, String.serializer(), ic)
                            seen1 = seen1 or (1 shl 19)
                        }
                        52 -> {
                            ra = decoder2.decodeNullableSerializableElement(descriptor, 52, Boolean.serializer(), ra)
                            seen1 = seen1 or (1 shl 20)
                        }
                        53 -> {
                            ventureAccelerator = decoder2.decodeBooleanElement(descriptor, 53)
                            seen1 = seen1 or (1 shl 21)
                        }
                        54 -> {
                            categoryId = decoder2.decodeNullableSerializableElement(descriptor, 54, ListSerializer(String.serializer()), categoryId)
                            seen1 = seen1 or (1 shl 22)
                        }
                        55 -> {
                            consolidatedDescription = decoder2.decodeBooleanElement(descriptor, 55)
                            seen1 = seen1 or (1 shl 23)
                        }
                        56 -> {
                            icItemType = decoder2.decodeNullableSerializableElement(descriptor, 56, ListSerializer(String.serializer()), icItemType)
                            seen1 = seen1 or (1 shl 24)
                        }
                        57 -> {
                            catalogId = decoder2.decodeNullableSerializableElement(descriptor, 57, String.serializer(), catalogId)
                            seen1 = seen1 or (1 shl 25)
                        }
                        58 -> {
                            isShrinkGuardItem = decoder2.decodeBooleanElement(descriptor, 58)
                            seen1 = seen1 or (1 shl 26)
                        }
                        59 -> {
                            optimalLocationId = decoder2.decodeNullableSerializableElement(descriptor, 59, String.serializer(), optimalLocationId)
                            seen1 = seen1 or (1 shl 27)
                        }
                        60 -> {
                            retailItemId = decoder2.decodeNullableSerializableElement(descriptor, 60, String.serializer(), retailItemId)
                            seen1 = seen1 or (1 shl 28)
                        }
                        61 -> {
                            shipFromBLIItem = decoder2.decodeNullableSerializableElement(descriptor, 61, String.serializer(), shipFromBLIItem)
                            seen1 = seen1 or (1 shl 29)
                        }
                        62 -> {
                            MerchUPC = decoder2.decodeNullableSerializableElement(descriptor, 62, String.serializer(), MerchUPC)
                            seen1 = seen1 or (1 shl 30)
                        }
                        63 -> {
                            UPC_Code = decoder2.decodeNullableSerializableElement(descriptor, 63, Long.serializer(), UPC_Code)
                            seen1 = seen1 or (1 shl 31)
                        }
                        64 -> {
                            itemDetailType = decoder2.decodeNullableSerializableElement(descriptor, 64, Long.serializer(), itemDetailType)
                            // Element 64 starts the third mask, so the shift is the index minus
                            // 64. For example, QtyOnHand (70) is bit 6, and
                            // productImageURLLastUpdatedAt (89) is bit 25, the highest bit set at
                            // 332.
                            seen2 = seen2 or (1 shl 0)
                        }
                        65 -> {
                            masterItemId = decoder2.decodeNullableSerializableElement(descriptor, 65, Long.serializer(), masterItemId)
                            seen2 = seen2 or (1 shl 1)
                        }
                        66 -> {
                            Brand = decoder2.decodeNullableSerializableElement(descriptor, 66, Long.serializer(), Brand)
                            seen2 = seen2 or (1 shl 2)
                        }
                        67 -> {
                            Weight = decoder2.decodeNullableSerializableElement(descriptor, 67, Long.serializer(), Weight)
                            seen2 = seen2 or (1 shl 3)
                        }
                        68 -> {
                            ZoneCode = decoder2.decodeNullableSerializableElement(descriptor, 68, Long.serializer(), ZoneCode)
                            seen2 = seen2 or (1 shl 4)
                        }
                        69 -> {
                            WebShortDescription = decoder2.decodeNullableSerializableElement(descriptor, 69, Long.serializer(), WebShortDescription)
                            seen2 = seen2 or (1 shl 5)
                        }
                        70 -> {
                            QtyOnHand = decoder2.decodeBooleanElement(descriptor, 70)
                            seen2 = seen2 or (1 shl 6)
                        }
                        71 -> {
                            MasterUPC = decoder2.decodeNullableSerializableElement(descriptor, 71, String.serializer(), MasterUPC)
                            seen2 = seen2 or (1 shl 7)
                        }
                        72 -> {
                            Description = decoder2.decodeNullableSerializableElement(descriptor, 72, Boolean.serializer(), Description)
                            seen2 = seen2 or (1 shl 8)
                        }
                        73 -> {
                            nutrition = decoder2.decodeNullableSerializableElement(descriptor, 73, Boolean.serializer(), nutrition)
                            seen2 = seen2 or (1 shl 9)
                        }
                        74 -> {
                            IfNFSthenOnHand = decoder2.decodeNullableSerializableElement(descriptor, 74, Double.serializer(), IfNFSthenOnHand)
                            seen2 = seen2 or (1 shl 10)
                        }
                        75 -> {
                            transitQuantity = decoder2.decodeNullableSerializableElement(descriptor, 75, Double.serializer(), transitQuantity)
                            seen2 = seen2 or (1 shl 11)
                        }
                        76 -> {
                            NewRushIndicator = decoder2.decodeNullableSerializableElement(descriptor, 76, Boolean.serializer(), NewRushIndicator)
                            seen2 = seen2 or (1 shl 12)
                        }
                        77 -> {
                            // Same serializer as the sequential path at 316. Both reads must
                            // change together if the element type changes.
                            itemId = decoder2.decodeNullableSerializableElement(descriptor, 77, ListSerializer(Image.serializer()), itemId)
                            seen2 = seen2 or (1 shl 13)
                        }
                        78 -> {
                            WebLongDescription = decoder2.decodeNullableSerializableElement(descriptor, 78, ListSerializer(String.serializer()), WebLongDescription)
                            seen2 = seen2 or (1 shl 14)
                        }
                        79 -> {
                            // The current map is passed as the previous value, so a repeated key
                            // is decoded against the map already read.
                            tieredItemPrices = decoder2.decodeNullableSerializableElement(descriptor, 79, MapSerializer(String.serializer(), ProgramTypeItem.serializer()), tieredItemPrices)
                            seen2 = seen2 or (1 shl 15)
                        }
                        80 -> {
                            // Read without a nullable wrapper, like the sequential path at 320.
                            // The current list is passed as the previous value, so a repeated key
                            // is decoded against it.
                            promMarketingTypeIndicator = decoder2.decodeSerializableElement(descriptor, 80, ListSerializer(String.serializer()), promMarketingTypeIndicator)
                            seen2 = seen2 or (1 shl 16)
                        }
                        81 -> {
                            // isMember sets seen2 bit 17 (81 - 64). It is the last of the six
                            // plain Boolean reads.
                            isMember = decoder2.decodeBooleanElement(descriptor, 81)
                            seen2 = seen2 or (1 shl 17)
                        }
                        82 -> {
                            DepartmentNumber = decoder2.decodeNullableSerializableElement(descriptor, 82, String.serializer(), DepartmentNumber)
                            seen2 = seen2 or (1 shl 18)
                        }
                        83 -> {
                            externalProductImages = decoder2.decodeNullableSerializableElement(descriptor, 83, ListSerializer(String.serializer()), externalProductImages)
                            seen2 = seen2 or (1 shl 19)
                        }
                        84 -> {
                            externalEnrichedProductContentLastUpdatedAt = decoder2.decodeNullableSerializableElement(descriptor, 84, String.serializer(), externalEnrichedProductContentLastUpdatedAt)
                            seen2 = seen2 or (1 shl 20)
                        }
                        85 -> {
                            searchPrice = decoder2.decodeNullableSerializableElement(descriptor, 85, String.serializer(), searchPrice)
                            seen2 = seen2 or (1 shl 21)
                        }
                        86 -> {
                            averageIntelligentSearchFeedbackScore = decoder2.decodeNullableSerializableElement(descriptor, 86, String.serializer(), averageIntelligentSearchFeedbackScore)
                            seen2 = seen2 or (1 shl 22)
                        }
                        87 -> {
                            impressionId = decoder2.decodeNullableSerializableElement(descriptor, 87, String.serializer(), impressionId)
                            seen2 = seen2 or (1 shl 23)
                        }
                        88 -> {
                            productImageURL = decoder2.decodeNullableSerializableElement(descriptor, 88, String.serializer(), productImageURL)
                            seen2 = seen2 or (1 shl 24)
                        }
                        89 -> {
                            productImageURLLastUpdatedAt = decoder2.decodeNullableSerializableElement(descriptor, 89, String.serializer(), productImageURLLastUpdatedAt)
                            seen2 = seen2 or (1 shl 25)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure closes what beginStructure opened and runs after whichever path was
            // taken. It leaves the decoder positioned after this object before the result is
            // built.
            decoder2.endStructure(descriptor)
            // The masks let the constructor handle elements that were not present
            return SearchItemDto(
                seen0,
                seen1,
                seen2,
                isTieredItem,
                onSale,
                proTypeDesc,
                productUSDPrice,
                CurrencySymbol,
                proTypeCode,
                is_cerealColor,
                Applicable_Deals_Desc,
                ValidEndDate,
                Applicable_Deals_Code,
                itemOffer,
                R1,
                disableOrder,
                R3,
                R4,
                R5,
                R6,
                is_cerealLogo,
                DepartmentName,
                nonfoodindicator,
                ingredients,
                WebLongDescriptionTranslated,
                allergens,
                searchAllergens,
                limit,
                isWhiteGloveDeliveryCandidate,
                FIELD7,
                FIELD6,
                manufacturerPhoneNumber,
                FIELD5,
                eventTicketableEligibleTire1,
                FIELD4,
                altName,
                FIELD3,
                FIELD2,
                FIELD1,
                CertifiedOrganicFacility,
                OKToSubIndicator,
                Field10,
                proActiveProductIndicator,
                RefreshDate,
                IfNFSthenOnReport,
                AvailabilityIndicator,
                FIELD9,
                CertifiedOrganic,
                physicalStorageIndicator,
                frozen,
                LongWeight,
                LongNDC,
                v001_sub_lvl_automotive,
                assortment_category,
                ic,
                ra,
                ventureAccelerator,
                categoryId,
                consolidatedDescription,
                icItemType,
                catalogId,
                isShrinkGuardItem,
                optimalLocationId,
                retailItemId,
                shipFromBLIItem,
                MerchUPC,
                UPC_Code,
                itemDetailType,
                masterItemId,
                Brand,
                Weight,
                ZoneCode,
                WebShortDescription,
                QtyOnHand,
                MasterUPC,
                Description,
                nutrition,
                IfNFSthenOnHand,
                transitQuantity,
                NewRushIndicator,
                itemId,
                WebLongDescription,
                tieredItemPrices,
                promMarketingTypeIndicator,
                isMember,
                DepartmentNumber,
                externalProductImages,
                externalEnrichedProductContentLastUpdatedAt,
                searchPrice,
                averageIntelligentSearchFeedbackScore,
                impressionId,
                productImageURL,
                productImageURLLastUpdatedAt,
                null
            )
        }

    }
}
