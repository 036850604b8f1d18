#!/usr/bin/env bash
# Checks the whole Hilt graph with the real processors (Dagger's missing/duplicate bindings) in seconds,
# without kapt: javac runs Hilt's and Dagger's processors over compiled classes only (-proc:only).
#   bash tools/hilt-check.sh [target/parts/<part>/classes ...]
# The root is CostcoApplication when one of the given class folders (or BASE) holds it, else a bare
# @HiltAndroidApp application; every @Module/@InstallIn, entry point and view model in the given class
# folders is processed with it, on top of the aggregated deps that BASE's kapt left (hilt_aggregated_deps).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=${BASE:-target}
OUT=${OUT:-target/hilt-check}
M2=${M2:-$HOME/.m2/repository}
rm -rf "$OUT"; mkdir -p "$OUT/gen" "$OUT/src/hcroot"
# the processors and what they need (the kapt execution of pom.xml: hilt-android-compiler and dagger-compiler 2.56.2)
PP=$(for j in \
  com/google/dagger/hilt-android-compiler/2.56.2/hilt-android-compiler-2.56.2.jar \
  com/google/dagger/dagger/2.56.2/dagger-2.56.2.jar \
  jakarta/inject/jakarta.inject-api/2.0.1/jakarta.inject-api-2.0.1.jar \
  org/jspecify/jspecify/1.0.0/jspecify-1.0.0.jar \
  com/google/dagger/dagger-spi/2.56.2/dagger-spi-2.56.2.jar \
  com/google/code/findbugs/jsr305/3.0.2/jsr305-3.0.2.jar \
  com/google/devtools/ksp/symbol-processing-api/2.1.10-1.0.31/symbol-processing-api-2.1.10-1.0.31.jar \
  com/google/guava/failureaccess/1.0.2/failureaccess-1.0.2.jar \
  com/google/guava/guava/33.0.0-jre/guava-33.0.0-jre.jar \
  com/google/guava/listenablefuture/9999.0-empty-to-avoid-conflict-with-guava/listenablefuture-9999.0-empty-to-avoid-conflict-with-guava.jar \
  org/checkerframework/checker-qual/3.41.0/checker-qual-3.41.0.jar \
  com/google/errorprone/error_prone_annotations/2.23.0/error_prone_annotations-2.23.0.jar \
  com/google/j2objc/j2objc-annotations/2.8/j2objc-annotations-2.8.jar \
  com/squareup/javapoet/1.13.0/javapoet-1.13.0.jar \
  javax/inject/javax.inject/1/javax.inject-1.jar \
  net/ltgt/gradle/incap/incap/0.2/incap-0.2.jar \
  org/jetbrains/kotlin/kotlin-stdlib/2.1.10/kotlin-stdlib-2.1.10.jar \
  org/jetbrains/annotations/13.0/annotations-13.0.jar \
  com/google/dagger/dagger-compiler/2.56.2/dagger-compiler-2.56.2.jar \
  com/google/googlejavaformat/google-java-format/1.5/google-java-format-1.5.jar \
  com/google/errorprone/javac-shaded/9-dev-r4023-3/javac-shaded-9-dev-r4023-3.jar \
  com/squareup/kotlinpoet/1.11.0/kotlinpoet-1.11.0.jar \
  org/jetbrains/kotlin/kotlin-stdlib-jdk8/1.6.10/kotlin-stdlib-jdk8-1.6.10.jar \
  org/jetbrains/kotlin/kotlin-stdlib-jdk7/1.6.10/kotlin-stdlib-jdk7-1.6.10.jar \
  org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
  org/checkerframework/checker-compat-qual/2.5.3/checker-compat-qual-2.5.3.jar \
  ; do printf "%s:" "$M2/$j"; done)
CP="$(IFS=:; echo "$*"):$BASE/classes:$(tr ':' '\n' < "$BASE/classpath.txt" | grep '\.jar$' | paste -sd: -)"
# the classes of the given folders that Hilt's processors read
names=$(for d in "$@"; do (cd "$d" && grep -rlE 'Ldagger/(Module|hilt/InstallIn|hilt/android/AndroidEntryPoint|hilt/android/HiltAndroidApp|hilt/EntryPoint|hilt/android/lifecycle/HiltViewModel);' --include='*.class' . || true) |
  grep -v '/Hilt_' | sed 's|^\./||; s|\.class$||; s|/|.|g; s|\$|.|g'; done | sort -u)
root=""
if ! echo "$names" | grep -qx com.eldalix.app.android.CostcoApplication && [ ! -f "$BASE/classes/com/eldalix/app/android/CostcoApplication.class" ]; then
  printf 'package hcroot;\n@dagger.hilt.android.HiltAndroidApp(android.app.Application.class)\npublic class HcApp extends Hilt_HcApp {}\n' > "$OUT/src/hcroot/HcApp.java"
  root="$OUT/src/hcroot/HcApp.java"
fi
javac -proc:only -processorpath "$PP" -cp "$CP" -s "$OUT/gen" -d "$OUT/gen" -Xmaxerrs 100000 -nowarn \
  -Adagger.hilt.android.internal.disableAndroidSuperclassValidation=true $root $names > "$OUT/log" 2>&1 || true
grep -E '^(\S.*)?error:' "$OUT/log" | sed 's/.*error: //' | sort | uniq -c | sort -rn > "$OUT/errors.txt" || true
echo "$(wc -l < "$OUT/errors.txt") distinct errors ($OUT/errors.txt, full log $OUT/log)"
