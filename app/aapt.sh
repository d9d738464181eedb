#!/usr/bin/env bash
# Compiles the app's res with the libraries' (from android-libs) by Debian's aapt: writes R.java
# for the app and the library packages, the resource apk, and test_config.properties, from which
# Robolectric reads the manifest, the apk and the package. Argument: framework-res.apk.
set -euo pipefail
libs=../android-libs/target/aar
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
while read -r dir; do res+=(-S "$dir"); done < "$libs/res-dirs.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$1" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  --extra-packages "$(cat "$libs/packages.txt")" \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=app.pellerex.android
PROPERTIES
