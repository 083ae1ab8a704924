-- tide_202401080517.db: tide points and their tides. tide_height is in cm; type '3' is high
-- water, '2' low water and '1' an hourly reading of the curve; time is "yyyyMMddHHmm".
-- The rows follow a plain semidiurnal curve (period 745.2 minutes) from each point's own first
-- high water, over the days from start_date. The backend replacement (stubs/server) runs this file
-- after making its own setting (today, a week), which the one below then leaves as it is.
CREATE TABLE tide_point(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, lat TEXT, lng TEXT, province_code TEXT, city_code TEXT, area_code TEXT);
CREATE TABLE tide(id INTEGER PRIMARY KEY AUTOINCREMENT, point_id INTEGER, date TEXT, time TEXT, tide_height TEXT, type TEXT);
CREATE INDEX tide_point_date ON tide(point_id, date);

INSERT INTO tide_point(id, name, lat, lng, province_code, city_code, area_code) VALUES
 (1, '青岛', '36.083333', '120.316667', '370000', '370200', '370202'),
 (2, '烟台', '37.550000', '121.383333', '370000', '370600', '370602'),
 (3, '定海', '30.000000', '122.100000', '330000', '330900', '330902'),
 (4, '三亚', '18.233333', '109.500000', '460000', '460200', '460204');

CREATE TEMP TABLE IF NOT EXISTS setting AS SELECT '2024-01-08' AS start_date, 3 AS days;
-- first high water (minutes after start_date 00:00), mean level and half range, per point
CREATE TEMP TABLE curve(point_id, phase, mean, amp);
INSERT INTO curve VALUES (1, 190, 280, 160), (2, 240, 200, 110), (3, 60, 230, 140), (4, 420, 120, 60);

WITH RECURSIVE hour(m) AS (SELECT 0 UNION ALL SELECT m + 60 FROM hour, setting WHERE m + 60 < days * 1440)
INSERT INTO tide(point_id, date, time, tide_height, type)
SELECT point_id, strftime('%Y%m%d', start_date, '+' || m || ' minutes'), strftime('%Y%m%d%H%M', start_date, '+' || m || ' minutes'),
       CAST(round(mean + amp * cos(2 * pi() * (m - phase) / 745.2)) AS INTEGER), '1'
FROM hour, curve, setting;

WITH RECURSIVE turn(k) AS (SELECT 0 UNION ALL SELECT k + 1 FROM turn, setting WHERE k < days * 4 + 1),
 at(point_id, k, m, mean, amp) AS (SELECT point_id, k, CAST(round(phase + k * 372.6) AS INTEGER), mean, amp FROM turn, curve)
INSERT INTO tide(point_id, date, time, tide_height, type)
SELECT point_id, strftime('%Y%m%d', start_date, '+' || m || ' minutes'), strftime('%Y%m%d%H%M', start_date, '+' || m || ' minutes'),
       CASE k % 2 WHEN 0 THEN mean + amp ELSE mean - amp END, CASE k % 2 WHEN 0 THEN '3' ELSE '2' END
FROM at, setting WHERE m < days * 1440;
