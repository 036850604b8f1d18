#!/bin/bash
# 1) unpack every AAR that Maven copied to target/aar-files (dependency:copy-dependencies includeTypes=aar)
# 2) put classes.jar and libs/*.jar of each onto the class path by unzipping them into target/classes
# 3) aapt: R.java for the app's R packages + every AAR package (one full R, the others extend it), and target/resources.ap_ for Robolectric
# With R_ONLY=1 only step 3 runs, from the AARs already unpacked in $BASE/aar (default target), writing
# R.java to $R_OUT and the resource package to $APK_OUT (tools/compile-part.sh uses it).
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")/.."
T=${BASE:-target}
OUT=${R_OUT:-$T/generated-sources/r}
APK=${APK_OUT:-$T/resources.ap_}
LSTAR=${LSTAR:-$T/lstar-styleables.txt}
if [ -z "${R_ONLY:-}" ]; then
  mkdir -p $T/aar $T/classes
  [ -d $T/aar ] && [ -z "$(ls -A $T/aar)" ] && rm -f $T/lstar-styleables.txt
  for f in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      # make library res digestible for aapt (v1, API 29 framework-res.apk): see tools/sanitize_res.py
      [ -d "$d/res" ] && python3 tools/sanitize_res.py "$d/res"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'
      done
    fi
  done
  # target/classes keeps the AARs' classes only: a class that an earlier build compiled from a file that
  # is now on an exclude list would hide that it is gone (CI builds clean)
  if [ ! -f $T/aar-classes.list ] || [ -n "$(find $T/aar -maxdepth 1 -newer $T/aar-classes.list)" ]; then
    for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do [ -f "$j" ] && unzip -Z1 "$j"; done | grep -v '/$' | sort -u > $T/aar-classes.list
  fi
  (cd $T/classes && find . -type f | sed 's|^\./||' | sort) | comm -23 - $T/aar-classes.list | (cd $T/classes && xargs -r -d "\n" rm -f)
fi
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT"; mkdir -p "$OUT"
S_ARGS=(-S src/main/res)
PKGS=()
while read -r p; do p="${p%%#*}"; p="${p// /}"; [ -n "$p" ] && PKGS+=("$p"); done < android-r-packages.txt
for d in $T/aar/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && S_ARGS+=(-S "${d}res")
  if [ -f "${d}AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
A_ARGS=(); [ -d src/main/assets ] && A_ARGS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$OUT" --extra-packages "$EXTRA" \
  -F "$APK"
# aapt also writes the app's Manifest class for the permissions that the manifest declares; the first commit's
# com/eldalix/app/android/Manifest.java stands for it (one copy is built)
rm -f "$OUT/com/eldalix/app/android/Manifest.java"
# aapt writes the same ids into every package's R: the manifest package's R holds them, and each other R's
# classes extend its classes (kotlinc and javac would otherwise read 487 copies of a 3 MB source)
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
APP_R="$OUT/${APP//.//}/R.java"
KINDS=$(sed -n 's/^    public static final class \([a-z_]*\) {$/\1/p' "$APP_R")
sed -i 's/^    public static final class /    public static class /' "$APP_R"
find "$OUT" -name R.java ! -path "$APP_R" | while read -r f; do
  pkg=$(sed -n 's/^package \(.*\);$/\1/p' "$f")
  { echo "package $pkg;"; echo "public final class R {"
    for k in $KINDS; do echo "    public static final class $k extends $APP.R.$k {}"; done; echo "}"; } > "$f"
done
python3 tools/patch_r_lstar.py "$OUT" "$LSTAR"
