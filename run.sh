#!/usr/bin/env bash
# Starts the app under Robolectric, its host, from its manifest, with the config backend stand-in
# (stubs/backend) running on this machine, and prints the screen it lands on; then does each step
# given (a text or view id name to tap, back, scroll, allow, deny, wait:ms) and prints the screen again.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
port=${CONFIG_BACKEND_PORT:-18089}
java -cp target/test-classes configbackend.ConfigBackend "$port" stubs/backend/apps &
backend=$!
trap 'kill $backend' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null; do sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false -Dconfig.backend.url="http://127.0.0.1:$port/" \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" ringtones2021.notificationsongs.AppHost "$@"
