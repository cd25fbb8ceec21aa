/* Stand-in for AppLovin MAX's MaxReward: the reward granted for a watched ad. */
package com.applovin.mediation;

public interface MaxReward {
}
