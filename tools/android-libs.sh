#!/usr/bin/env bash
# Unpacks the androidx/Material AARs that Maven copied to target/aars: their classes join target/classes, their
# resources and the app's are compiled by Debian's aapt into R classes (target/generated-sources/r) and into the
# resource APK that Robolectric reads (target/arknet.ap_).
set -euo pipefail
base=$1
target=$base/target
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"
packages=()
resdirs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
    # aapt 1 does not read the <id name="x"/> shorthand
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$pkg")
  fi
done
# The old support library AARs in target/aars-classes give their classes only, and never replace a class that
# androidx already put there (androidx.core keeps a few android.support.v4 names of its own).
for aar in "$target"/aars-classes/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" classes.jar -d "$dir"
    unzip -qn "$dir/classes.jar" -d "$target/classes"
    touch "$dir/.done"
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$target/arknet.ap_"
