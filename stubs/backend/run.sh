#!/bin/sh
# Starts the loopback backend stand-in: ./stubs/backend/run.sh [port] [seed.json]
# Compiles the sources with javac (JDK 17+) against Gson from the local Maven repository.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
GSON=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}
OUT=${BACKEND_CLASSES:-${TMPDIR:-/tmp}/tyto-backend-classes}
mkdir -p "$OUT"
javac -d "$OUT" -cp "$GSON" $(find "$HERE/java" -name '*.java')
exec java -cp "$OUT:$GSON" stubs.backend.BackendServer "${1:-8089}" "${2:-$HERE/seed.json}"
