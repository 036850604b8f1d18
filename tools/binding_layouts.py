#!/usr/bin/env python3
"""Writes the layout of each view-binding class given (the tree holds the generated *Binding.java, not
their layouts): the root view of the binding's type and, inside it, each view that bind() looks up, of
its type and with its id; a nested binding (FooBinding.bind) becomes an <include> of its layout.
Sizes are plain (match_parent root, wrap_content children). A layout that already exists is left alone.
  python3 tools/binding_layouts.py src/main/java/com/eldalix/app/android/databinding/*Binding.java
"""
import os, re, sys

RES = "src/main/res/layout"
PLAIN = ("android.widget.", "android.view.", "android.webkit.")


def tag(simple, imports, pkg):
    fqn = imports.get(simple, pkg + "." + simple)
    return simple if fqn.startswith(PLAIN) and fqn.count(".") == 2 else fqn


def main():
    written = 0
    for path in sys.argv[1:]:
        s = open(path).read()
        if "implements ViewBinding" not in s:
            continue
        layout = re.search(r"R\.layout\.(\w+)", s)
        root = re.search(r"private final (\w+) rootView;", s)
        if not layout or not root:
            continue
        out = os.path.join(RES, layout.group(1) + ".xml")
        if os.path.exists(out):
            continue
        pkg = re.search(r"^package ([\w.]+);", s, re.M).group(1)
        imports = {i.rsplit(".", 1)[1]: i for i in re.findall(r"^import ([\w.]+);", s, re.M)}
        bind = s[s.find("bind(@NonNull View rootView)"):]
        children = []
        for m in re.finditer(r"id = R\.id\.(\w+);\s*(\w+) (\w+) = ViewBindings\.findChildViewById\(rootView, id\);", bind):
            rid, typ, var = m.groups()
            nested = re.search(r"(\w+)Binding binding_%s = \1Binding\.bind\(%s\);" % (var, var), bind)
            if nested:
                name = re.sub(r"(?<!^)([A-Z])", r"_\1", nested.group(1)).lower()
                children.append('    <include\n        android:id="@+id/%s"\n        layout="@layout/%s"\n'
                                '        android:layout_width="wrap_content"\n        android:layout_height="wrap_content" />' % (rid, name))
            else:
                children.append('    <%s\n        android:id="@+id/%s"\n        android:layout_width="wrap_content"\n'
                                '        android:layout_height="wrap_content" />' % (tag(typ, imports, pkg), rid))
        merge = re.search(r"inflate\(@NonNull LayoutInflater inflater,\s*@NonNull ViewGroup parent\)", s)
        ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
        if merge:
            head, tail = "<merge %s>" % ns, "</merge>"
        else:
            head = '<%s %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"' % (
                tag(root.group(1), imports, pkg), ns)
            tail = "</%s>" % tag(root.group(1), imports, pkg)
            head += ">" if children else " />"
        body = head + ("\n" + "\n".join(children) + "\n" + tail if children or merge else "")
        os.makedirs(RES, exist_ok=True)
        open(out, "w").write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
        written += 1
    print(f"{written} layouts written")


if __name__ == "__main__":
    main()
