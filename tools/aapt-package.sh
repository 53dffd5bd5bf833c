#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK, no Gradle), run by exec-maven-plugin:
#  0. jetifies the AARs that still name the support library (target/aar-files/jetify -> main)
#  1. unpacks every AAR of target/aar-files/{main,test} into target/aars/<name>/ and puts its
#     classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test only)
#  2. copies the app's res dirs and the AARs' res to target/res/, rewriting the few aapt2-only
#     forms that aapt v1 rejects
#  3. runs aapt v1: R.java for the manifest package, each extra package and each AAR package
#     with resources (all with the same ids), and target/resources.ap_ for Robolectric
# usage: aapt-package.sh BASEDIR BUILDDIR "RES_DIR..." "EXTRA_PACKAGE..."
# needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
BASE=$1; OUT=$2; APP_RES_DIRS=$3; EXTRA=$4
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; RES=$OUT/res; GEN=$OUT/generated-sources/r; APK=$OUT/resources.ap_
rm -rf "$AARS" "$RES" "$GEN" "$OUT/main-src"; mkdir -p "$AARS" "$RES" "$GEN" "$OUT/classes" "$OUT/test-classes"

if [ -d "$OUT/aar-files/jetify" ]; then
  java -cp "$OUT/jetifier/*" "$BASE/tools/Jetify.java" "$OUT/aar-files/jetify" "$OUT/aar-files/main"
fi

res_args=()
extra=($EXTRA)

add_res() {  # add_res SRC_DIR NAME: copy to target/res/NAME, fix for aapt v1, add -S
  [ -d "$1" ] && [ -n "$(ls -A "$1")" ] || return 0
  cp -r "$1" "$RES/$2"
  find "$RES/$2" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$RES/$2" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  res_args+=(-S "$RES/$2")
}

n=0
for d in $APP_RES_DIRS; do n=$((n+1)); add_res "$BASE/$d" "app$n"; done

for scope in main test; do
  classes=$OUT/classes; [ $scope = test ] && classes=$OUT/test-classes
  for f in "$OUT"/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); d=$AARS/$name
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    add_res "$d/res" "$name"
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && extra+=("$pkg")
    fi
  done
done

asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra_list=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --extra-packages "$extra_list" -F "$APK"
echo "aapt: ${#res_args[@]} res args -> $APK, R.java for $(find "$GEN" -name R.java | wc -l) packages"
