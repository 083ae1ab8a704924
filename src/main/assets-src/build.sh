#!/bin/sh
# Builds the prepackaged databases in src/main/assets from the SQL files here (needs sqlite3).
set -e
cd "$(dirname "$0")"
for pair in region:region weather:weather_20230421 tide:tide_202401080517; do
  out=../assets/${pair#*:}.db
  rm -f "$out"
  sqlite3 "$out" < "${pair%%:*}.sql"
  sqlite3 "$out" VACUUM
done
