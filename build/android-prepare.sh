#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies put
# the compile-scope AARs in target/aar/main and all AARs (test scope too) in target/aar/all.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes
#     (test-only AARs into target/test-classes), where javac, kotlinc and surefire see them;
#  2. links src/main/res plus every AAR's res/ with Debian's aapt against Android 10's
#     framework-res.apk: R.java for the app and for each library package
#     (target/generated-sources/r) and the binary resource APK target/resources.ap_;
#  3. writes com/android/tools/test_config.properties so Robolectric loads that APK;
#  4. stages src/main/java into target/src less the files pom.xml leaves out of the build
#     (its arguments after the first: one rsync exclude pattern each).
# Usage: android-prepare.sh TARGET_DIR [EXCLUDED_SOURCE ...]
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD
T=${1:-$B/target}
shift || true
mkdir -p "$T/src"
printf '%s\n' "$@" > "$T/excluded-sources.txt"
# STAGE_INCLUDE (space-separated rsync patterns) brings files in ahead of the list, for trying them out.
inc=(); for p in ${STAGE_INCLUDE:-}; do inc+=(--include="$p"); done
rsync -a --delete --delete-excluded --prune-empty-dirs --include='*/' "${inc[@]}" --exclude-from="$T/excluded-sources.txt" "$B/src/main/java/" "$T/src/"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
MANIFEST=$B/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

X=$T/aar/x
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=()
pkgs=()
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar)
  d=$X/$n
  if [ -f "$T/aar/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    mkdir -p "$d/classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$d/classes" && jar xf "$j")
    done
    # entries dated 1970 come out with mtime 0, which javac and kotlinc take for 'no file'
    find "$d/classes" -type f -exec touch {} +
    rm -f "$d/classes/META-INF/MANIFEST.MF"
    cp -r "$d/classes/." "$out/"
    if [ -d "$d/res" ]; then
      # What aapt2 accepts and aapt (v1) does not:
      #  - a format on a framework attribute inside declare-styleable
      #    ('Attribute "android:alpha" has already been defined'): drop the format;
      #  - <id name="x"/> in values ('Found tag id where item is expected'): <item type="id" .../>;
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      #  - @id/x used before (or without) any @+id/x ('No resource found that matches the given
      #    name'): declare every id of the library's R.txt that its values don't declare yet.
      if [ -f "$d/R.txt" ]; then
        awk '$1=="int" && $2=="id" {print $3}' "$d/R.txt" | sort -u > "$d/ids.all"
        { grep -rhoE '<item [^>]*type="id"[^>]*>' "$d/res"/values* 2>/dev/null || true; } \
          | { grep -oE 'name="[^"]+"' || true; } | sed 's/name="//; s/"$//' | sort -u > "$d/ids.declared"
        comm -23 "$d/ids.all" "$d/ids.declared" > "$d/ids.missing"
        if [ -s "$d/ids.missing" ]; then
          mkdir -p "$d/res/values"
          { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
            sed 's/.*/  <item type="id" name="&"\/>/' "$d/ids.missing"; echo '</resources>'; } > "$d/res/values/ids-from-r-txt.xml"
        fi
      fi
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$B/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

# kotlinx.android.synthetic: kotlin-android-extensions is built for kotlin-compiler-embeddable
# (org.jetbrains.kotlin.com.intellij.*); kotlin-maven-plugin runs the unshaded compiler.
if [ -f "$T/tools/kotlin-android-extensions.jar" ] && [ ! -f "$T/tools/android-extensions-unshaded.jar" ]; then
  java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
       --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED \
       "$B/build/Relocate.java" "$T/tools/kotlin-android-extensions.jar" "$T/tools/android-extensions-unshaded.jar"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(ls "$T"/aar/all | wc -l) AARs, R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
