-- region.db: provinces, cities, areas and ports for the city pickers and the port lookups.
-- Columns follow app/region/table/*Table.java. location is "lng,lat".
CREATE TABLE region_province(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, short_name TEXT);
CREATE TABLE region_city(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, short_name TEXT, province_code TEXT, flag TEXT, location TEXT);
CREATE TABLE region_area(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, city_code TEXT, location TEXT);
CREATE TABLE region_port(id INTEGER PRIMARY KEY AUTOINCREMENT, port_id TEXT, port_name TEXT, city_id TEXT, status TEXT, nmdis_code TEXT, location TEXT, create_time TEXT);

INSERT INTO region_province(code, name, short_name) VALUES
 ('110000', '北京市', '北京'),
 ('370000', '山东省', '山东'),
 ('330000', '浙江省', '浙江'),
 ('460000', '海南省', '海南');

-- flag '0' marks the rows left out of the coastal cities' list (the tide city screen): the root row (the country) and inland 北京.
INSERT INTO region_city(code, name, short_name, province_code, flag, location) VALUES
 ('100000', '中国', '中国', '0', '0', '116.407526,39.904030'),
 ('110100', '北京市', '北京', '110000', '0', '116.405285,39.904989'),
 ('370200', '青岛市', '青岛', '370000', '1', '120.382640,36.067082'),
 ('370600', '烟台市', '烟台', '370000', '1', '121.447935,37.463822'),
 ('330200', '宁波市', '宁波', '330000', '1', '121.549792,29.868388'),
 ('330900', '舟山市', '舟山', '330000', '1', '122.207216,29.985295'),
 ('460100', '海口市', '海口', '460000', '1', '110.331190,20.031971'),
 ('460200', '三亚市', '三亚', '460000', '1', '109.508268,18.247872');

-- 海口 has no areas, so picking it selects the city itself.
INSERT INTO region_area(code, name, city_code, location) VALUES
 ('110101', '东城区', '110100', '116.418757,39.917544'),
 ('110102', '西城区', '110100', '116.366794,39.915309'),
 ('110105', '朝阳区', '110100', '116.486409,39.921489'),
 ('110108', '海淀区', '110100', '116.310316,39.956074'),
 ('110114', '昌平区', '110100', '116.235906,40.218085'),
 ('110116', '怀柔区', '110100', '116.637122,40.324272'),
 ('110118', '密云区', '110100', '116.843352,40.377362'),
 ('370202', '市南区', '370200', '120.395966,36.070892'),
 ('370211', '黄岛区', '370200', '120.198055,35.960933'),
 ('370602', '芝罘区', '370600', '121.385877,37.540925'),
 ('330203', '海曙区', '330200', '121.539698,29.874452'),
 ('330902', '定海区', '330900', '122.108496,30.016423'),
 ('460204', '天涯区', '460200', '109.506357,18.247340');

INSERT INTO region_port(port_id, port_name, city_id, status, nmdis_code, location, create_time) VALUES
 ('1', '青岛', '370200', '1', 'T001', '120.316667,36.083333', '2024-01-08 05:17:00'),
 ('2', '烟台', '370600', '1', 'T002', '121.383333,37.550000', '2024-01-08 05:17:00'),
 ('3', '定海', '330900', '1', 'T003', '122.100000,30.000000', '2024-01-08 05:17:00'),
 ('4', '三亚', '460200', '1', 'T004', '109.500000,18.233333', '2024-01-08 05:17:00');
