package com.teldalix.diaozk.module.fishing_index;

import androidx.annotation.Keep;

/**
 * A fishing score: the total (0 to 100), its band of the config, the guide text and the score of
 * each factor.
 */
@Keep
public class FishingScoreModel {
    public int totalScore;
    public ScoreConfigModel scoreConfig;
    public String tips;
    public int tempScore;
    public int skyConScore;
    public int speedScore;
    public int directionScore;
    public int pressureScore;
}
