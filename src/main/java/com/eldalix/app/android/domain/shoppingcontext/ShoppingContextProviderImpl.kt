/*
 * Finds the shopping context whose trigger URL patterns match a given URL, reading the
 * repository's current snapshot of contexts and turning the first match into a domain model that
 * carries that URL.
 */
package com.eldalix.app.android.domain.shoppingcontext

import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsRepository
import com.eldalix.app.android.domain.shoppingcontext.mapper.toDomain
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShoppingContextProviderImpl @Inject constructor(
  private val shoppingContextsRepository: ShoppingContextsRepository
) : ShoppingContextProvider {
  /**
   * Returns the first context in list order with any regex matching the whole URL, or null if none
   * match; the patterns are compiled again on every call.
   */
  override fun getShoppingContextByUrl(url: String): ShoppingContext? =
    shoppingContextsRepository.getContexts()
      .value
      .firstOrNull { intermediateContext ->
        intermediateContext.triggerScheme.urlRegexes.any { regexText ->
          regexText.toRegex().matches(url)
        }
      }
      ?.toDomain(url)
}
