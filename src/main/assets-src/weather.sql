-- weather_20230421.db: the score tables of the fishing index. Columns follow
-- app/database/table/*.java. Wind speed is in km/h, wind direction in degrees (low inclusive,
-- high exclusive), pressure in Pa (the lowest value of each band).
CREATE TABLE temperature(id INTEGER PRIMARY KEY AUTOINCREMENT, temperature INTEGER, score INTEGER, extreme INTEGER, guide_str_1 TEXT, guide_str_5 TEXT);
CREATE TABLE skycon(id INTEGER PRIMARY KEY AUTOINCREMENT, skycon TEXT, skycon_name TEXT, score INTEGER, extreme INTEGER, guide_str_2 TEXT, guide_str_4 TEXT);
CREATE TABLE wind_speed(id INTEGER PRIMARY KEY AUTOINCREMENT, wind_level INTEGER, wind_speed_low TEXT, wind_speed_high TEXT, score INTEGER, extreme INTEGER, guide_str_3 TEXT);
CREATE TABLE wind_direction(id INTEGER PRIMARY KEY AUTOINCREMENT, wind_direction_low TEXT, wind_direction_high TEXT, wind_center_direction TEXT, wind_direction_name TEXT, score INTEGER);
CREATE TABLE pressure(id INTEGER PRIMARY KEY AUTOINCREMENT, pressure TEXT, score INTEGER);
CREATE TABLE life_index(id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, level TEXT, title TEXT, sub_title TEXT, desc TEXT, icon TEXT, bg_img TEXT);
CREATE TABLE dressing_color(id INTEGER PRIMARY KEY AUTOINCREMENT, zhi TEXT, type TEXT, color TEXT);

-- One row per whole degree from -40 to 45: full score from 15 to 25, 5 less per degree outside.
WITH RECURSIVE t(x) AS (SELECT -40 UNION ALL SELECT x + 1 FROM t WHERE x < 45)
INSERT INTO temperature(temperature, score, extreme, guide_str_1, guide_str_5)
SELECT x,
       max(0, 100 - 5 * max(15 - x, x - 25, 0)),
       CASE WHEN x <= -15 OR x >= 38 THEN 1 ELSE 0 END,
       CASE WHEN x < 15 THEN '气温偏低' WHEN x > 25 THEN '气温偏高' ELSE '气温适宜' END,
       CASE WHEN x < 5 THEN '注意保暖。' WHEN x > 32 THEN '注意防暑。' ELSE '' END
FROM t;

INSERT INTO skycon(skycon, skycon_name, score, extreme, guide_str_2, guide_str_4) VALUES
 ('CLEAR_DAY', '晴', 80, 0, '天气晴朗', ''),
 ('CLEAR_NIGHT', '晴', 80, 0, '天气晴朗', ''),
 ('PARTLY_CLOUDY_DAY', '多云', 100, 0, '云量适中', '鱼儿活跃'),
 ('PARTLY_CLOUDY_NIGHT', '多云', 100, 0, '云量适中', '鱼儿活跃'),
 ('CLOUDY', '阴', 90, 0, '天气阴凉', '适合垂钓'),
 ('LIGHT_HAZE', '轻度雾霾', 60, 0, '有轻度雾霾', ''),
 ('MODERATE_HAZE', '中度雾霾', 50, 0, '有中度雾霾', ''),
 ('HEAVY_HAZE', '重度雾霾', 30, 0, '有重度雾霾', '减少外出'),
 ('LIGHT_RAIN', '小雨', 70, 0, '有小雨', '注意带伞'),
 ('MODERATE_RAIN', '中雨', 40, 0, '有中雨', '注意防雨'),
 ('HEAVY_RAIN', '大雨', 10, 0, '有大雨', '不宜出钓'),
 ('STORM_RAIN', '暴雨', 0, 1, '有暴雨', '不宜出钓'),
 ('FOG', '雾', 40, 0, '有雾', '注意安全'),
 ('LIGHT_SNOW', '小雪', 40, 0, '有小雪', '注意保暖'),
 ('MODERATE_SNOW', '中雪', 20, 0, '有中雪', '注意保暖'),
 ('HEAVY_SNOW', '大雪', 0, 0, '有大雪', '不宜出钓'),
 ('STORM_SNOW', '暴雪', 0, 1, '有暴雪', '不宜出钓'),
 ('DUST', '浮尘', 30, 0, '有浮尘', ''),
 ('SAND', '沙尘', 0, 1, '有沙尘', '不宜出钓'),
 ('WIND', '大风', 10, 0, '风大', '注意安全');

-- Beaufort levels over whole km/h, both bounds inclusive.
INSERT INTO wind_speed(wind_level, wind_speed_low, wind_speed_high, score, extreme, guide_str_3) VALUES
 (0, '0', '1', 80, 0, '无风'),
 (1, '2', '5', 100, 0, '微风'),
 (2, '6', '11', 100, 0, '微风'),
 (3, '12', '19', 80, 0, '风力适中'),
 (4, '20', '28', 60, 0, '风稍大'),
 (5, '29', '38', 40, 0, '风较大'),
 (6, '39', '49', 20, 0, '风大'),
 (7, '50', '61', 0, 1, '风很大'),
 (8, '62', '74', 0, 1, '大风'),
 (9, '75', '88', 0, 1, '烈风'),
 (10, '89', '102', 0, 1, '狂风'),
 (11, '103', '117', 0, 1, '暴风'),
 (12, '118', '1000', 0, 1, '飓风');

INSERT INTO wind_direction(wind_direction_low, wind_direction_high, wind_center_direction, wind_direction_name, score) VALUES
 ('0', '22.5', '0', '北', 40),
 ('22.5', '67.5', '45', '东北', 60),
 ('67.5', '112.5', '90', '东', 80),
 ('112.5', '157.5', '135', '东南', 100),
 ('157.5', '202.5', '180', '南', 100),
 ('202.5', '247.5', '225', '西南', 80),
 ('247.5', '292.5', '270', '西', 60),
 ('292.5', '337.5', '315', '西北', 40),
 ('337.5', '360.1', '0', '北', 40);

INSERT INTO pressure(pressure, score) VALUES
 ('0', 40),
 ('99000', 60),
 ('100500', 80),
 ('101000', 100),
 ('102000', 80),
 ('103000', 60);

INSERT INTO life_index(type, level, title, sub_title, desc, icon, bg_img) VALUES
 ('dressing', '3', '穿衣', '舒适', '建议穿薄外套。', '', '');

INSERT INTO dressing_color(zhi, type, color) VALUES
 ('3', 'dressing', '#4CAF50');
