#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars (classes into
# target/classes, test-only ones into target/test-classes) and runs aapt once for the app and every
# AAR: R sources into target/generated-sources/r, the resource table into target/app.ap_.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res_args=(-S src/main/res)
packages=()
for aar in "$t"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  if [ -e "$t/aars/main/$name.aar" ]; then out="$t/classes"; else out="$t/test-classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  "${res_args[@]}" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/app.ap_"
