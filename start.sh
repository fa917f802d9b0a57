#!/bin/bash
# Starts the app as a phone would: builds, then runs the stand-in device driver (stubs/device/),
# which starts the stand-in server and the launcher activity and reads commands on standard input:
# tap <id> [n], type, submit, swipe, back, grant, deny, pick <file>, screen, shot <file.png>, quit
# (README). Extra arguments go to Maven
# (e.g. -Dstandin.port=3001).
set -e
cd "$(dirname "$0")"
mvn -B -q -DskipTests test-compile </dev/null >&2
# A separate Maven call, so that the build's steps don't eat standard input.
exec mvn -B -q -Dstyle.color=never org.codehaus.mojo:exec-maven-plugin:3.5.0:java \
    -Dexec.mainClass=standin.device.Driver -Dexec.classpathScope=test -Dexec.cleanupDaemonThreads=false \
    -Drobolectric.usePreinstrumentedJars=false "$@"
