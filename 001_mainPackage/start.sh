#!/bin/sh
# The desktop program's start: builds it and the device stand-in, lays out the folders that the
# code reads under ProgramFiles and ProgramData (on Linux the Windows-style rest of each path is
# one file name, so both variables end in a slash), and opens the main window, under Xvfb when
# there is no display. VEHICLE_FILE, when set, names the device stand-in's vehicle file.
set -e
cd "$(dirname "$0")/.."
mvn -q -B install -DskipTests
export ProgramFiles="$PWD/stubs/device/target/ProgramFiles/"
export ProgramData="$PWD/001_mainPackage/target/run/ProgramData/"
mkdir -p "$ProgramData"
for icon in 001_mainPackage/ico/*.gif; do
  cp "$icon" "$ProgramData\\CAN Bus Test\\ico\\$(basename "$icon")"
done
if [ -z "$DISPLAY" ]; then set -- xvfb-run -a -s "-screen 0 1280x900x24"; fi
exec "$@" java ${VEHICLE_FILE:+"-Dvehicle.file=$VEHICLE_FILE"} -cp 001_mainPackage/target/classes mainPackage.MainFrame
