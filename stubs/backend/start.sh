#!/bin/bash
# The start command: builds, starts the backend stand-in as its own process on a free loopback port,
# runs the app's launcher screen against it (AppHost: texts to stdout, picture to target/start-screen.png)
# and stops the stand-in at the end.
set -euo pipefail
cd "$(dirname "$0")/../.."

mvn -q -B test-compile
mvn -q -B dependency:build-classpath -DincludeArtifactIds=gson -Dmdep.outputFile=target/backend.classpath

java -cp "target/test-classes:$(cat target/backend.classpath)" backend.Backend 0 > target/backend.out 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null && wait $pid 2>/dev/null || true' EXIT

url=""
for _ in $(seq 1 100); do
    url=$(head -n 1 target/backend.out)
    [ -n "$url" ] && break
    kill -0 $pid 2>/dev/null || { cat target/backend.out; exit 1; }
    sleep 0.1
done
[ -n "$url" ] || { echo "the backend stand-in did not start" >&2; exit 1; }
echo "backend stand-in: $url"

mvn -q -B surefire:test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dserver="$url"
