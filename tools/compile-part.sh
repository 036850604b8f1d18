#!/usr/bin/env bash
# Compiles one part's files (those under its folders in src/main/java that no exclude list names) against
# the last full build, into target/parts/<part>/ only, so that several parts compile side by side.
#   bash tools/compile-part.sh <part>[,<part>...] [--test]
# BASE is the last full build's target folder (default: target); it needs classes/, classpath.txt, aar/.
# --test also compiles the part's tests (src/test/java under the part's folders) and runs them.
set -euo pipefail
cd "$(dirname "$0")/.."
PART=$1; TEST=${2:-}
BASE=${BASE:-target}
OUT=${PART_OUT:-target/parts/${PART//,/+}}
M2=${M2:-$HOME/.m2/repository}
KV=2.2.21
rm -rf "$OUT"; mkdir -p "$OUT/classes" "$OUT/r"
CP_JARS=$(tr ':' '\n' < "$BASE/classpath.txt" | grep '\.jar$' | paste -sd: -)

# 1) R from the current res (the part's own aapt run)
R_ONLY=1 BASE="$BASE" R_OUT="$OUT/r" APK_OUT="$OUT/resources.ap_" LSTAR="$BASE/lstar-styleables.txt" \
  bash tools/android-prep.sh

# 2) the part's sources
python3 tools/find-excludes.py list "$PART" > "$OUT/sources.txt"
find stubs -path stubs/server -prune -o \( -name '*.kt' -o -name '*.java' \) -print >> "$OUT/sources.txt" 2>/dev/null || true   # the second source root (the server stand-in runs on its own)
# a stub that names an app class neither in the base nor among these sources waits for the next full build
python3 - "$OUT/sources.txt" "$BASE/classes" <<'PY'
import os, re, sys
src, base = sys.argv[1], sys.argv[2]
files = open(src).read().split()
mine = {f.split('src/main/java/', 1)[1].rsplit('.', 1)[0] for f in files if 'src/main/java/' in f}
keep = []
for f in files:
    if f.startswith('stubs/'):
        miss = [n for n in set(re.findall(r'\bcom\.eldalix(?:\.[a-z_0-9]+)+\.[A-Z]\w*', open(f).read()))
                if not os.path.exists(f"{base}/{n.replace('.', '/')}.class") and n.replace('.', '/') not in mine]
        if miss: print('skipped', f, '(waits on', miss[0] + ')', file=sys.stderr); continue
    keep.append(f)
open(src, 'w').write('\n'.join(keep) + '\n')
PY
# R of the app's packages that these sources import (the AARs' R are in $BASE/classes already)
{ echo com.eldalix.app.android; sed 's/[;[:space:]]*$//' $(cat "$OUT/sources.txt") | sed -n 's/^import \([a-z][A-Za-z0-9_.]*\)\.R\( as [A-Za-z0-9_]*\)\{0,1\}$/\1/p'; } | sort -u |
  while read -r pkg; do f="$OUT/r/${pkg//.//}/R.java"; [ -f "$f" ] && echo "$f"; done >> "$OUT/sources.txt" || true
# compile-time Hilt_X bases for entry points the last full build's kapt has not seen yet (not shipped)
python3 tools/hilt-bases.py "$OUT/sources.txt" "$BASE/classes" "$OUT/hilt-bases" >> "$OUT/sources.txt"
grep '\.java$' "$OUT/sources.txt" > "$OUT/java-sources.txt" || true
echo "$(wc -l < "$OUT/sources.txt") source files (R included)"

# 3) kotlinc (reads the Java sources too), then javac
KOTLINC_CP=$(ls "$M2"/org/jetbrains/kotlin/kotlin-compiler-embeddable/$KV/*.jar "$M2"/org/jetbrains/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar \
  "$M2"/org/jetbrains/kotlin/kotlin-script-runtime/$KV/*.jar "$M2"/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-1.6.10.jar \
  "$M2"/org/jetbrains/kotlin/kotlin-daemon-embeddable/$KV/*.jar "$M2"/org/jetbrains/intellij/deps/trove4j/*/*.jar \
  "$M2"/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.10.2/kotlinx-coroutines-core-jvm-1.10.2.jar "$M2"/org/jetbrains/annotations/13.0/annotations-13.0.jar 2>/dev/null | paste -sd: -)
PLUGINS=(-Xplugin="$M2/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$KV/kotlin-compose-compiler-plugin-embeddable-$KV.jar"
  -Xplugin="$M2/org/jetbrains/kotlin/kotlin-parcelize-compiler/$KV/kotlin-parcelize-compiler-$KV.jar"
  -Xplugin="$M2/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/$KV/kotlin-serialization-compiler-plugin-embeddable-$KV.jar")
status=0
if grep -q '\.kt$' "$OUT/sources.txt"; then
  java -Xmx${KOTLINC_HEAP:-4g} -Xss8m -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -module-name android \
    -d "$OUT/classes" -cp "$BASE/classes:$CP_JARS" -jvm-target 17 -no-stdlib -no-reflect -nowarn \
    -Xsuppress-version-warnings -opt-in=kotlin.RequiresOptIn -Xcontext-parameters -Xfriend-paths="$BASE/classes" "${PLUGINS[@]}" @"$OUT/sources.txt" || status=$?
fi
if [ $status = 0 ] && [ -s "$OUT/java-sources.txt" ]; then
  javac -d "$OUT/classes" -cp "$OUT/classes:$BASE/classes:$CP_JARS" --release 17 -proc:none -nowarn \
    -Xmaxerrs 100000 -encoding UTF-8 @"$OUT/java-sources.txt" > "$OUT/javac.log" 2>&1 || status=1
  grep -v '^Note:' "$OUT/javac.log" || true
fi
[ $status = 0 ] || { echo "compile-part $PART: FAILED"; exit $status; }
echo "compile-part $PART: compiled"

# 4) tests of the part
if [ "$TEST" = --test ]; then
  mkdir -p "$OUT/test-classes/com/android/tools"
  python3 tools/find-excludes.py tests "$PART" > "$OUT/test-sources.txt"
  [ -s "$OUT/test-sources.txt" ] || { echo "no tests"; exit 0; }
  TCP="$OUT/classes:$BASE/classes:$CP_JARS:$BASE/test-classes"   # the base's test helpers (other parts' tests use them)
  if grep -q '\.kt$' "$OUT/test-sources.txt"; then
    java -Xmx${KOTLINC_HEAP:-4g} -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -module-name android -d "$OUT/test-classes" \
      -cp "$TCP" -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xcontext-parameters -Xfriend-paths="$OUT/classes,$BASE/classes" "${PLUGINS[@]}" @"$OUT/test-sources.txt"
  fi
  grep '\.java$' "$OUT/test-sources.txt" > "$OUT/test-java.txt" || true
  [ -s "$OUT/test-java.txt" ] && javac -d "$OUT/test-classes" -cp "$OUT/test-classes:$TCP" --release 17 -proc:none -nowarn @"$OUT/test-java.txt"
  cp src/test/resources/robolectric.properties "$OUT/test-classes/"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.eldalix.app.android\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$OUT/resources.ap_" > "$OUT/test-classes/com/android/tools/test_config.properties"
  CLASSES=$(cd "$OUT/test-classes" && find . -name '*Test.class' | sed 's|^\./||; s|\.class$||; s|/|.|g')
  java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -cp "$OUT/test-classes:$TCP" org.junit.runner.JUnitCore $CLASSES
fi
