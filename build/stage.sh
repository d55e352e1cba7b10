#!/bin/bash
# Stages the sources named in app/sources.txt (one glob a line, relative to the repo root; a line
# starting with ! takes files out again) into target/staging, and compiles the resources with aapt:
# R.java into target/generated-sources/r, the resource table into target/resources.ap_, and the
# test_config.properties by which Robolectric finds them.
set -e
ROOT=$(cd "$1" && pwd); T="$2"; shopt -s globstar nullglob
rm -rf "$T/staging" "$T/generated-sources/r"; mkdir -p "$T/staging" "$T/generated-sources/r"
declare -A keep
while read -r line; do
  line="${line%%#*}"; line="$(echo "$line" | xargs)"; [ -z "$line" ] && continue
  if [[ "$line" == !* ]]; then for f in $ROOT/${line:1}; do unset 'keep[$f]'; done
  else for f in $ROOT/$line; do [ -f "$f" ] && keep[$f]=1; done; fi
done < <(cat "$ROOT/app/sources.txt"; [ -n "$3" ] && [ -f "$3" ] && cat "$3"; echo)
for f in "${!keep[@]}"; do
  rel="${f#$ROOT/}"; rel="${rel#src/main/java/}"; rel="${rel#stubs/java/}"
  mkdir -p "$T/staging/$(dirname "$rel")"; cp "$f" "$T/staging/$rel"
done
echo "staged ${#keep[@]} files"
RES=(-S "$ROOT/src/main/res"); for d in "$ROOT"/libs/target/res/*; do RES+=(-S "$d"); done
PKGS=$(sort -u "$ROOT/libs/target/packages.txt" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" \
  -A "$ROOT/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.alrolix.ytdriver
P
