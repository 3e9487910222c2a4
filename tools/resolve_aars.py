#!/usr/bin/env python3
"""One-off lock generator: resolves the androidx / material AAR graph the way Gradle would
(Gradle module metadata first, POM otherwise, highest version wins, dependencyConstraints applied)
and prints a flat <dependency> list (each with wildcard exclusions) for pom.xml.
Files are fetched with mvn (dependency:resolve on a generated pom), never by hand.
Usage: resolve_aars.py scope g:a:v [g:a:v ...]   (scope: compile|test)"""
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.path.expanduser('~/.m2/repository')
ANDROID_GROUPS = ('androidx.', 'com.google.android.material', 'com.google.android.gms', 'com.google.android.flexbox',
                  'com.google.maps.android', 'com.facebook.', 'com.airbnb.android', 'io.coil-kt', 'com.jakewharton')
def is_android(g): return g.startswith(ANDROID_GROUPS) or g in ('com.google.android.material', 'com.facebook.fresco', 'com.facebook.soloader')
def path(g, a, v, ext): return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(coords, ext):
    need = [c for c in coords if not os.path.exists(path(*c, ext))]
    if not need: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in need)
    d = tempfile.mkdtemp()
    open(f'{d}/pom.xml', 'w').write(f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
    r = subprocess.run(['mvn', '-q', '-B', '-f', f'{d}/pom.xml', 'dependency:resolve'], capture_output=True, text=True)
    if r.returncode: print(r.stdout[-3000:], file=sys.stderr)
def vkey(v):
    m = re.match(r'([0-9.]+)(?:-(.*))?$', v)
    if not m: return [0]
    nums = [int(x) for x in m.group(1).strip('.').split('.')]
    return nums + [0] * (4 - len(nums)) + ([1, ''] if not m.group(2) else [0, m.group(2)])
def vmax(a, b):
    try: return a if vkey(a) >= vkey(b) else b
    except TypeError: return max(a, b)
NS = '{http://maven.apache.org/POM/4.0.0}'
def pom_info(g, a, v):
    t = ET.parse(path(g, a, v, 'pom')).getroot()
    txt = open(path(g, a, v, 'pom')).read()
    pk = t.findtext(f'{NS}packaging') or 'jar'
    deps = []
    ds = t.find(f'{NS}dependencies')
    for d in (ds if ds is not None else []):
        sc = d.findtext(f'{NS}scope') or 'compile'
        if sc not in ('compile', 'runtime') or (d.findtext(f'{NS}optional') == 'true'): continue
        dv = d.findtext(f'{NS}version')
        if dv is None or '$' in dv: continue
        deps.append((d.findtext(f'{NS}groupId'), d.findtext(f'{NS}artifactId'), dv.strip('[]').split(',')[0]))
    return pk, deps, 'published-with-gradle-metadata' in txt
def module_info(g, a, v):
    m = json.load(open(path(g, a, v, 'module')))
    vs = [x for x in m.get('variants', []) if x.get('attributes', {}).get('org.gradle.usage') == 'java-runtime'
          and x.get('attributes', {}).get('org.gradle.category', 'library') == 'library']
    def rank(x):
        p = x.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        return {'androidJvm': 0, None: 1, 'jvm': 2}.get(p, 9)
    vs.sort(key=rank)
    if not vs: return None
    x = vs[0]
    if 'available-at' in x:
        at = x['available-at']; return ('redirect', (at['group'], at['module'], at['version']))
    files = [f['url'] for f in x.get('files', [])]
    ext = 'aar' if any(f.endswith('.aar') for f in files) else ('jar' if files else 'pom')
    def ver(d): vv = d.get('version', {}); return vv.get('strictly') or vv.get('requires') or vv.get('prefers')
    deps = [(d['group'], d['module'], ver(d)) for d in x.get('dependencies', []) if ver(d)]
    cons = [(d['group'], d['module'], ver(d)) for d in x.get('dependencyConstraints', []) if ver(d)]
    return ('ok', ext, deps, cons)
def main():
    scope = sys.argv[1]; roots = [tuple(s.split(':')) for s in sys.argv[2:]]
    want = {}   # (g,a) -> version requested max
    for g, a, v in roots: want[(g, a)] = vmax(want.get((g, a), v), v)
    for _ in range(30):
        info = {}; nxt = dict(want); queue = list(want.items()); seen = set(); cons = {}
        while queue:
            (g, a), v = queue.pop(0)
            if (g, a) in seen: continue
            seen.add((g, a))
            v = nxt[(g, a)]
            if not is_android(g): info[(g, a)] = ('ext', v, []); continue
            fetch([(g, a, v)], 'pom')
            pk, pdeps, has_mod = pom_info(g, a, v)
            res = None
            if has_mod:
                fetch([(g, a, v)], 'module')
                if os.path.exists(path(g, a, v, 'module')): res = module_info(g, a, v)
            if res and res[0] == 'redirect':
                rg, ra, rv = res[1]; info[(g, a)] = ('redirect', v, [(rg, ra, rv)]); deps = [(rg, ra, rv)]; cs = []
            elif res:
                _, ext, deps, cs = res; info[(g, a)] = (ext, v, deps)
            else:
                deps = pdeps; cs = []; info[(g, a)] = ('aar' if pk == 'aar' else 'jar', v, deps)
            for cg, ca, cv in cs: cons[(cg, ca)] = vmax(cons.get((cg, ca), cv), cv)
            for dg, da, dv in deps:
                if dv is None: continue
                k = (dg, da); nxt[k] = vmax(nxt.get(k, dv), dv); queue.append((k, nxt[k]))
        for k, cv in cons.items():
            if k in nxt: nxt[k] = vmax(nxt[k], cv)
        changed = nxt != want
        want = nxt
        if not changed: break
    for (g, a), (kind, v, _) in sorted(info.items()):
        if kind == 'redirect': continue
        v = want[(g, a)]
        if kind == 'ext':
            print(f"EXT {g}:{a}:{v}")
        else:
            print(f"{kind.upper()} {g}:{a}:{v}")
main()
