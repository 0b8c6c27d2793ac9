#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks each AAR that Maven resolved (its classes.jar into target/classes, its res/ beside),
# then has Debian's aapt compile src/main/res with the AARs' res into target/classes/resources.ap_
# and write the R classes for the app, its SDKs and every AAR package into target/generated-sources/r.
# Robolectric finds the compiled resources through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
classes="$target/classes"
mkdir -p "$gen" "$classes" "$target/aars"

res_args=(-S "$base/src/main/res")
packages=(com.selvonix.wlwsdk com.chat.chatsdk)
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
    # exit 11: the jar holds nothing but META-INF
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes
for aar in "$target"/aar-files-test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$target/aar-files/$(basename "$aar")" ] && continue
  mkdir -p "$target/aar-test/$(basename "$aar" .aar)"
  unzip -q -o "$aar" 'classes.jar' -d "$target/aar-test/$(basename "$aar" .aar)"
  mkdir -p "$target/test-classes"
  unzip -q -o "$target/aar-test/$(basename "$aar" .aar)/classes.jar" -x 'META-INF/*' -d "$target/test-classes" || [ $? -eq 11 ]
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$classes/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$classes/resources.ap_
android_custom_package=com.jaltara.yumingshi
PROPS
