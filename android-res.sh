#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main (compile/runtime scope) and target/aar/test (test scope). It
#  1. unpacks each AAR; classes.jar (+ libs/*.jar) go into target/classes or target/test-classes;
#  2. runs aapt over src/main/res + every AAR's res/: target/resources.ap_ (resource APK) and
#     R.java for the app and for each library package (target/generated-sources/r);
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
res=(-S src/main/res); pkgs=()
for scope in main test; do
  out=$B/classes; [ $scope = test ] && out=$B/test-classes
  for aar in "$B"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unz "$aar" "$d"; rm "$aar"   # next build copies afresh: no stale AARs
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$out"; done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(pkg "$d/AndroidManifest.xml")")
  done
done
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r" "$B/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
PROPS
