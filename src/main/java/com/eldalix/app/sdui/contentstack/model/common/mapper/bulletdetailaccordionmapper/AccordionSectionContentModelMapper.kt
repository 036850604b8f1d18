/*
 * Builds the content part of a bullet-detail accordion: header markdown entries and accordion
 * items, each item carrying its icon images and its bullet detail cards.
 * mapToAccordionSectionContentModel fills the caller's AccordionSectionContentModel and calls the
 * two list helpers for each item. Neither list helper ever returns null, because a null receiver
 * yields an empty list.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper.bulletdetailaccordionmapper

import com.eldalix.app.sdui.contentstack.model.common.AccordionIcon
import com.eldalix.app.sdui.contentstack.model.common.AccordionSectionContent
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToBulletDetailAccordionColorModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToBulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeaderTextModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageModel
import com.eldalix.app.sdui.util.getMarkDownType

fun AccordionSectionContent?.mapToAccordionSectionContentModel(
    accordionSectionContentModel:AccordionSectionContentModel
) : AccordionSectionContentModel?{
    // A null receiver returns null, but a present content object whose accordion or header list is
    // null still puts empty lists on the model, not null.
    return this?.let { accordionSectionContent ->
        val accordionList = arrayListOf<AccordionModel>()
        val headerList = arrayListOf<HeaderTextModel>()
        // map is used only to append to the list, and its result is discarded; items keep their
        // input order.
        accordionSectionContent.accordion?.map {
            accordionList.add(
                AccordionModel(
                    accordionTitle = it.accordionTitle,
                    iconAltText = it.iconAltText,
                    imageModel = it.accordionIcon?.mapToAccordionIconModel(),
                    bulletDetailCardRepoComponentModel = it.bulletDetailCardRef?.mapToBulletDetailCardRepoModelList()
                )
            )
        }
        accordionSectionContent.header?.map {
            // A null color leaves the header color null; otherwise it goes through the
            // mapToBulletDetailAccordionColorModel imported from the common mapper package.
            val markdownColor = it.markdownText?.color
            headerList.add(
                HeaderTextModel(
                    markdownText = it.markdownText?.markdownText,
                    selectTextType = getMarkDownType(it.markdownText?.selectTextType),
                    color = if(markdownColor != null) markdownColor.mapToBulletDetailAccordionColorModel() else null,
                    selectSemanticsType = it.markdownText?.selectSemanticsType
                )
            )
        }
         // Both lists replace whatever the passed model held before. The result of apply is
         // ignored, and the same instance is returned on the next line.
         accordionSectionContentModel.apply {
            headerTextModel = headerList
            accordionModel = accordionList
        }
        accordionSectionContentModel
    }
}

/**
 * Each DTO is mapped into a fresh BulletDetailCardRepoModel, and null results from the single-card
 * mapper are skipped. For example, three DTOs where one maps to null give a two-element list.
 */
fun List<BulletDetailCardDto>?.mapToBulletDetailCardRepoModelList(): List<BulletDetailCardRepoModel> {
    val repoModelList = mutableListOf<BulletDetailCardRepoModel>()
    this?.let { cardDtoList ->
        cardDtoList.forEach { cardDto ->
            mapToBulletDetailCardRepoModel(cardDto, BulletDetailCardRepoModel())?.let {
                repoModelList.add(it)
            }
        }
    }
    return repoModelList
}

/**
 * Copies every asset field one to one, producing one ImageModel per AccordionIcon in the same
 * order.
 */
fun List<AccordionIcon>?.mapToAccordionIconModel() : List<ImageModel>{
    val listImageModel = mutableListOf<ImageModel>()
    this?.let { accordionInput->
        accordionInput.map {imageInput->
            listImageModel.add(
                ImageModel(
                    id = imageInput.id,
                    name = imageInput.name,
                    position = imageInput.position,
                    type = imageInput.type,
                    assetId = imageInput.assetId,
                    url = imageInput.url,
                    filename = imageInput.filename,
                    thumbnailUrl = imageInput.thumbnailUrl,
                    dimensions = imageInput.dimensions,
                    sizeInBytes = imageInput.sizeInBytes,
                    isProcessing = imageInput.isProcessing,
                    supported = imageInput.supported,
                    apiDto = imageInput.apiDto
                )
            )
        }
    }
    return listImageModel
}
