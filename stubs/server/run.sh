#!/bin/sh
# Stand-in for the store's server: compiles the local replacement (JDK only) and starts it on
# 127.0.0.1. Usage: sh stubs/server/run.sh [port]   (default 8089)
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
OUT=${SERVER_CLASSES:-${TMPDIR:-/tmp}/store-standin-classes}
mkdir -p "$OUT"
javac -encoding UTF-8 --release 8 -d "$OUT" $(find "$HERE/src/main/java" -name '*.java')
exec java -cp "$OUT:$HERE/src/main/resources" com.torrolin.plazza.server.StoreServer "$@"
