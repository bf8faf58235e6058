#!/usr/bin/env bash
# Builds the JNI shims that stand in for the app's six missing codec libraries (see stubs/jni/*.c):
# each <name>.c becomes <out>/lib<name>.so, linked with the libraries its "// link:" line names.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="$1"
mkdir -p "$out"
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
for src in "$here"/*.c; do
  [ -e "$src" ] || continue
  name="$(basename "$src" .c)"
  libs="$(sed -n 's#^// link: ##p' "$src")"
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$name.so" "$src" $libs
done
