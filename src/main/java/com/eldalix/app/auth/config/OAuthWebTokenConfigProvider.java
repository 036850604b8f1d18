/*
 * Fixes ConfigProvider to OAuthWebTokenConfiguration and adds no members.
 */
package com.eldalix.app.auth.config;

public interface OAuthWebTokenConfigProvider extends ConfigProvider<OAuthWebTokenConfiguration> {
}
