/*
 * Turns the parsed feature-highlights config into domain models by walking the DTO tree from the
 * top down. The public config mapper hands content and flows to private mappers, and the content
 * mapper hands each item to the item mapper, which hands each bullet to the bullet mapper. Scalar
 * fields pass through unchanged, and only nested DTOs are rebuilt as domain types. Null
 * collections stay null rather than becoming empty.
 */
package com.eldalix.app.android.data.featurehighlights.model

/** Maps FeatureHighlights DTOs to domain models. */
fun FeatureHighlightsConfigDto.mapToFeatureHighlightsConfig(): FeatureHighlightsConfig =
                FeatureHighlightsConfig(
                                content = content.mapToFeatureHighlightsContent(),
                                flows = flows.mapToFeatureHighlightsFlows()
                )

/**
 * Button labels pass through as they are. item keeps its keys and their insertion order while each
 * value is converted, and a null item stays null.
 */
private fun FeatureHighlightsContentDto.mapToFeatureHighlightsContent(): FeatureHighlightsContent =
                FeatureHighlightsContent(
                                buttonNext = buttonNext,
                                buttonFinish = buttonFinish,
                                buttonSkip = buttonSkip,
                                item = item?.mapValues { (_, v) -> v.mapToFeatureHighlightsItem() }
                )

/**
 * newUsers and existingUsers are handed over unchanged, with no conversion.
 */
private fun FeatureHighlightsFlowsDto.mapToFeatureHighlightsFlows(): FeatureHighlightsFlows =
                FeatureHighlightsFlows(newUsers = newUsers, existingUsers = existingUsers)

/**
 * Scalar fields copy straight across. bullets is converted only when present, so missing bullets
 * stay null rather than becoming an empty list.
 */
private fun FeatureHighlightsItemDto.mapToFeatureHighlightsItem(): FeatureHighlightsItem =
                FeatureHighlightsItem(
                                title = title,
                                detail = detail,
                                image = image,
                                bulletImage = bulletImage,
                                bulletColor = bulletColor,
                                buttonSkipVisible = buttonSkipVisible,
                                bullets = bullets?.mapToFeatureHighlightsBulletList()
                )

/**
 * Builds one domain bullet by copying both nullable fields as they are.
 */
private fun FeatureHighlightsBulletDto.mapToFeatureHighlightsBullet(): FeatureHighlightsBullet =
                FeatureHighlightsBullet(text = text, bulletImage = bulletImage)

/**
 * Converts the bullets in their original order, and an empty input gives an empty list.
 */
private fun Iterable<FeatureHighlightsBulletDto>.mapToFeatureHighlightsBulletList(): List<FeatureHighlightsBullet> =
                map { it.mapToFeatureHighlightsBullet() }
