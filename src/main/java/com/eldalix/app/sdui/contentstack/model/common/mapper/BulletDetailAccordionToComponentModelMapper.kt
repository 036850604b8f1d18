package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.AccordionContentModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.AccordionSectionContentComponentModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * Maps a list of [AccordionModel] to a list of [AccordionContentModel].
 *
 * @param position The position of the UI to be rendered.
 * @return A list of [AccordionContentModel].
 */
fun List<AccordionModel>.mapToListOfAccordionContentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null
): List<AccordionContentModel> {
    // Produces one AccordionContentModel per input in the same order, and an empty list gives an
    // empty list.
    return map { accordionModel ->
        accordionModel.run {
            AccordionContentModel(
                imageModel = updateImageModelBrandFolderCdn(this.imageModel, brandFolderCdn),
                bulletDetailCardComponentModel = bulletDetailCardRepoComponentModel?.mapToListOfBulletDetailCardComponentModel(
                    position,
                    brandFolderCdn = brandFolderCdn
                ),
                iconAltText = accordionModel.iconAltText,
                accordionTitle = accordionModel.accordionTitle
            )
        }
    }
}

/**
 * Maps a list of [BulletDetailCardRepoModel] to a list of [BulletDetailCardComponentModel].
 *
 * @param position The position of the UI to be rendered.
 * @return A list of [BulletDetailCardComponentModel].
 */
fun List<BulletDetailCardRepoModel>.mapToListOfBulletDetailCardComponentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null
): List<BulletDetailCardComponentModel> {
    return map { bulletCardRepoModel ->
        bulletCardRepoModel.mapToBulletDetailCardComponent(position, brandFolderCdn = brandFolderCdn)
    }
}

/**
 * Maps a [BulletDetailAccordionRepoModel] to a [BulletDetailAccordionComponentModel].
 *
 * @param position The position of the UI to be rendered.
 * @return A [BulletDetailAccordionComponentModel].
 */
fun BulletDetailAccordionRepoModel?.mapToBulletDetailAccordionComponentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null
): BulletDetailAccordionComponentModel {
    // A null receiver still yields a component model, with only position set. searchTag reuses the
    // section config title.
    return BulletDetailAccordionComponentModel(
        index = position,
        accordionSectionContentComponentModel = this?.accordionSectionContentModel?.mapToAccordionSectionContentComponentModel(
            position,
            brandFolderCdn
        ),
        accordionSectionConfigComponentModel = this?.accordionSectionConfigModel,
        title = this?.accordionSectionConfigModel?.title
    )
}

/**
 * Maps a [AccordionSectionContentModel] to a [AccordionSectionContentComponentModel].
 *
 * @param position The position of the UI to be rendered.
 * @return A [AccordionSectionContentComponentModel].
 */
fun AccordionSectionContentModel?.mapToAccordionSectionContentComponentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null
): AccordionSectionContentComponentModel {
    // A null receiver or a null accordion list leaves accordionContentModel null instead of empty.
    return AccordionSectionContentComponentModel(
        accordionContentModel = this?.accordionModel?.mapToListOfAccordionContentModel(
            position,
            brandFolderCdn
        ),
        headerTextModel = this?.headerTextModel
    )
}
