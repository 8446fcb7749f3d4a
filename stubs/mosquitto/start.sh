#!/bin/sh
# Starts Debian's mosquitto as the register's MQTT broker on 127.0.0.1:8883 (stubs/mosquitto).
# TLS with a certificate made here for localhost/127.0.0.1, and the CUSTOM-JWT enhanced
# authentication of custom_jwt_auth.c. Needs: mosquitto, mosquitto-dev, libmosquitto-dev, gcc,
# openssl and a JDK's keytool. Everything it makes goes to $POS_MOSQUITTO_DIR (default
# /tmp/pos-mosquitto, one broker for every checkout on the machine), including truststore.p12
# (password "changeit"), which a JVM client passes as javax.net.ssl.trustStore.
# Usage: sh stubs/mosquitto/start.sh [port]     Stop: kill "$(cat /tmp/pos-mosquitto/mosquitto.pid)"
set -e
cd "$(dirname "$0")/../.."
PORT="${1:-8883}"
DIR="${POS_MOSQUITTO_DIR:-/tmp/pos-mosquitto}"
mkdir -p "$DIR"
if [ -f "$DIR/mosquitto.pid" ] && kill -0 "$(cat "$DIR/mosquitto.pid")" 2>/dev/null; then
    echo "mosquitto already running (pid $(cat "$DIR/mosquitto.pid"))"; exit 0
fi

gcc -shared -fPIC -o "$DIR/custom_jwt_auth.so" stubs/mosquitto/custom_jwt_auth.c

if [ ! -f "$DIR/truststore.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=POS test CA" \
        -keyout "$DIR/ca.key" -out "$DIR/ca.crt" 2>/dev/null
    openssl req -newkey rsa:2048 -nodes -subj "/CN=localhost" \
        -keyout "$DIR/server.key" -out "$DIR/server.csr" 2>/dev/null
    printf 'subjectAltName=DNS:localhost,IP:127.0.0.1\n' > "$DIR/san.ext"
    openssl x509 -req -in "$DIR/server.csr" -CA "$DIR/ca.crt" -CAkey "$DIR/ca.key" -CAcreateserial \
        -days 3650 -extfile "$DIR/san.ext" -out "$DIR/server.crt" 2>/dev/null
    keytool -importcert -noprompt -alias pos-test-ca -file "$DIR/ca.crt" \
        -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
fi

cat > "$DIR/mosquitto.conf" <<CONF
user root
pid_file $DIR/mosquitto.pid
log_dest file $DIR/mosquitto.log
per_listener_settings false
allow_anonymous false
plugin $DIR/custom_jwt_auth.so
listener $PORT 127.0.0.1
cafile $DIR/ca.crt
certfile $DIR/server.crt
keyfile $DIR/server.key
CONF

mosquitto -c "$DIR/mosquitto.conf" -d
sleep 1
kill -0 "$(cat "$DIR/mosquitto.pid")" && echo "mosquitto listening on 127.0.0.1:$PORT (TLS, CUSTOM-JWT)"
