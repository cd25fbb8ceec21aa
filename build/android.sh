#!/usr/bin/env bash
# Android build step Maven lacks, run by antrun in generate-sources with the target folder:
# unpacks the AARs' classes onto the class path, compiles their resources together with the app's
# through Debian's aapt (R in com.selbeza.julianseditor, plus each AAR's own R), and tells
# Robolectric where the resource apk and the manifest are.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
work=$out/aar/x
rm -rf "$work" && mkdir -p "$work" "$out/classes" "$out/test-classes"

# aapt 10 knows only the framework's API-29 attributes: list them once to drop newer ones.
attrs=$out/aar/framework-attrs.txt
[ -s "$attrs" ] || aapt dump resources "$fw" | grep -o 'android:attr/[A-Za-z_]*' | sed 's|android:attr/||' | sort -u > "$attrs"

res_args=()
packages=()
unpack() { # aar, where its classes go
  local aar=$1 dest=$2 dir
  dir=$work/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
  done
  rm -rf "$dest/META-INF"
  if [ "$dest" = "$out/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      BEGIN { open(F, "<", "'"$attrs"'"); %ok = map { chomp; ($_, 1) } <F>; }
      s{<id name=}{<item type="id" name=}g;
      s{\s+android:(\w+)="[^"]*"}{ $ok{$1} ? $& : "" }ge;
      s{<item name="android:(\w+)"[^>]*>[^<]*</item>}{ $ok{$1} ? $& : "" }ge;
      s{<attr name="android:(\w+)"\s*/>}{ $ok{$1} ? $& : "" }ge;'
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
for aar in "$out"/aar/main/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$out/test-classes"; done

gen=$out/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$fw" -J "$gen" -F "$out/resources.apk" \
  --custom-package com.selbeza.julianseditor --extra-packages "$extra"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.selbeza.julianseditor
EOF
