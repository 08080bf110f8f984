#!/bin/sh
# Starts the loopback backend stand-in: ./stubs/backend/run.sh [port] [seed.json]
# Compiles the sources with javac (JDK 17+) against Gson and Java-WebSocket (with its slf4j-api) from the local Maven
# repository.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
GSON=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}
WS=$HOME/.m2/repository/org/java-websocket/Java-WebSocket/1.6.0/Java-WebSocket-1.6.0.jar:$HOME/.m2/repository/org/slf4j/slf4j-api/2.0.13/slf4j-api-2.0.13.jar
OUT=${BACKEND_CLASSES:-${TMPDIR:-/tmp}/tyto-backend-classes}
mkdir -p "$OUT"
javac -d "$OUT" -cp "$GSON:$WS" $(find "$HERE/java" -name '*.java')
exec java -cp "$OUT:$GSON:$WS" stubs.backend.BackendServer "${1:-8089}" "${2:-$HERE/seed.json}"
