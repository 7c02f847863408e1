#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Puts the classes of every AAR that
# maven-dependency-plugin copied into target/aar-files on the class path (target/classes), and
# makes R and the resource apk with Debian's aapt from src/main/res and the AARs' res; then tells
# Robolectric where they are (test_config.properties).
set -euo pipefail
app_package=$1
target=target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

# Extract again only when the set of AARs changed.
stamp=$(ls $target/aar-files | sort | md5sum | cut -d' ' -f1)
if [ "$(cat $aars/.stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $aars
  mkdir -p $aars $target/classes
  for aar in $target/aar-files/*.aar; do
    dir=$aars/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$(realpath "../../../$aar")")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      (cd $target/classes && jar xf "$(realpath "../../$jar")")
    done
  done
  rm -rf $target/classes/META-INF
  echo "$stamp" > $aars/.stamp
fi

res_args=(-S src/main/res)
packages=()
for dir in $aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$app_package$" | paste -sd: -)

mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I $framework -J $target/generated-sources/r -F $target/resources.ap_ \
  --custom-package "$app_package" --extra-packages "$extra"

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(realpath $target/resources.ap_)
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath src/main/assets)
android_custom_package=$app_package
EOF
