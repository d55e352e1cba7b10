#!/bin/bash
# Unpacks each AAR that libs/pom.xml copied: its classes into target/classes (packaged as one jar),
# its res into target/res/<name> with aapt2-only syntax rewritten for Debian's aapt (v1),
# and its package name into target/packages.txt (aapt's --extra-packages).
# Usage: libs.sh TARGET_DIR [ASM_CLASS_PATH] (the class path of asm and asm-commons for Jetify.java).
set -e
T="$1"; cd "$T"
rm -rf res packages.txt tmp && mkdir -p classes res tmp
for a in aars/*.aar; do
  n=$(basename "$a" .aar); d=tmp/$n; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "res/$n"
    find "res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "res/$n" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's#(<declare-styleable.*?</declare-styleable>)#($x=$1)=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;$x=~s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g;$x#gse' {} +
    find "res/$n" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> packages.txt
  fi
done
# Kotlin's *.kotlin_module files stay: without them Kotlin can't see the AARs' top-level extensions (viewModelScope).
rm -rf tmp; find classes/META-INF -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
# SmartRefreshLayout 2.x and okdownload are built on the support library: point them at AndroidX.
if [ -n "$2" ]; then java -cp "$2" "$(dirname "$0")/Jetify.java" classes; fi
