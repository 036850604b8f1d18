#!/usr/bin/env python3
# direct out-of-build deps of the given files (imports, same-package names, file facades FooKt/@file:JvmName, top-level functions)
import sys, os, re, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
SRC='src/main/java/'
excl={}
for f in glob.glob('excluded-sources/*.txt'):
    for l in open(f):
        l=l.strip()
        if l and not l.startswith('#'): excl[l]=os.path.basename(f)[:-4]
pkgfiles={}
for root,_,files in os.walk(SRC):
    for fn in files:
        if fn.endswith(('.java','.kt')):
            rel=os.path.join(root,fn)[len(SRC):]
            pkgfiles.setdefault(os.path.dirname(rel),[]).append(rel)
JVMNAMES={}; TOPFUN={}
def _read(p,n=-1):
    try: return open(p,errors='ignore').read(n)
    except FileNotFoundError: return ''   # a file deleted while the tree is walked
import glob as _glob
EXCL_ALL=set()
for _f in _glob.glob('excluded-sources/*.txt'):
    for _l in open(_f):
        _l=_l.strip()
        if _l and not _l.startswith('#'): EXCL_ALL.add(_l)
for _d,_fs in pkgfiles.items():
    for _g in _fs:
        if _g.endswith('.kt'):
            _h=_read(SRC+_g,3000)
            _m=re.search(r'@file:JvmName\("(\w+)"\)',_h)
            if _m: JVMNAMES[_d+'/'+_m.group(1)]=_g
            _tx=_read(SRC+_g); _ind='' if re.search(r'(?m)^\s*(?:\w+\s+)*(?:class|object|interface)\b',_tx) else '(?:[ \t]{1,4}(?=(?:[\w@()."]+\s+)*fun\s))?'   # a file of only top-level functions may indent them
            for _fm in re.finditer(r'^'+_ind+r'(?:@[\w.]+(?:\([^)]*\))?\s+)*(?:(?:private|internal|public|inline|suspend|override|operator|infix)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)',_tx,re.M):
                if 'private ' in _fm.group(0): continue   # file-local
                _k=_d+'/'+_fm.group(1)
                if _k not in TOPFUN or (TOPFUN[_k] in EXCL_ALL and _g not in EXCL_ALL): TOPFUN[_k]=_g   # an in-build definition first
def resolve(imp):
    parts=imp.split('.')
    for i in range(len(parts),1,-1):
        p='/'.join(parts[:i])
        c=[p+ext for ext in ('.kt','.java') if os.path.exists(SRC+p+ext)]
        if c: return ([x for x in c if x not in EXCL_ALL] or c)[0]
        if p in TOPFUN: return TOPFUN[p]
        if p.endswith('Kt') and os.path.exists(SRC+p[:-2]+'.kt'): return p[:-2]+'.kt'
        if p in JVMNAMES: return JVMNAMES[p]
    return None
def deps(f):
    txt=_read(SRC+f)
    txt=re.sub(r'/\*.*?\*/','',txt,flags=re.S); txt=re.sub(r'//[^\n]*','',txt); txt=re.sub(r'"(?:[^"\\\n]|\\.)*"','""',txt)
    imported=set(m.group(1) for m in re.finditer(r'^\s*import\s+[\w.]+\.(\w+)\s*;?\s*$',txt,re.M))
    d=set()
    for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)',txt,re.M):
        r=resolve(m.group(1))
        if r: d.add(r)
    words=set(re.findall(r'\b[A-Z]\w+',txt))-imported
    for g in pkgfiles.get(os.path.dirname(f),[]):
        base=os.path.basename(g).rsplit('.',1)[0]
        if base in words and g!=f and not any((g.rsplit(".",1)[0]+e) not in EXCL_ALL and os.path.exists(SRC+g.rsplit(".",1)[0]+e) for e in (".kt",".java") if not g.endswith(e)): d.add(g)
    _pk=os.path.dirname(f)
    for _w in set(re.findall(r'\b[A-Za-z_]\w*',txt))-imported:
        _t=TOPFUN.get(_pk+'/'+_w)
        if _t and _t!=f: d.add(_t)
    return {x for x in d if x in excl}
for a in sys.argv[1:]:
    a=a[len(SRC):] if a.startswith(SRC) else a
    print(a, excl.get(a,'IN'))
    for d in sorted(deps(a)): print('   ', excl[d], d)
