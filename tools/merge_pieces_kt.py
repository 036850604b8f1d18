#!/usr/bin/env python3
"""Merges the pieces A.2.kt, A.3.kt ... of a Kotlin class into A.kt: each piece is the whole file with
other members of the class. Imports are joined; a member of the class body (fun by name and parameter
types, val/var by name, nested class/object by name, init blocks by text) that A lacks is added from the
piece that holds its fullest form, with its comments and annotations; where A holds a member in a shorter
form, the fullest replaces it. The pieces are not deleted: check that A compiles first.
  python3 tools/merge_pieces_kt.py path/A.kt path/A.2.kt ...
"""
import re, sys

DECL = re.compile(r"^\s*(?:@[\w.]+(?:\([^)]*\))?\s+|(?:private|protected|internal|public|override|open|final|abstract|"
                  r"lateinit|const|inline|suspend|operator|infix|inner|data|enum|sealed|companion|tailrec)\s+)*"
                  r"(fun|val|var|class|object|interface|init|constructor)\b\s*(?:<[^>]*>\s*)?([\w.`]*)")


def skip_string(s, i):
    """Index after the string literal starting at s[i]."""
    if s.startswith('"""', i):
        j = s.find('"""', i + 3)
        return len(s) if j < 0 else j + 3
    q, i = s[i], i + 1
    while i < len(s) and s[i] != q:
        i += 2 if s[i] == "\\" else 1
    return i + 1


def class_body(s, name):
    """(start, end) of the text between the braces of class `name`."""
    m = re.search(r"^(?:[\w@() .=\"]*\s)?(?:class|object)\s+%s\b" % re.escape(name), s, re.M)
    i, depth = m.end(), 0
    while True:   # the class header may hold parentheses (constructor) before '{'
        c = s[i]
        if c in "\"'":
            i = skip_string(s, i); continue
        if c == "(":
            depth += 1
        elif c == ")":
            depth -= 1
        elif c == "{" and depth == 0:
            break
        i += 1
    start, depth, i = i + 1, 1, i + 1
    while depth:
        c = s[i]
        if c in "\"'":
            i = skip_string(s, i); continue
        if s.startswith("//", i):
            i = s.find("\n", i); continue
        if s.startswith("/*", i):
            i = s.find("*/", i) + 2; continue
        depth += {"{": 1, "}": -1}.get(c, 0)
        i += 1
    return start, i - 1


def members(s, start, end):
    """[(key, text, start, end)] of the top-level members in s[start:end], each with its leading comments."""
    out, i, chunk, depth = [], start, start, 0
    while i < end:
        c = s[i]
        if c in "\"'":
            i = skip_string(s, i); continue
        if s.startswith("//", i):
            i = s.find("\n", i); continue
        if s.startswith("/*", i):
            i = s.find("*/", i) + 2; continue
        if c in "{([":
            depth += 1
        elif c in "})]":
            depth -= 1
        if c == "\n" and depth == 0:
            # a member ends at a line break at depth 0 when the next code line starts a new declaration
            rest = s[i + 1:end]
            nxt = re.match(r"(?:\s*(?://[^\n]*|/\*.*?\*/))*\s*(\S[^\n]*)?", rest, re.S)
            line = nxt.group(1) if nxt else None
            text = s[chunk:i + 1]
            if (line is None or DECL.match(line) or line.startswith("@")) and text.strip() and not text.strip().endswith(("=", ",")) \
                    and not re.search(r"(?m)^\s*@[\w.]+(?:\([^)]*\))?\s*$", text.strip().splitlines()[-1] if text.strip() else ""):
                if DECL.search(text) or text.strip():
                    out.append((key_of(text), text, chunk, i + 1))
                chunk = i + 1
        i += 1
    if s[chunk:end].strip():
        out.append((key_of(s[chunk:end]), s[chunk:end], chunk, end))
    return [m for m in out if m[0]]


def key_of(text):
    code = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
    code = re.sub(r"(?m)^\s*//.*$", "", code)
    for line in code.splitlines():
        m = DECL.match(line)
        if m:
            kind, name = m.groups()
            if kind == "fun":
                params = code[code.find("(", code.find(name)) + 1:] if name else ""
                depth, j = 1, 0
                while j < len(params) and depth:
                    depth += {"(": 1, ")": -1}.get(params[j], 0); j += 1
                types = re.findall(r":\s*([^,=]+)", params[:j - 1])
                return "fun %s(%s)" % (name, ",".join(re.sub(r"\s", "", t) for t in types))
            if kind in ("init", "constructor"):
                return kind + " " + re.sub(r"\s", "", code)
            return kind + " " + name
    return None


def size(text):
    return len(re.sub(r"\s", "", text))


def main():
    base_path, pieces = sys.argv[1], sys.argv[2:]
    base = open(base_path).read()
    name = base_path.rsplit("/", 1)[-1][:-3]
    imports = set(re.findall(r"(?m)^import .*$", base))
    new_imports, best = [], {}
    for p in pieces:
        s = open(p).read()
        for imp in re.findall(r"(?m)^import .*$", s):
            if imp not in imports and imp not in new_imports:
                new_imports.append(imp)
        a, b = class_body(s, name)
        for key, text, _, _ in members(s, a, b):
            if key not in best or size(text) > size(best[key]):
                best[key] = text
    a, b = class_body(base, name)
    own = {k: (t, x, y) for k, t, x, y in members(base, a, b)}
    edits, added = [], []
    for key, text in best.items():
        if key not in own:
            added.append(text)
        elif size(own[key][0]) < 0.8 * size(text):   # A keeps its own form unless it is much shorter
            edits.append((own[key][1], own[key][2], text))
    edits.append((b, b, "".join(t if t.startswith("\n") else "\n" + t for t in added)))
    if new_imports:
        last = list(re.finditer(r"(?m)^import .*$", base))[-1].end()
        edits.append((last, last, "\n" + "\n".join(new_imports)))
    for x, y, t in sorted(edits, reverse=True):
        base = base[:x] + t + base[y:]
    open(base_path, "w").write(base)
    print(f"{base_path}: {len(new_imports)} imports, {len(added)} members added, {len(edits) - 1 - bool(new_imports)} replaced")


if __name__ == "__main__":
    main()
