package com.eldalix.app.auth.util.jwt;

import org.jetbrains.annotations.NotNull;

/**
 * Handles all Jwt Token related operations.
 */
public interface JwtParser {
  /**
   * Checks if the given Jwt Token is expired.
   */
  boolean isExpired(@NotNull String jwtToken);


  /**
   * Extracts the claim from the given Jwt Token.
   */
  @NotNull
  String extractClaim(@NotNull String jwtToken, @NotNull String claim);


  /**
   * Returns the decoded value from the given Jwt token.
   */
  @NotNull
  String decodeJwt(@NotNull String jwtToken);
}
