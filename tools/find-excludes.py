#!/usr/bin/env python3
"""Works out the exclude list: the first-commit files under src/main/java that can't compile yet.

  python3 tools/find-excludes.py static            # imports that name nothing, and what depends on them
  python3 tools/find-excludes.py errors LOG...     # add the files that kotlinc/javac named in LOG(s)

static: a file is out when it is a piece (A.2.kt: it joins A), when one of its imports names a class
that neither a library on the class path (target/classes + the jars of `mvn dependency:build-classpath`
in target/classpath.txt) nor a source file declares, or (repeated until nothing changes) when it
imports, or names in its own package, a class that only files already out declare.
Keeps the lines of excluded-sources.txt above '# generated below' and rewrites the rest.
"""
import os, re, sys, zipfile, glob

SRC = "src/main/java"
LISTS = "excluded-sources"   # one list a part: excluded-sources/<part>.txt
A = "com/eldalix/app/"
PARTS = [  # (part, path prefixes under src/main/java); the first match wins, app-screens takes the rest of android/
    ("foundation", [A + d + "/" for d in "core exception storage statemanagement model data util translation pallet "
                    "designtoken ui common security report featuresnavigationinfo blankutil contentstack bff "
                    "sharednotification searchcnavigation".split()]),
    ("sdui", [A + "sdui/", "com/bratevan/"]),
    ("warehouse", [A + "warehouse/", "unnamed/CakeOrderUtil.kt"]),
    ("search-shop", [A + d + "/" for d in "nativesearch productlisting featuresearch grs lucidworks topbar navheader shop".split()]),
    ("home-product", [A + d + "/" for d in "nativehome categorylanding nativecategorylanding productdetaillanding "
                      "featurehelper genericscaffold splash bottomtabnavigation".split()]),
    ("account", [A + d + "/" for d in "account dmc rewards settings savings shoppinglist".split()] + ["unnamed/DmcMembershipCardUtil.kt"]),
    ("auth-security", [A + "auth/", "com/dorrotro/", "com/tortazo/", "com/landalio/", "org/braderix/", "com/nimbusds/"]),
    ("messages-location", [A + d + "/" for d in "notification inbox geofence onboarding apptutorial".split()]),
    ("app-core", [A + "android/" + d + "/" for d in "di config data databinding util utils analytics db exception base "
                  "domain repository storage system time locale parser performance vo widget transformation ui/main "
                  "ui/base".split()] + ["hilt_aggregated_deps/", "com/raizlabs/", "com/sellerel/", "com/google/", "com/beust/", "io/opentelemetry/"]),
    ("app-screens", [A + "android/"]),
    ("photo-book", ["com/mivitec/", "mono/"]),
    ("hilt-generated", []),   # the first commit's copies of code that Hilt's processors make (kapt); kept by hand
]


def part_of(rel):
    if rel.startswith(A + "android/") and "/" not in rel[len(A + "android/"):]:
        return "app-core"
    for name, prefixes in PARTS:
        if any(rel.startswith(p) for p in prefixes):
            return name
    return "app-core"
MARK = "# generated below by tools/find-excludes.py"
PIECE = re.compile(r".*\.\d+\.(kt|java)$")
IMPORT = re.compile(r"^\s*import\s+(static\s+)?([\w.`]+)(\.\*)?(\s+as\s+\w+)?\s*;?\s*$", re.M)
PKG = re.compile(r"^\s*package\s+([\w.`]+)", re.M)
KT_DECL = re.compile(r"^(?:(?:public|private|internal|protected|data|sealed|enum|annotation|inline|value|"
                     r"abstract|open|final|expect|actual|fun|const|lateinit|inner|external|operator|infix|"
                     r"suspend|tailrec|@\w+(?:\([^)]*\))?)\s+)*(?:class|interface|object|fun|val|var|typealias)"
                     r"\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)`?", re.M)
JAVA_DECL = re.compile(r"^(?:public\s+|final\s+|abstract\s+|sealed\s+|non-sealed\s+|strictfp\s+)*"
                       r"(?:class|interface|enum|@interface|record)\s+(\w+)", re.M)


def sources():
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".kt", ".java")):
                yield os.path.relpath(os.path.join(root, f), SRC)


def parse(rel, root=SRC):
    text = open(os.path.join(root, rel), encoding="utf-8", errors="replace").read()
    m = PKG.search(text)
    pkg = m.group(1).replace("`", "") if m else ""
    imports = [(i.group(2).replace("`", ""), bool(i.group(3))) for i in IMPORT.finditer(text)]
    decl = set((KT_DECL if rel.endswith(".kt") else JAVA_DECL).findall(text))
    if rel.endswith(".java"):
        decl.add(os.path.basename(rel)[:-5])
    else:   # the file facade that Java sees: FooKt, or the name @file:JvmName gives
        decl.add(os.path.basename(rel)[:-3].replace(".", "_") + "Kt")
        decl.update(re.findall(r'@file:JvmName\("(\w+)"\)', text))
    return pkg, imports, decl, text


def library_names():
    classes, packages = set(), set()
    def add(name):
        if not name.endswith(".class"):
            return
        n = name[:-6].replace("/", ".")
        classes.add(n.replace("$", "."))
        p = n.rsplit(".", 1)[0] if "." in n else ""
        while p:
            packages.add(p)
            p = p.rsplit(".", 1)[0] if "." in p else ""
    for root, _, files in os.walk("target/classes"):
        for f in files:
            add(os.path.relpath(os.path.join(root, f), "target/classes"))
    jars = open("target/classpath.txt").read().strip().split(os.pathsep) if os.path.exists("target/classpath.txt") else []
    for j in jars:
        if j.endswith(".jar") and os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    add(n)
    for r in glob.glob("target/generated-sources/r/**/R.java", recursive=True):
        p = os.path.dirname(os.path.relpath(r, "target/generated-sources/r")).replace("/", ".")
        classes.add(p + ".R"); packages.add(p)
    for p in ("java", "javax", "kotlin", "kotlinx"):
        packages.add(p)
    return classes, packages


def jdk_ok(name):
    return name.startswith(("java.", "javax.", "kotlin.", "jdk.", "sun.", "org.w3c.", "org.xml."))


def listed():
    out = set()
    for name, _ in PARTS:
        f = os.path.join(LISTS, name + ".txt")
        if os.path.exists(f):
            out |= {l.strip() for l in open(f) if l.strip() and not l.startswith("#")}
    return out


def main():
    mode = sys.argv[1]
    if mode == "count":   # the README's in/out count of the first commit's sources
        import subprocess
        first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
        paths = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, SRC], capture_output=True, text=True).stdout.split()
        skip, n_in, n_out = listed(), 0, 0
        for p in (os.path.relpath(p, SRC) for p in paths if p.endswith((".kt", ".java"))):
            base = re.sub(r"\.\d+\.(kt|java)$", r".\1", p)
            other = p[:-3] + ".java" if p.endswith(".kt") else p[:-5] + ".kt"   # moved to the other language
            if not os.path.exists(os.path.join(SRC, p)) and os.path.exists(os.path.join(SRC, other)):
                p = other
            ok = (os.path.exists(os.path.join(SRC, p)) and p not in skip) or \
                 (base != p and not os.path.exists(os.path.join(SRC, p)) and base not in skip)
            n_in, n_out = n_in + ok, n_out + (not ok)
        print(f"first-commit sources in the build: {n_in}, out: {n_out} (of {n_in + n_out})")
        return
    if mode in ("list", "tests"):   # the part's sources in the build, or its tests, one path a line
        root = SRC if mode == "list" else "src/test/java"
        skip = listed() if mode == "list" else set()
        for dp, _, fs in os.walk(root):
            for f in fs:
                rel = os.path.relpath(os.path.join(dp, f), root)
                if f.endswith((".kt", ".java")) and rel not in skip and part_of(rel) in sys.argv[2].split(","):
                    print(os.path.join(root, rel))
        return
    heads, prev = {}, set()
    for name, _ in PARTS:
        f = os.path.join(LISTS, name + ".txt")
        text = open(f).read() if os.path.exists(f) else ""
        heads[name] = text.split(MARK)[0].rstrip("\n").splitlines()
        if MARK in text:
            prev |= {l.strip() for l in text.split(MARK)[1].splitlines()[1:] if l.strip()}
    manual = {l.strip() for h in heads.values() for l in h if l.strip() and not l.startswith("#")}
    files = {rel: parse(rel) for rel in sources()}
    out = set(manual)
    if mode == "errors":
        out |= prev
        for log in sys.argv[2:]:
            for m in re.finditer(r"(?:file://)?\S*?/(?:src-main|src/main/java)/([^\s:]+\.(?:kt|java))", open(log, errors="replace").read()):
                if m.group(1) in files:
                    out.add(m.group(1))
            for m in re.finditer(r"kaptStubs/\w+/([^\s:]+)/(\w+)\.java", open(log, errors="replace").read()):
                # kapt's Java stub of a Kotlin class: the .kt file of that package declaring the class
                out |= {f for f, (_, _, decl, _) in files.items() if f.endswith(".kt")
                        and os.path.dirname(f) == m.group(1) and m.group(2) in decl}
            for m in re.finditer(r"=> element \(CLASS\): ([\w.]+)\.(\w+)", open(log, errors="replace").read()):
                # a class that Dagger's processors could not process
                d = m.group(1).replace(".", "/")
                out |= {f for f, (_, _, decl, _) in files.items() if os.path.dirname(f) == d and m.group(2) in decl}
    elif mode == "release":   # keep only what the logs' errors or the imports still keep out
        named = set()
        for log in sys.argv[2:]:
            for m in re.finditer(r"(?:file://)?\S*?/(?:src-main|src/main/java)/([^\s:]+\.(?:kt|java))", open(log, errors="replace").read()):
                named.add(m.group(1))
        out |= {f for f in files if PIECE.match(f)} | (prev & named)
    else:
        out |= {f for f in files if PIECE.match(f)}
    lib_classes, lib_packages = library_names()
    src_pkgs = {}
    for rel, (pkg, _, decl, _) in files.items():
        src_pkgs.setdefault(pkg, {})
        for d in decl:
            src_pkgs[pkg].setdefault(d, set()).add(rel)

    stubs = {}   # the replacements in stubs/ are always in the build
    for dp, _, fs in os.walk("stubs"):
        for f in fs:
            if f.endswith((".kt", ".java")):
                pkg, _, decl, _ = parse(os.path.relpath(os.path.join(dp, f), "stubs"), "stubs")
                for d in decl:
                    src_pkgs.setdefault(pkg, {}).setdefault(d, set()).add("stubs:" + f)
    live_stubs = {o for names in src_pkgs.values() for owners in names.values() for o in owners if o.startswith("stubs:")}

    def resolvable(name, star, live):
        if jdk_ok(name) and not name.startswith(("kotlinx.", "javax.inject")):
            return True
        if star:
            return name in lib_packages or name in src_pkgs or name in lib_classes
        if name in lib_classes:
            return True
        parts = name.split(".")
        for i in range(len(parts) - 1, 0, -1):
            pkg, rest = ".".join(parts[:i]), parts[i:]
            if pkg in src_pkgs and rest[0] in src_pkgs[pkg]:
                if rest[0].startswith("Hilt_") or any(f in live or f in live_stubs for f in src_pkgs[pkg][rest[0]]):
                    return True
                return False
            if pkg in lib_packages:
                cand = pkg + "." + rest[0]
                if cand in lib_classes:
                    return True
                if len(rest) == 1:
                    return True   # a library's top-level function or property (Compose's are capitalized)
                return False
        return False

    live = set(files) - out
    changed = True
    while changed:
        changed = False
        for rel in sorted(live):
            pkg, imports, decl, text = files[rel]
            bad = any(not resolvable(n, s, live) for n, s in imports)
            if not bad:
                # a class of its own package that only excluded files declare
                for name, owners in src_pkgs.get(pkg, {}).items():
                    if name.startswith("Hilt_"):
                        continue   # kapt makes the entry points' bases (the first commit's copies stay listed)
                    if name[:1].isupper() and not (owners & live) and not (owners & live_stubs) and re.search(r"\b%s\b" % re.escape(name), text):
                        bad = True
                        break
            if bad:
                live.discard(rel); out.add(rel); changed = True
    if mode == "release":
        out &= prev | manual
    os.makedirs(LISTS, exist_ok=True)
    for name, _ in PARTS:
        auto = sorted(f for f in out - manual if part_of(f) == name)
        with open(os.path.join(LISTS, name + ".txt"), "w") as f:
            head = "\n".join(heads[name]).rstrip("\n")
            f.write((head + "\n" if head else "") + MARK + " (" + mode + ")\n" + "".join(a + "\n" for a in auto))
    print(f"{len(files)} sources, {len(out)} excluded ({len(manual)} by hand), {len(files) - len(out)} in the build")


if __name__ == "__main__":
    main()
