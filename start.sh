#!/bin/bash
# Starts the cash book: MariaDB (if it is not running), the member/licence server stand-in of stubs/
# on 127.0.0.1:8080 (if nothing listens there), then the program; under Xvfb when there is no display.
# APP_HOME (default: $HOME) is the home folder the program keeps its files in.
set -e
cd "$(dirname "$0")"
APP_HOME="${APP_HOME:-$HOME}"
service mariadb status >/dev/null 2>&1 || service mariadb start
mkdir -p "$APP_HOME/Desktop"
[ -f "$APP_HOME/Desktop/defaultServer.conf" ] || echo 127.0.0.1 > "$APP_HOME/Desktop/defaultServer.conf"
if ! (exec 3<>/dev/tcp/127.0.0.1/8080) 2>/dev/null; then
    java stubs/LicenceServerStub.java &
    trap "kill $! 2>/dev/null" EXIT
    for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/8080) 2>/dev/null && break; sleep 0.2; done
fi
if [ -z "$DISPLAY" ]; then
    xvfb-run -a -s "-screen 0 1280x1024x24" mvn -q javafx:run -Dapp.home="$APP_HOME"
else
    mvn -q javafx:run -Dapp.home="$APP_HOME"
fi
