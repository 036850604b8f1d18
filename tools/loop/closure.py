# the start's closure (MainActivity + CostcoApplication) over the exclude lists, plus changed/new files not on a list
import sys, subprocess
sys.argv=['x']
exec(open('tools/loop/deps.py').read().split('for a in sys.argv')[0])
start=['com/eldalix/app/android/ui/main/MainActivity.java','com/eldalix/app/android/CostcoApplication.java']
import subprocess as _sp
_st=_sp.run(['git','status','--porcelain','-uall','src/main/java'],capture_output=True,text=True).stdout.splitlines()
_new=[l[3:].strip()[len(SRC):] for l in _st if l[:2].strip()=='??' and l[3:].strip().endswith(('.kt','.java'))]
G={}; todo=list(start)+[n for n in _new if n not in excl]
while todo:
    f=todo.pop()
    if f in G: continue
    G[f]=deps(f); todo+= [d for d in G[f] if d not in G]
out=[f'{excl[f]} {f}' for f in sorted(G) if f in excl and os.path.exists(SRC+f)]   # a deleted piece may stay listed
st=subprocess.run(['git','status','--porcelain','-uall','src/main/java'],capture_output=True,text=True).stdout.splitlines()
for l in st:
    p=l[3:].strip()
    if l[:2].strip() in ('M','??','A','AM','MM') and p.endswith(('.kt','.java')) and p.startswith(SRC):
        r=p[len(SRC):]
        if r not in excl: out.append('changed '+r)
print('\n'.join(out))
