#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from the project directory, after
# maven-dependency-plugin has copied every AAR into target/aar/{main,test}/.
# 1. puts the AARs' classes.jar and libs/*.jar on the class path (unzipped into
#    target/classes, test-only AARs into target/test-classes);
# 2. runs aapt (v1): R.java for the app and for every library package that has resources,
#    and the resource apk target/resources.ap_ for Robolectric (binary resources);
# 3. writes com/android/tools/test_config.properties, which tells Robolectric where they are;
# 4. copies src/main/java, less the files named in left-out.txt, to the folder kotlinc and javac compile.
set -euo pipefail
T=${BUILD_DIR:-$PWD/target}
rm -rf "$T/generated-sources/app" "$T/classes/com/evmemex" && mkdir -p "$T/generated-sources/app"
# an entry of left-out.txt is a file or a folder (ending in /) under src/main/java; # starts a comment
(cd src/main/java && find . -type f | sed 's#^\./##') | awk 'FILENAME == ARGV[1] { sub(/#.*/, ""); gsub(/[ \t]/, ""); if ($0 != "") out[n++] = $0; next }
  { for (i = 0; i < n; i++) if ($0 == out[i] || (out[i] ~ /\/$/ && index($0, out[i]) == 1)) next; print }' "${LEFT_OUT:-left-out.txt}" - \
  | (cd src/main/java && xargs -r cp --parents -t "$T/generated-sources/app")
FW=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
res=(-S src/main/res) pkgs=()
# unzip one AAR next to itself; rewrite what aapt v1 can't read in its res/values*
unpack() {
  rm -rf "${1%.aar}" && unzip -qo "$1" -d "${1%.aar}"
  find "${1%.aar}" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "${1%.aar}" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
}
for a in "$T"/aar/main/*.aar; do
  unpack "$a"; d=${a%.aar}/
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d"res ]; then res+=(-S "$d"res); fi
  if [ -s "$d"R.txt ]; then pkgs+=("$(pkg "$d"AndroidManifest.xml)"); fi
done
for a in "$T"/aar/test/*.aar; do
  unpack "$a"; d=${a%.aar}/
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/test-classes"; done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
assets=$PWD/src/main/assets; [ -d "$assets" ] || { assets=$T/no-assets; mkdir -p "$assets"; }
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" -A "$assets" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$assets
android_custom_package=$(pkg src/main/AndroidManifest.xml)
PROPS
