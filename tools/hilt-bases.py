#!/usr/bin/env python3
"""For compile-part.sh only: compile-time Hilt_X bases for the entry points (and the @HiltAndroidApp application) among a part's sources whose Hilt_X the
last full build (kapt) did not make yet. Written into the part's target folder, never into src; the full build's
processors make the real ones.   python3 tools/hilt-bases.py SOURCES_LIST BASE_CLASSES OUT_DIR"""
import os, re, sys

src_list, classes, out = sys.argv[1:4]
EP = re.compile(r"@(?:AndroidEntryPoint|HiltAndroidApp)\((\w+)(?:::class|\.class)\)[\s\S]{0,400}?\bclass\s+(\w+)")
for path in open(src_list).read().split():
    if not path.endswith((".kt", ".java")) or not os.path.exists(path):
        continue
    text = open(path, errors="replace").read()
    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""
    for base, name in EP.findall(text):
        if os.path.exists(os.path.join(classes, *pkg.split("."), "Hilt_%s.class" % name)):
            continue
        imp = re.search(r"^\s*import\s+([\w.]+\.%s)\s*;?\s*$" % base, text, re.M)
        fqn = imp.group(1) if imp else (pkg + "." + base if pkg else base)
        d = os.path.join(out, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        # a generic base (class Base<T extends B>): Hilt_X takes the base's type parameters, as kapt's does
        tparams, targs, extra = "", "", ""
        bsrc = os.path.join("src/main/java", *fqn.split(".")) + ".java"
        if re.search(r"\bHilt_%s\s*<" % name, text) and os.path.exists(bsrc):
            m = re.search(r"\bclass\s+%s\s*(<[^{]*?>)\s*(?:extends|implements|\{)" % base, open(bsrc, errors="replace").read())
            if m:
                tparams = m.group(1)
                targs = "<%s>" % ", ".join(re.findall(r"(?:<|,)\s*(\w+)", tparams))
                extra = "import %s.*;\n" % fqn.rsplit(".", 1)[0]
        with open(os.path.join(d, "Hilt_%s.java" % name), "w") as f:
            body = "    public void onReceive(android.content.Context c, android.content.Intent i) {}\n" if base == "BroadcastReceiver" else ""
            f.write("package %s;\n\n%spublic abstract class Hilt_%s%s extends %s%s {\n%s}\n" % (pkg, extra, name, tparams, fqn, targs, body))
        print(os.path.join(d, "Hilt_%s.java" % name))
