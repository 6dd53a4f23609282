#!/bin/bash
# Runs in Maven's generate-sources phase, after dependency:copy-dependencies has put the
# AARs into target/aar (compile/runtime scope) and target/aar-test (test-only scope).
#  1. unzips every AAR and puts its classes.jar (+ libs/*.jar) on the class path by
#     extracting it into target/classes (or target/test-classes for test-only AARs);
#  2. compiles src/main/res + every AAR's res with Debian's aapt v1 into
#     target/resources.ap_ and writes R.java for the app packages and each library
#     package (except androidx.core: src/main/java/androidx/core/R.java is committed);
#  3. writes com/android/tools/test_config.properties so Robolectric finds the resources.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target GEN=target/generated-sources/r
rm -rf "$T/aar-x" "$GEN"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
RES=() PKGS=com.pribenix.alex.mhorario:com.pribenix.alex.customforms
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  case $aar in */aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$jar" -d "$out"; done
  [ "$out" = "$T/classes" ] || continue
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$PKGS:" in *":$pkg:"*) ;; *) [ "$pkg" = androidx.core ] || PKGS=$PKGS:$pkg ;; esac
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$PKGS" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.alex.mhorario
PROPS
