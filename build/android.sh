#!/usr/bin/env bash
# Android steps Maven has no plugin for: unpack the library AARs, run Debian's aapt 1 for R,
# write BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
T=${TARGET:-target}
AAR=$T/aar
GEN=$T/generated-sources/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # $1 aar file, $2 where its classes go
  local dir=$AAR/unpacked/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) \
      -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  return 0
}

rm -rf "$AAR/unpacked"
for f in "$AAR"/main/*.aar; do unpack "$f" "$T/classes"; done
for f in "$AAR"/all/*.aar; do
  [ -f "$AAR/main/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done

# R for the app, its other R packages and every library with resources, all with the same ids.
packages="cards.baranka.core:ru.lorvimex.tds.sdk:taxi.ftformula"
res_args=(-S src/main/res)
for dir in "$AAR"/unpacked/*/; do
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
rm -rf "$GEN"; mkdir -p "$GEN/cards/baranka"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" --extra-packages "$packages" -J "$GEN" -F "$T/resources.ap_"

cat > "$GEN/cards/baranka/BuildConfig.java" <<EOF
package cards.baranka;

public final class BuildConfig {
    public static final String API_URL = "${API_URL}";
    public static final boolean HIDE_BUTTON_REG = ${HIDE_BUTTON_REG:-false};
    public static final boolean HIDE_BUTTON_CONTACTS = ${HIDE_BUTTON_CONTACTS:-false};
}
EOF

abs=$(cd "$T" && pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_custom_package=cards.baranka
EOF

