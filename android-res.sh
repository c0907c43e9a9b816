#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources (argument: the content server's base URL), after
# maven-dependency-plugin copied every .aar dependency into target/aars/. It
#  1. unzips each aar to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     so kotlinc, javac and the test runtime see the library classes;
#  2. compiles app + library resources with Debian's aapt v1 against its framework-res:
#     R.java for the app package and for every library package (--extra-packages), and a resource
#     apk (-F) for Robolectric;
#  3. writes BuildConfig.java from src/main/java-templates with BASE_URL set;
#  4. writes com/android/tools/test_config.properties, where Robolectric looks for them.
set -euo pipefail
cd "$(dirname "$0")"
B="$PWD/target"
FW=/usr/share/android-framework-res/framework-res.apk

# aapt2-only syntax that aapt v1 rejects, rewritten in a copy of each res/ dir:
#  <id name="x"/>  ->  <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> in a declare-styleable  ->  no format
#  forward references "@id/x" in layouts/menus/xml  ->  "@+id/x"
#  <attr name="android:lStar"/> (API 31, not in this framework-res)  ->  dropped; see below
fix_res() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
}

rm -rf "$B/generated-sources/r" "$B/android"
mkdir -p "$B/generated-sources/r" "$B/android" "$B/classes" "$B/test-classes/com/android/tools"
cp -r src/main/res "$B/android/res"
fix_res "$B/android/res"

res=(-S "$B/android/res")   # app res first: with several -S (or -A), the first one wins
assets=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
pkgs=()
for f in "$B"/aars/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; unzip -q "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$B/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d/res"
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$B/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$B/android/resources.ap_"

# androidx.core reads android:lStar through R.styleable.ColorStateListItem_android_lStar: point it at
# the library's own lStar attribute of the same styleable (a framework without lStar has no value for it)
sed -i 's|^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' \
  "$B/generated-sources/r/androidx/core/R.java"

sed "s|\${base.url}|$1|" src/main/java-templates/com/mz/funny/voice/BuildConfig.java \
  > "$B/generated-sources/r/com/mz/funny/voice/BuildConfig.java"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$B/android/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$B/android/resources.ap_
PROPS
