#!/usr/bin/env bash
# Runs the tests against a throwaway PostgreSQL cluster on 127.0.0.1 that holds the d407_loader schema.
set -euo pipefail
cd "$(dirname "$0")"
ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1 || { apt-get update -q && apt-get install -y -q postgresql; }
bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
dir=$(mktemp -d)
as=()
if [ "$(id -u)" = 0 ]; then chown postgres "$dir"; as=(runuser -u postgres --); fi
port=54329
"${as[@]}" "$bin/initdb" -D "$dir/data" -U postgres -A trust >/dev/null
"${as[@]}" "$bin/pg_ctl" -D "$dir/data" -l "$dir/log" -o "-h 127.0.0.1 -p $port -k $dir" -w start >/dev/null
trap '"${as[@]}" "$bin/pg_ctl" -D "$dir/data" -m fast stop >/dev/null; rm -rf "$dir"' EXIT
"$bin/createdb" -h 127.0.0.1 -p $port -U postgres d407
"$bin/psql" -q -h 127.0.0.1 -p $port -U postgres -d d407 -v ON_ERROR_STOP=1 -f src/main/sql/d407_loader.sql
mvn -B test -Dtest.db.url=jdbc:postgresql://127.0.0.1:$port/d407 -Dtest.db.user=postgres
