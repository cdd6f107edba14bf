#!/usr/bin/env bash
# The start: builds if needed, starts the server stand-in on 127.0.0.1 (its output, SMS codes
# included, shows here) and opens the app's launcher screen in the phone stand-in
# (stubs/phone/PhoneConsole.java, Robolectric) with caifa.server pointing at it.
# Usage: bash stubs/start.sh [port]     (default 8001, or the next free port above it)
set -euo pipefail
cd "$(dirname "$0")/.."
SERVER_MAIN=${SERVER_MAIN:-server.CaifaServer}   # the server stand-in (stubs/java/server); else found under stubs/
PHONE_MAIN=PhoneConsole
PORT=${1:-8001}
STAMP=target/phone.stamp

missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  echo "installing ${missing[*]} (the build needs them)"
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y "${missing[@]}"
fi

if [ ! -f $STAMP ] || [ -n "$(find pom.xml scripts src stubs -newer $STAMP -print -quit)" ]; then
  echo "building..."
  mkdir -p target
  { mvn -B -q test-compile && mvn -B -q dependency:build-classpath -Dmdep.includeScope=test \
      -Dmdep.outputFile=target/phone.cp; } </dev/null >target/build.log 2>&1 || { cat target/build.log; exit 1; }
  touch $STAMP
fi
CP=target/test-classes:target/classes:$(cat target/phone.cp)

if [ ! -f "target/classes/${SERVER_MAIN//.//}.class" ]; then
  f=$(grep -rl --include='*.java' 'com.sun.net.httpserver' stubs | xargs -r grep -l 'static void main' | head -1 || true)
  [ -z "$f" ] || SERVER_MAIN=$( { sed -n 's/^package \(.*\);.*/\1./p' "$f"; basename "$f" .java; } | tr -d '\n')
fi
if [ -n "$SERVER_MAIN" ] && [ -f "target/classes/${SERVER_MAIN//.//}.class" -o -f "target/test-classes/${SERVER_MAIN//.//}.class" ]; then
  while (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; do PORT=$((PORT + 1)); done
  java -Dfile.encoding=UTF-8 -cp "$CP" "$SERVER_MAIN" "$PORT" &
  SERVER_PID=$!
  trap 'kill $SERVER_PID 2>/dev/null' EXIT
  for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break
    kill -0 $SERVER_PID 2>/dev/null || { echo "the server stand-in ($SERVER_MAIN) stopped"; exit 1; }
    sleep 0.1
  done
  echo "server stand-in $SERVER_MAIN on http://127.0.0.1:$PORT"
else
  echo "NOTE: no server stand-in class built (${SERVER_MAIN:-none found under stubs/}); the app's requests will fail"
fi

echo "phone: click <id or text> | type <id> <text> | swipe <id> up|down | back | shot <file.png> | camera <image file> | gps <lat> <lon> | turn <degrees> | quit"
java -Dfile.encoding=UTF-8 -Drobolectric.usePreinstrumentedJars=false -Xmx3g -cp "$CP" $PHONE_MAIN "$PORT"
