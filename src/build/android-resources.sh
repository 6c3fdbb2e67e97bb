#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}   $3 = app package
# Inputs : target/aar-main.txt / target/aar-test.txt  (AAR paths in Maven resolution order,
#          written by maven-dependency-plugin:build-classpath)
# Outputs: target/classes/**             classes.jar (+ libs/*.jar) of every main AAR
#          target/test-classes/**        classes.jar of test-only AARs (androidx.test:monitor, ...)
#          target/generated-sources/aapt R.java for the app package + every AAR package
#          target/aapt/resources.ap_     binary resource apk for Robolectric
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(cd "$2" && pwd); APP_PKG=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "aapt / framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; GEN=$OUT/generated-sources/aapt; APK_DIR=$OUT/aapt
rm -rf "$AARS" "$GEN" "$APK_DIR"; mkdir -p "$AARS" "$GEN" "$APK_DIR" "$OUT/classes" "$OUT/test-classes" "$OUT/tmp"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }   # build-classpath output -> one path per line
mapfile -t MAIN < <(split "$OUT/aar-main.txt")
mapfile -t ALL  < <(split "$OUT/aar-test.txt")

unpack() {  # $1=aar  -> prints unpack dir
  local d="$AARS/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d" && echo "$d"
}
add_classes() {  # $1=unpacked aar dir, $2=class output dir
  [ -f "$1/classes.jar" ] && { unzip -qo "$1/classes.jar" -d "$2" || true; }   # bugly ships an empty one
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}

sanitize() {  # aapt1 rejects a format on framework attrs re-declared in a declare-styleable
  # (constraintlayout 2.x: <attr format="float" name="android:alpha"/>) -> drop the format
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +   # aapt2-only <id/> form
  # aapt1 does not resolve forward @id references in layouts (aapt2 does) -> use @+id
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
}

cp -r "$BASE/src/main/res" "$APK_DIR/app-res" && sanitize "$APK_DIR/app-res"   # app res too (@id fwd refs)
RES_ARGS=(-S "$APK_DIR/app-res"); ASSET_ARGS=(); PKGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
for aar in "${MAIN[@]}"; do            # Maven order = nearest first = highest priority
  d=$(unpack "$aar"); add_classes "$d" "$OUT/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then sanitize "$d/res"; RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
  if [ -d "$d/assets" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
done
for aar in "${ALL[@]}"; do             # test-only AARs: classes only
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$aar" && continue
  d=$(unpack "$aar"); add_classes "$d" "$OUT/test-classes"
done

# Debian's aapt/framework-res are API 29. Newer AndroidX references later framework attrs
# (androidx.core >= 1.7.0: android:lStar). Build a stub "android" package declaring them with their
# real public ids (javap -constants 'android.R$attr' from android-all) and add it as a 2nd -I.
FW=$APK_DIR/framework-extra; mkdir -p "$FW/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FW/AndroidManifest.xml"
cat > "$FW/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/> <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
"$AAPT" package -f -x -M "$FW/AndroidManifest.xml" -S "$FW/res" -F "$APK_DIR/framework-extra.apk"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" -I "$APK_DIR/framework-extra.apk" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK_DIR/resources.ap_"
{ set +x; } 2>/dev/null

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK_DIR/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-resources: $(find "$GEN" -name R.java | wc -l) R.java files, ${#MAIN[@]} main AARs, $(( ${#ALL[@]} - ${#MAIN[@]} )) test AARs"
