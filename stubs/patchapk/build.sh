#!/bin/bash
# Builds the stand-in patch library (patchapk.c) into target/native/libpatchapk.so, loaded with
# System.loadLibrary("patchapk"). Needs gcc, a JDK and libbz2-dev. Run from anywhere.
set -e
cd "$(dirname "$0")/../.."
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  stubs/patchapk/patchapk.c -lbz2 -o target/native/libpatchapk.so
