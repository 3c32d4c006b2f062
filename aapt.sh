#!/bin/bash
# Run by Maven: puts the AARs' classes on the class path, compiles all resources with aapt
# and tells Robolectric where they are. .ci/run installs aapt and the framework resources.
set -euo pipefail
cd "$(dirname "$0")"; B=$(pwd -P); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
RES=(-S src/main/res); PKGS=()
[ -d src/main/assets ] && RES+=(-A src/main/assets)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $out; done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
    [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && RES+=(-A "$d/assets")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I $FW --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
