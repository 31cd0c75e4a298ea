#!/usr/bin/env bash
# Starts the app-server stand-in (StandinServer.java beside this file) in its own JVM on 127.0.0.1,
# ports 80 and 443, after making in <dir> what the app's JVM needs to reach it by the app's own URLs:
# a hosts file naming the app's hosts, a certificate for them and a trust store holding it.
# Maven runs this before the tests; by hand: bash stubs/server/start.sh target/standin
set -euo pipefail
dir=$(mkdir -p "$1" && cd "$1" && pwd)
here=$(cd "$(dirname "$0")" && pwd)
hosts="app-server.example im-server.example api.example chat-server.example api.fir.im"
echo "127.0.0.1 $hosts localhost" > "$dir/hosts"
if [ ! -f "$dir/truststore.p12" ]; then
  san=$(printf 'dns:%s,' $hosts)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=${san%,}" -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias standin -keystore "$dir/server.p12" -storepass changeit -file "$dir/standin.crt"
  keytool -importcert -noprompt -alias standin -file "$dir/standin.crt" -storetype PKCS12 \
    -keystore "$dir/truststore.p12" -storepass changeit
fi
pkill -f "StandinServer.java" && sleep 1 || true
setsid nohup java "$here/StandinServer.java" "$dir" > "$dir/server.log" 2>&1 < /dev/null &
for _ in $(seq 60); do
  grep -q 'ready' "$dir/server.log" && exit 0
  sleep 0.5
done
cat "$dir/server.log" >&2
exit 1
