#!/bin/bash
# Makes the https key pair of the carrier servers' stand-in (stubs/server) once per build dir:
# $1/standin-server.p12 (the server's key, its certificate naming every host of stubs/server/hosts)
# and $1/standin-trust.p12 (that certificate, the trust store given to the JVM that runs the app);
# and $1/standin-hosts, the hosts file on a loopback address of this build dir's own, so that runs
# in several build dirs at once don't share ports.
set -e
D="$1"; H="$(dirname "$0")/hosts"
mkdir -p "$D"
N=$(echo "$D" | cksum | cut -d' ' -f1)
sed "/localhost/!s/^127\.0\.0\.1/127.$((N % 200 + 20)).$((N / 200 % 250 + 1)).1/" "$H" > "$D/standin-hosts"
[ -f "$D/standin-trust.p12" ] && [ "$D/standin-trust.p12" -nt "$H" ] && exit 0
mkdir -p "$D"; rm -f "$D/standin-server.p12" "$D/standin-trust.p12" "$D/standin-server.crt"
SAN=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' "$H")
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=wap.carrier.example, O=stand-in" \
	-ext "SAN=$SAN" -keystore "$D/standin-server.p12" -storetype PKCS12 -storepass standin -keypass standin -noprompt
keytool -exportcert -alias standin -keystore "$D/standin-server.p12" -storepass standin -rfc -file "$D/standin-server.crt"
keytool -importcert -noprompt -alias standin -file "$D/standin-server.crt" -keystore "$D/standin-trust.p12" -storetype PKCS12 -storepass standin
