#!/bin/bash
# the start loop's compile, again and again: every file of the start's closure + changed files, against /tmp/last-build
cd "$(dirname "$0")/../.."; mkdir -p /tmp/loop
n=0
while [ ! -f /tmp/loop/STOP ]; do
  n=$((n+1)); t0=$(date +%T)
  { python3 tools/loop/closure.py; cat tools/loop/extra-src.txt 2>/dev/null; } | awk '!s[$2]++ && (system("test -e src/main/java/" $2)==0)' > /tmp/loop/list.new && mv /tmp/loop/list.new /tmp/loop/list.txt
  LIST=/tmp/loop/list.txt KOTLINC_HEAP=6g BASE=/tmp/last-build bash tools/loop/cp-list.sh loop7 > /tmp/loop/run.log 2>&1
  rc=$?
  if ! grep -q "compiled\|javac" /tmp/loop/run.log || grep -q "^e: \|\.kt:[0-9]*:[0-9]*: error" /tmp/loop/run.log; then
    # kotlinc failed: javac alone on the Java files for their own errors (noisy: Kotlin classes of the set are unseen)
    grep '\.java$' target/parts/loop7/sources.txt > /tmp/loop/java.txt
    rm -rf /tmp/loop/jc; mkdir -p /tmp/loop/jc
    CP_JARS=$(tr ':' '\n' < /tmp/last-build/classpath.txt | grep '\.jar$' | paste -sd: -)
    javac -d /tmp/loop/jc -cp "/tmp/last-build/classes:$CP_JARS" --release 17 -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 @/tmp/loop/java.txt > /tmp/loop/javac-alone.new 2>&1
    mv /tmp/loop/javac-alone.new /tmp/loop/javac-alone.log
  fi
  cp /tmp/loop/run.log /tmp/loop/latest.log
  { echo "round $n: started $t0, ended $(date +%T), rc $rc"; grep -hE "error:" /tmp/loop/latest.log | sed -E 's/:[0-9]+(:[0-9]+)?: error:.*//' | sort | uniq -c | sort -rn; } > /tmp/loop/by-file.txt
  grep -hE "error:" /tmp/loop/javac-alone.log 2>/dev/null | sed -E 's/:[0-9]+: error:.*//' | sort | uniq -c | sort -rn > /tmp/loop/by-file-javac-alone.txt
  echo "$(date +%T) round $n rc $rc kotlin+javac errors: $(grep -c 'error:' /tmp/loop/latest.log) javac-alone: $(grep -c 'error:' /tmp/loop/javac-alone.log 2>/dev/null)" >> /tmp/loop/history.txt
  sleep 5
done
