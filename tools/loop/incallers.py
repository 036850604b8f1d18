# in-build files that use a changed in-build file (modified, tracked, on no list): rows "incaller <path>"
import sys, os, re, subprocess, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
SRC='src/main/java/'
excl=set()
for f in glob.glob('excluded-sources/*.txt'):
    for l in open(f):
        l=l.strip()
        if l and not l.startswith('#'): excl.add(l)
st=subprocess.run(['git','status','--porcelain','-uall','src/main/java'],capture_output=True,text=True).stdout.splitlines()
changed=[l[3:].strip()[len(SRC):] for l in st if l[:2].strip()=='M' and l[3:].strip().endswith(('.kt','.java'))]
changed=[c for c in changed if c not in excl]
# names each changed file declares (class names + file facade)
names={}
for c in changed:
    t=open(SRC+c,errors='ignore').read()
    pkg=(re.search(r'^\s*package\s+([\w.]+)',t,re.M) or [None,''])[1]
    base=os.path.basename(c).rsplit('.',1)[0]
    ns={base, base+'Kt'} | set(re.findall(r'^\s*(?:public\s+|internal\s+|private\s+|data\s+|sealed\s+|abstract\s+|open\s+|enum\s+|final\s+)*(?:class|interface|object)\s+(\w+)',t,re.M))
    names[c]=(pkg,ns)
out=set()
for root,_,files in os.walk(SRC):
    for fn in files:
        if not fn.endswith(('.kt','.java')): continue
        rel=os.path.join(root,fn)[len(SRC):]
        if rel in excl or rel in changed: continue
        t=open(SRC+rel,errors='ignore').read()
        mypkg=os.path.dirname(rel).replace('/','.')
        for c,(pkg,ns) in names.items():
            if any((pkg+'.'+n) in t for n in ns) or (mypkg==pkg and any(re.search(r'\b'+n+r'\b',t) for n in ns)):
                out.add(rel); break
print('\n'.join('incaller '+r for r in sorted(out)))
print(len(changed),'changed in-build files,',len(out),'in-build callers',file=sys.stderr)
