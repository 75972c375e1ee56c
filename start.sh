#!/usr/bin/env bash
# Builds the game and starts it in MicroEmulator's window, with the stand-in score server
# (stubs/ScoreServer.java) on localhost:8765, the address game.jad names. The server stops with the game.
set -e
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
java stubs/ScoreServer.java 8765 &
server=$!
trap 'kill $server' EXIT
java -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
	--device org/microemu/device/resizable/device.xml --resizableDevice 640 360 --appclassloader system \
	--propertiesjad game.jad XBike2_360_640_TS
