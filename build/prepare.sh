#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, compiles the Android resources with Debian's
# aapt (R.java for the app, the weather module and every library) and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x $T/libres $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/libres $T/generated-sources/r $T/aar/x

packages=com.raldator.weather.ui
resdirs=()
for aar in $T/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d $T/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Library res that aapt v1 rejects, mended on a copy.
    cp -r "$dir/res" $T/libres/$name
    find $T/libres/$name -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e '/<attr name="android:lStar"/d' \
      -e 's#parent="Theme.AppCompat[^"]*"#parent="@android:style/Theme.Material.Light.NoActionBar"#g' \
      -e 's#android:lStar="[^"]*"##g' {} +
    resdirs+=(-S $T/libres/$name)
  fi
done
for aar in $T/aar/test/*.aar; do
  dir=$T/aar/x/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d $T/test-classes
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$packages" \
  -F $T/resources.ap_
# androidx.core reads ColorStateListItem_android_lStar; aapt v1 knows no lStar, so it gets lStar's slot.
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
  sed -i -E 's#(public static( final)? int ColorStateListItem_lStar ?= ?([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar=\3;#' "$r"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belbelor.e8d.yzp5
PROPS
