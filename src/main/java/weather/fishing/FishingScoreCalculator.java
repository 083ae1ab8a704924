/*
 * Turns five weather readings into a fishing score. Each reading is looked up in its weather
 * table, the row scores are weighted into a total from 0 to 100, and that total selects a display
 * range from the fish-score list in AppInitConfig, which is read on every call. buildGuideText
 * joins guide strings from the temperature, sky and wind rows into a single tip.
 */
package weather.fishing;

import android.text.TextUtils;

import com.teldalix.diaozk.common.config.AppInitConfig;
import com.teldalix.diaozk.common.database.weather.table.WeatherTablePressure;
import com.teldalix.diaozk.common.database.weather.table.WeatherTableSkycon;
import com.teldalix.diaozk.common.database.weather.table.WeatherTableTemperature;
import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindDirection;
import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindSpeed;
import com.teldalix.diaozk.module.fishing_index.FishingScoreModel;
import com.teldalix.diaozk.module.fishing_index.ScoreConfigModel;

import lookup.WeatherTableLookup;

public class FishingScoreCalculator {
    public static FishingScoreModel computeFishingScore(int temperature,String skycon, int wind_speed,float direction, int pressure) {
        //温度
        WeatherTableTemperature temperatureTable = WeatherTableLookup.getTemperature(temperature);
        //天空
        WeatherTableSkycon skyconTable = WeatherTableLookup.getSkycon(skycon);
        //风力
        WeatherTableWindSpeed windSpeedTable = WeatherTableLookup.getWindSpeed(wind_speed);
        //风向
        WeatherTableWindDirection directionTable = WeatherTableLookup.getWindDirection(direction);
        //气压
        WeatherTablePressure pressureTable = WeatherTableLookup.getPressure(pressure);
        FishingScoreModel ret = new FishingScoreModel();
        //如果有极端天气,默认是0
        if (temperatureTable.getExtreme() == 1 ||
                skyconTable.getExtreme() == 1 ||
                windSpeedTable.getExtreme() == 1) {
            // Only the temperature, sky and wind rows can force the total to 0. Extreme flags on
            // pressure and direction are ignored, and every component score is still stored below.
            ret.totalScore = 0;
        } else {
            float total = 0;
            // The weights sum to 1.0, so component scores of 80, 60, 40, 50 and 50 give 28 + 18 +
            // 10 + 2.5 + 2.5 = 61.
            total += temperatureTable.getScore() * 0.35f;
            total += skyconTable.getScore() * 0.3f;
            total += windSpeedTable.getScore() * 0.25f;
            total += pressureTable.getScore() * 0.05f;
            total += directionTable.getScore() * 0.05f;
            // The clamp catches table scores that fall outside 0 to 100.
            if (total < 0){
                total = 0f;
            }else if (total > 100){
                total = 100f;
            }
            // The cast truncates, so 61.9 becomes 61.
            ret.totalScore = (int) total;
        }
        ret.tips = buildGuideText(temperatureTable, skyconTable, windSpeedTable);
        ret.tempScore = temperatureTable.getScore();
        ret.skyConScore = skyconTable.getScore();
        ret.speedScore = windSpeedTable.getScore();
        ret.directionScore = directionTable.getScore();
        ret.pressureScore = pressureTable.getScore();
        // Bounds are inclusive on both ends, and the first matching range wins, so list order
        // settles any overlap.
        for (ScoreConfigModel configModel : AppInitConfig.getConfig().getWeather().getFish_score()) {
            if (ret.totalScore >= configModel.low && ret.totalScore <= configModel.high) {
                ret.scoreConfig = configModel;
                break;
            }
        }
        // If no range matches, the first configured entry is used. If the list is empty,
        // scoreConfig stays null.
        if (ret.scoreConfig == null && AppInitConfig.getConfig().getWeather().getFish_score().size() > 0) {
            ret.scoreConfig = AppInitConfig.getConfig().getWeather().getFish_score().get(0);
        }
        return ret;
    }
    /**
     * Appends non-empty guide strings in the fixed order 1 to 5, switching between tables, with a
     * full-width comma after each of the first four.
     */
    public static String buildGuideText(
            WeatherTableTemperature temperature,
            WeatherTableSkycon skycon,
            WeatherTableWindSpeed wind
    ) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(temperature.getGuide_str_1())) {
            sb.append(temperature.getGuide_str_1()).append("，");
        }
        if (!TextUtils.isEmpty(skycon.getGuide_str_2())) {
            sb.append(skycon.getGuide_str_2()).append("，");
        }
        if (!TextUtils.isEmpty(wind.getGuide_str_3())) {
            sb.append(wind.getGuide_str_3()).append("，");
        }
        if (!TextUtils.isEmpty(skycon.getGuide_str_4())) {
            sb.append(skycon.getGuide_str_4()).append("，");
        }
        if (!TextUtils.isEmpty(temperature.getGuide_str_5())) {
            sb.append(temperature.getGuide_str_5());
        }
        String tip = sb.toString();
        // Strips the trailing comma left behind when string 5 is empty.
        if (tip.endsWith("，")) {
            tip = tip.substring(0, tip.length() - 1);
        }
        // Collapses a full stop followed by a comma, so "A。，B" becomes "A，B". This runs after the
        // trailing-comma trim.
        tip = tip.replaceAll("。，", "，");
        return tip;
    }

}
