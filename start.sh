#!/bin/bash
# Starts the program here: the store server's stand-in on 127.0.0.1 (stubs/server), then the app
# under Robolectric (the host), with the server setting pointed at the stand-in. The app opens its
# launcher activity (or the one named, by an explicit intent as the host opens it), prints the texts
# each screen shows and saves their pictures under target/.
# Usage: bash start.sh [port] [Activity]   (default 8089 and MainActivity; e.g. AboutActivity for
# the older com.torrolin.plazza.AboutActivity, activity.AboutActivity for this version's)
set -e
cd "$(dirname "$0")"
PORT=${1:-8089}
ACTIVITY=${2:-}
sh stubs/server/run.sh "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dplazza.server=http://127.0.0.1:$PORT/ -Dplazza.activity=$ACTIVITY \
  | sed -n '/^== \|^  /p'
