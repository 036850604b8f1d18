package com.nimbusds.jose.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Collection utilities.
 */
public class CollectionUtils {

	/**
	 * Prevents public instantiation.
	 */
	private CollectionUtils() {
		// Empty
	}


	/**
	 * Checks if the specified set contains a {@code null} value.
	 *
	 * @param set The set to check.
	 *
	 * @return {@code true} if the set contains {@code null} value,
	 *         {@code false} otherwise.
	 */
	public static <T> boolean containsNull(final Set<T> set) {

		Set<T> hashSet = new HashSet<>(set);
		return hashSet.contains(null);
	}
}
