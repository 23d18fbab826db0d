#!/usr/bin/env bash
# Called by Maven at generate-sources. Maven puts no AAR on a class path, so each AAR that
# copy-dependencies left in <target>/aar/files is unzipped, its jars go into target/classes
# (androidx.test's into target/test-classes), and Debian's aapt links the app's resources with
# every AAR's into R classes and <target>/resources.ap_, which Robolectric finds through
# com/android/tools/test_config.properties.
# Usage: prepare-android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
aars=$target/aar classes=$target/classes tests=$target/test-classes r=$target/generated-sources/r
mkdir -p "$classes" "$tests/com/android/tools" "$r"
res=() packages=()
for file in "$aars"/files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  mkdir -p "$dir"
  unzip -qo "$file" -d "$dir"
  case $(basename "$file") in androidx.test*) out=$tests ;; *) out=$classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$r" -F "$target/resources.ap_"
cat > "$tests/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=rax.akash.footballpredict
PROPERTIES
