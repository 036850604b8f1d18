#!/usr/bin/env python3
"""Resolve an Android (androidJvm) dependency closure the way Gradle would (highest version wins,
dependencyConstraints align groups) from Gradle module metadata (.module), fetched through Maven into the local repository, falling
back to the .pom. Prints <dependency> elements (every one with <exclusions>*:*</exclusions>) so that
Maven takes this flat list as-is."""
import json, os, subprocess, sys, xml.etree.ElementTree as ET, functools, re
LOCAL = os.path.expanduser("~/.m2/repository")
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8", "org.jetbrains.kotlin:kotlin-stdlib"}

def fetch(path):
    """The file at path in the local Maven repository, fetched through Maven itself when absent."""
    f = os.path.join(LOCAL, path)
    miss = f + ".absent"
    if os.path.exists(f): return open(f, "rb").read()
    if os.path.exists(miss): return None
    g_a_v, name = path.rsplit("/", 1)
    parts = g_a_v.split("/")
    g, a, v = ".".join(parts[:-2]), parts[-2], parts[-1]
    ext = name.rsplit(".", 1)[1]
    subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                    f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"], capture_output=True)
    if os.path.exists(f): return open(f, "rb").read()
    os.makedirs(os.path.dirname(miss), exist_ok=True); open(miss, "w").close()
    return None

def vkey(v):
    parts = re.split(r"[.-]", v)
    return [(0, int(p), "") if p.isdigit() else (-1 if re.match(r"(alpha|beta|rc)", p) else 1, 0, p) for p in parts]

def path(g, a, v, ext): return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

@functools.lru_cache(None)
def info(g, a, v):
    """-> (real g, a, v, ext, deps[(g,a,v)], constraints[(g,a,v)])"""
    m = fetch(path(g, a, v, "module"))
    if m:
        j = json.loads(m)
        runtime = [x for x in j.get("variants", []) if x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"]
        def score(x):
            p = x["attributes"].get("org.jetbrains.kotlin.platform.type")
            return {"androidJvm": 3, "jvm": 2, None: 1}.get(p, 0) if "sources" not in x["name"].lower() else -1
        runtime.sort(key=score, reverse=True)
        var = runtime[0]
        if "available-at" in var:
            at = var["available-at"]
            return info(at["group"], at["module"], at["version"])
        ext = var["files"][0]["name"].rsplit(".", 1)[1] if var.get("files") else "pom"
        def ver(d):
            vv = d.get("version", {})
            return vv.get("strictly") or vv.get("requires") or vv.get("prefers")
        deps = [(d["group"], d["module"], ver(d)) for d in var.get("dependencies", []) if ver(d)]
        cons = [(d["group"], d["module"], ver(d)) for d in var.get("dependencyConstraints", []) if ver(d)]
        return (g, a, v, ext, deps, cons)
    p = fetch(path(g, a, v, "pom"))
    if p is None: return None
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.fromstring(p)
    pk = root.findtext("m:packaging", "jar", ns)
    deps = []
    for d in root.findall("m:dependencies/m:dependency", ns):
        if d.findtext("m:scope", "compile", ns) not in ("compile", "runtime"): continue
        if d.findtext("m:optional", "false", ns) == "true": continue
        dv = d.findtext("m:version", None, ns)
        if not dv or "$" in dv: continue
        deps.append((d.findtext("m:groupId", None, ns), d.findtext("m:artifactId", None, ns), dv.strip("[]")))
    return (g, a, v, pk if pk in ("aar", "pom") else "jar", deps, [])

def prefetch(items):
    """Fetch the .module (else .pom) of many (g, a, v) at once: each fetch is a Maven run of its own."""
    from concurrent.futures import ThreadPoolExecutor
    def one(gav):
        g, a, v = gav
        if fetch(path(g, a, v, "module")) is None: fetch(path(g, a, v, "pom"))
    with ThreadPoolExecutor(12) as ex: list(ex.map(one, set(items)))

def resolve(roots):
    want = {}   # g:a -> version (max)
    for r in roots:
        g, a, v = r.split(":"); want[f"{g}:{a}"] = v
    while True:
        seen, cons, real, missing = {}, {}, {}, set()
        stack = list(want.items())
        while stack:
            todo = [(g, a, want.get(f"{g}:{a}", v)) for (g, a), v in ((ga.split(":"), v) for ga, v in stack if ga not in seen)]
            todo = [t for t in todo if not os.path.exists(os.path.join(LOCAL, path(*t, "module"))) and
                    not os.path.exists(os.path.join(LOCAL, path(*t, "pom")))]
            if len(todo) > 1: prefetch(todo)
            ga, v = stack.pop()
            v = want.get(ga, v)
            if ga in seen: continue
            seen[ga] = v
            g, a = ga.split(":")
            i = info(g, a, v)
            if i is None:
                missing.add(f"{ga}:{v}"); continue
            rg, ra, rv, ext, deps, cs = i
            real[ga] = (rg, ra, rv, ext)
            for (dg, da, dv) in deps:
                k = f"{dg}:{da}"
                if k in SKIP: continue
                if k not in want or vkey(dv) > vkey(want[k]): want[k] = dv
                stack.append((k, want[k]))
            for (dg, da, dv) in cs:
                k = f"{dg}:{da}"
                if k not in cons or vkey(dv) > vkey(cons[k]): cons[k] = dv
        changed = False
        for k, dv in cons.items():
            if k in seen and k not in SKIP and vkey(dv) > vkey(want[k]):
                want[k] = dv; changed = True
        for k in list(want):
            if k not in seen: del want[k]
        if not changed:
            if missing: raise SystemExit(f"not served: {sorted(missing)}")
            return sorted(set(real[k] for k in seen))

def prefetch_levels(roots):
    """Breadth first, every (g, a, v) that a module names, a whole level at a time in parallel."""
    level, done = {tuple(r.split(":")) for r in roots}, set()
    while level:
        prefetch(level); done |= level
        nxt = set()
        for g, a, v in level:
            i = info(g, a, v)
            if i: nxt |= {d for d in i[4] if f"{d[0]}:{d[1]}" not in SKIP}
        level = nxt - done

if __name__ == "__main__":
    prefetch_levels(sys.argv[1:])
    res = resolve(sys.argv[1:])
    for g, a, v, ext in res:
        if ext == "pom": continue   # BOMs / platforms
        t = "" if ext == "jar" else f"<type>{ext}</type>"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
