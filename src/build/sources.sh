#!/usr/bin/env bash
# Copies src/main/java to target/src-main, leaving out the files named in src/build/excluded.txt
# (one path per line, relative to src/main/java): the files that do not compile yet.
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2
rm -rf "$OUT/src-main"; mkdir -p "$OUT/src-main"
cp -r "$BASE/src/main/java/." "$OUT/src-main/"
if [ -f "$BASE/src/build/excluded.txt" ]; then
  { grep -v '^\s*\(#\|$\)' "$BASE/src/build/excluded.txt" || true; } | while read -r f; do rm -f "$OUT/src-main/$f"; done
fi
