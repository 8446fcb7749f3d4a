#!/bin/sh
# Starts the backend stand-in (BackOffice, Online and OnlinePOS APIs and their SignalR hubs) on
# 127.0.0.1:${1:-8080}: compiles this folder with Gson and ZXing core from the local Maven
# repository, then runs it in the foreground. Point the app at it with -Dpos.backend.url=http://127.0.0.1:${1:-8080}.
set -e
cd "$(dirname "$0")/../.."
GSON="${HOME}/.m2/repository/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar"
ZXING="${HOME}/.m2/repository/com/google/zxing/core/3.5.4/core-3.5.4.jar"
[ -f "$GSON" ] || mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.13.2
[ -f "$ZXING" ] || mvn -q -B dependency:get -Dartifact=com.google.zxing:core:3.5.4
javac -nowarn -cp "$GSON:$ZXING" -d target/backend-stand-in stubs/backend/*.java
exec java -cp "target/backend-stand-in:$GSON:$ZXING" BackendServer "${1:-8080}" stubs/backend/seed.json
