#!/bin/sh
# Starts the stand-in for the app's server (see java/stubs/server/StandInServer.java) on 127.0.0.1.
# Usage: stubs/server/run.sh [port]   (default 8099); then run the app with -Dredcard.server=http://127.0.0.1:<port>
cd "$(dirname "$0")/../.." || exit 1
GSON="${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
OUT="${TMPDIR:-/tmp}/stand-in-server"
mkdir -p "$OUT" && javac -nowarn -source 8 -target 8 -encoding UTF-8 -d "$OUT" -cp "$GSON" stubs/server/java/stubs/server/*.java 2>/dev/null || exit 1
exec java -cp "$OUT:$GSON" stubs.server.StandInServer "${1:-8099}"
