/*
 * Interface supplying home-screen remote configuration. The view name and carousel colors are
 * always present; the announcement, zip code, banner, request, pill and image settings may be
 * null.
 */
package com.eldalix.app.sdui.remoteconfig

import com.eldalix.app.sdui.util.AnnouncementBannerColors
import com.eldalix.app.sdui.util.CriteoRequestData
import com.eldalix.app.sdui.util.PillColors
import com.eldalix.app.sdui.util.ProductCarouselColors
import com.eldalix.app.sdui.util.ProductImageConfiguration

interface HomeRemoteConfigProvider {
    val homeViewName: String
    val productCarouselColors: ProductCarouselColors
    val announcementAdEntryId: String?
    val bffApiDefaultZipCode: String?
    val announcementBannerColorConfig: AnnouncementBannerColors?
    val criteoRequestData: CriteoRequestData?
    val pillBadgeColors: PillColors?
    val productImageConfiguration: ProductImageConfiguration?
}
