package com.eldalix.app.rewards.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for tracking rewards-related analytics events.
 */
public interface RewardsAnalytics {

    /**
     * Reports a media card event on the 2% Rewards page.
     * @param name The name of the media card
     */
    void reportTwoPerRewardsMediaCard(@NotNull String name);

    /**
     * Reports a quick action event on the 2% Rewards page.
     * @param name The name of the quick action
     */
    void reportTwoPerRewardsQuickAction(@NotNull String name);
}
