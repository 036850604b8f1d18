/*
 * Builds a Contentstack query for product-detail marketing entries tied to the given categories,
 * the item number or any of the product attributes, then runs a GET and pushes the results into
 * the receiving collector. Three `$and` clauses are combined under one `$or`, each pinned to an
 * association_entity value. The query is serialized to a string and sent as the "query" parameter
 * with the repository's delivery queries and headers. The response flow runs on the repository's
 * IO dispatcher and is collected by ProductDetailMarketingContentCollector, which wraps the
 * enclosing collector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

/**
 * Performs the Contentstack query for Product Detail marketing content.
 *
 * The query is an `$or` with 3 association rule sets: category, product, product attributes.
 */
internal suspend fun FlowCollector<Response<String>>.productDetailMarketingContent(
    categoryIdentifiers: List<String>,
    itemNumber: Long,
    productAttributes: List<String>,
    repository: ContentstackDeliveryRepositoryImpl,
) {
    // Shared `$in` matcher, e.g. ["c1","c2"] becomes {"$in":["c1","c2"]}.
    val categoryIdentifiersQuery = JSONObject().apply {
        put(
            "\$in",
            JSONArray(categoryIdentifiers),
        )
    }

    // With no category identifiers, the exclusion clause is left out of the category rules instead
    // of being sent with an empty `$nin` list.
    val categoryExclusionQuery = if (categoryIdentifiers.isNotEmpty()) {
        JSONObject().apply {
            put(
                "content_mapping_rules.category_rules.category_exclusions",
                true,
            )
            put(
                "content_mapping_rules.category_rules.category_exclusions",
                JSONObject().apply {
                    put(
                        "\$nin",
                        JSONArray(categoryIdentifiers),
                    )
                },
            )
        }
    } else {
        null
    }

    val itemNumberExclusionQuery = if (itemNumber.toString().isNotEmpty()) {
        JSONObject().apply {
            put(
                "content_mapping_rules.category_rules.product_exclusion.itemNumber",
                JSONObject().apply {
                    put(
                        "\$nin",
                        JSONArray().apply { put(itemNumber) },
                    )
                },
            )
        }
    } else {
        null
    }

    val categoryRules = JSONArray().apply {
        put(
            JSONObject().apply {
                put(
                    "content_mapping_rules.category_rules.category_identifiers",
                    categoryIdentifiersQuery,
                )
            },
        )
        if (categoryExclusionQuery != null) put(categoryExclusionQuery)
        if (itemNumberExclusionQuery != null) put(itemNumberExclusionQuery)
    }

    val categoryExpression = JSONObject().apply {
        put("\$and", categoryRules)
    }

    // Category rules match only entries whose association_entity is "Category".
    val categoryQuery = JSONObject().apply {
        put(
            "\$and",
            JSONArray().apply {
                put(
                    JSONObject().apply {
                        put(
                            "content_mapping_rules.association_entity",
                            "Category",
                        )
                    },
                )
                put(categoryExpression)
            },
        )
    }

    // Product rules match entries tagged "Product" whose product identifier itemNumber equals the
    // given number.
    val productQuery = JSONObject().apply {
        put(
            "\$and",
            JSONArray().apply {
                put(
                    JSONObject().apply {
                        put(
                            "content_mapping_rules.association_entity",
                            "Product",
                        )
                    },
                )
                put(
                    JSONObject().apply {
                        put(
                            "content_mapping_rules.product_rules.product_identifiers.itemNumber",
                            itemNumber,
                        )
                    },
                )
            },
        )
    }

    // Each attribute string may hold a comma-separated list, e.g. ["red, large", "red", " "]
    // yields ["red", "large"], with blanks and duplicates dropped.
    val distinctAttributes = productAttributes
        .flatMap { it.split(",") }
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()

    val productAttributesQuery = JSONObject().apply {
        put(
            "\$and",
            JSONArray().apply {
                put(
                    JSONObject().apply {
                        put(
                            "content_mapping_rules.association_entity",
                            "Product Attribute",
                        )
                    },
                )
                put(
                    JSONObject().apply {
                        put(
                            "content_mapping_rules.product_attribute_rules.product_attribute_name",
                            JSONObject().apply {
                                put(
                                    "\$in",
                                    JSONArray(distinctAttributes),
                                )
                            },
                        )
                    },
                )
            },
        )
    }

    // An entry matches when any one of the three association rule sets matches.
    val finalQuery = JSONObject().apply {
        put(
            "\$or",
            JSONArray().apply {
                put(categoryQuery)
                put(productQuery)
                put(productAttributesQuery)
            },
        )
    }.toString()

    // Adding the pair replaces any "query" entry that getDeliveryQueries may already hold.
    val queries = repository.getDeliveryQueries() + ("query" to finalQuery)
    val marketingContentUrl =
        "https://azure-na-cdn.bratevan.com/v3/content_types/pdp_marketing_content_associations/entries"

    // The base URL is rebuilt from https plus the host of the fixed URL, and the path loses its
    // leading slash so it resolves under that base, e.g. "/v3/content_types/..." becomes
    // "v3/content_types/...". flowOn moves the request upstream onto the IO dispatcher while
    // collection stays in the caller's context.
    repository.networkClient
        .createRequest(
            environmentInfo = EnvironmentInfo(baseUrl = "https://" + repository.uriUtil.getHost(marketingContentUrl) + "/"),
            endpointInfo = EndpointInfo(
                path = repository.uriUtil.getPath(marketingContentUrl)?.removePrefix("/"),
                methods = listOf("GET"),
            ),
        ).executeApi(
            queryMap = queries,
            headers = repository.getDeliveryHeaders(),
        )
        .flowOn(repository.ioDispatcher)
        .collect(
            ProductDetailMarketingContentCollector<RetrofitResponse>(this@productDetailMarketingContent),
        )
}
