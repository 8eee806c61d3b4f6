#!/usr/bin/env bash
# Builds the stand-in native library of the gesture and hand keypoint modules (stubs/native) with gcc into
# target/native. Its file is lib.so: both JNI classes call System.loadLibrary with a hidden name, which the
# identity StringDecoder leaves "", and the JDK maps "" to lib.so. Surefire puts target/native on java.library.path.
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/native
out=target/native/lib.so
if [ ! -f "$out" ] || [ stubs/native/hand_detect.c -nt "$out" ]; then
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/native/hand_detect.c -o "$out"
fi
