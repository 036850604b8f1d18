#!/usr/bin/env python3
# settle the start loop's set: compile (cp-list), drop each file with errors and every file of the set that uses it, again
import sys, os, re, subprocess, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
SRC='src/main/java/'
D=os.environ.get('SETTLE_DIR','/tmp/loop/settle'); os.makedirs(D,exist_ok=True)
setf=sys.argv[1] if len(sys.argv)>1 else '/tmp/loop/list.txt'
rows=[l.split() for l in open(setf) if l.strip()]
S={f:p for p,f in rows if p!='hilt-generated'}
pkgfiles={}
for root,_,files in os.walk(SRC):
    for fn in files:
        if fn.endswith(('.java','.kt')):
            rel=os.path.join(root,fn)[len(SRC):]; pkgfiles.setdefault(os.path.dirname(rel),[]).append(rel)
JVMNAMES={}; TOPFUN={}
import glob as _glob
EXCL_ALL=set()
for _f in _glob.glob('excluded-sources/*.txt'):
    for _l in open(_f):
        _l=_l.strip()
        if _l and not _l.startswith('#'): EXCL_ALL.add(_l)
for _d,_fs in pkgfiles.items():
    for _g in _fs:
        if _g.endswith('.kt'):
            _h=open(SRC+_g,errors='ignore').read(3000)
            _m=re.search(r'@file:JvmName\("(\w+)"\)',_h)
            if _m: JVMNAMES[_d+'/'+_m.group(1)]=_g
            _tx=open(SRC+_g,errors='ignore').read(); _ind='' if re.search(r'(?m)^\s*(?:\w+\s+)*(?:class|object|interface)\b',_tx) else '(?:[ \t]{1,4}(?=(?:[\w@()."]+\s+)*fun\s))?'   # a file of only top-level functions may indent them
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
def deps(f):
    txt=open(SRC+f,errors='ignore').read()
    txt=re.sub(r'/\*.*?\*/','',txt,flags=re.S); txt=re.sub(r'(?m)^\s*//[^\n]*','',txt)
    imported=set(m.group(1) for m in re.finditer(r'^\s*import\s+[\w.]+\.(\w+)\s*;?\s*$',txt,re.M))
    d=set()
    for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)',txt,re.M):
        r=resolve(m.group(1))
        if r: d.add(r)
    words=set(re.findall(r'\b[A-Z]\w+',txt))-imported
    for g in pkgfiles.get(os.path.dirname(f),[]):
        if os.path.basename(g).rsplit('.',1)[0] in words and g!=f and not any((g.rsplit(".",1)[0]+e) not in EXCL_ALL and os.path.exists(SRC+g.rsplit(".",1)[0]+e) for e in (".kt",".java") if not g.endswith(e)): d.add(g)
    _pk=os.path.dirname(f)
    for _w in set(re.findall(r'\b[A-Za-z_]\w*',txt))-imported:
        _t=TOPFUN.get(_pk+'/'+_w)
        if _t and _t!=f: d.add(_t)
    return d
G={f:deps(f) for f in S}
_tr=set(subprocess.run(['git','ls-files',SRC],capture_output=True,text=True).stdout.split())
TRACKED_IN={f for f,p in S.items() if p in ('changed','incaller') and SRC+f in _tr}
for n in range(1,int(os.environ.get('PASSES','12'))+1):
    open(f'{D}/set.txt','w').write(''.join(f'{p} {f}\n' for f,p in sorted(S.items())))
    log=f'{D}/pass-{n}.log'
    if n==1 and os.environ.get('FIRSTLOG'): log=os.environ['FIRSTLOG']
    else: r=subprocess.run(f'LIST={D}/set.txt KOTLINC_HEAP=6g BASE={os.environ.get("BASE","/tmp/last-build")} bash tools/loop/cp-list.sh {os.path.basename(D)} > {log} 2>&1',shell=True)
    txt=open(log,errors='ignore').read()
    if f'compile-part {os.path.basename(D)}: compiled' in txt:
        print(f'pass {n}: GREEN with {len(S)} files'); break
    bad=set()
    for m in re.finditer(r'^(?:e: )?(?:file://)?(?:/work/main/)?(\S+?\.(?:kt|java)):\d+(?::\d+)?: error',txt,re.M):
        bad.add(m.group(1))
    outside=[b for b in bad if not b.startswith(SRC) or b[len(SRC):] not in S]
    bad={b[len(SRC):] for b in bad if b.startswith(SRC) and b[len(SRC):] in S}
    chg=[b for b in bad if S[b] in ('changed','incaller')]
    if outside: print(f'pass {n}: errors outside the set (fix by hand):',sorted(outside)[:20])
    if chg: print(f'pass {n}: changed in-build/new files with errors:',sorted(chg))
    if not bad: print(f'pass {n}: no set file to drop; see {log}'); break
    drop=set(bad)-TRACKED_IN; todo=list(drop)
    if bad&TRACKED_IN: print(f'pass {n}: IN-BUILD FILES WITH ERRORS (kept; fix by hand):',sorted(bad&TRACKED_IN),flush=True)
    while todo and os.environ.get('HEUR','1')=='1':
        x=todo.pop()
        for f,ds in G.items():
            if f in S and f not in drop and x in ds: drop.add(f); todo.append(f)   # users still in the set only
    print(f'pass {n}: {len(bad)} files with errors, {len(drop)} dropped with their users; {len(S)-len(drop)} left', flush=True)
    for f in drop: S.pop(f,None)
    if not S: break
orig={f:p for p,f in rows}
open(f'{D}/dropped.txt','w').write(''.join(f'{p} {f}\n' for f,p in sorted(orig.items()) if f not in S and p!='hilt-generated'))
