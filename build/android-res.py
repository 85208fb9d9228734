#!/usr/bin/env python3
"""Android side of the Maven build (run by pom.xml at generate-sources).

1. Unzips each AAR copied to target/aar/ and puts its classes.jar and libs/*.jar into target/classes
   (test-only AARs: target/test-classes), where kotlinc, javac and surefire all find them; removes the
   app's own (possibly stale) classes there before the compilers run.
2. Copies the app's and the AARs' res/ under target/res/, rewritten for aapt v1, and runs aapt:
   target/resources.ap_, the app R (final ids) and target/r-txt/R.txt.
3. Writes each AAR's own R class (non-final) from its R.txt with the app's ids.
"""
import os, re, shutil, subprocess, sys, zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
T = ROOT / 'target'
MAIN = ROOT / 'src/main'
PKG = 'com.briravio.comicsandcartoon'
FW = '/usr/share/android-framework-res/framework-res.apk'
R_DIR = T / 'generated-sources/r'
APK = T / 'resources.ap_'
RES_AUTO = 'xmlns:app="http://schemas.android.com/apk/res-auto"'


def unpack():
    """Unzips each AAR once and returns the main (non-test) ones. target/classes and target/test-classes keep
    only the AARs' classes: the compilers refill the rest (kotlinc never deletes stale classes itself)."""
    main = {p.name for p in (T / 'aar/main').glob('*.aar')}
    libs, keep = [], {T / 'classes': set(), T / 'test-classes': set()}
    for aar in sorted((T / 'aar/test').glob('*.aar')):
        d = T / 'aar/x' / aar.stem
        if not d.exists():
            tmp = d.with_name(d.name + '.tmp')
            shutil.rmtree(tmp, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(tmp)
            tmp.rename(d)
        out = T / ('classes' if aar.name in main else 'test-classes')
        for j in [d / 'classes.jar', *sorted((d / 'libs').glob('*.jar'))]:
            if j.exists():
                with zipfile.ZipFile(j) as z:
                    names = [n for n in z.namelist() if not n.endswith('/')]
                    keep[out].update(names)
                    if not all((out / n).exists() for n in names):
                        z.extractall(out)
        if aar.name in main:
            libs.append(d)
    for out, names in keep.items():
        for dirpath, _, files in os.walk(out):
            for f in files:
                if os.path.relpath(os.path.join(dirpath, f), out) not in names:
                    os.remove(os.path.join(dirpath, f))
    return libs


def newest(paths):
    m = 0
    for p in paths:
        for dirpath, _, files in os.walk(p):
            m = max([m, os.path.getmtime(dirpath)] + [os.path.getmtime(os.path.join(dirpath, f)) for f in files])
    return m


def read_res(src):
    """{relative path: bytes} of one res folder, minus folders for API 30 and above (aapt v1 knows API 29)."""
    files = {}
    if not src.is_dir():
        return files
    for sub in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)$', sub)
        if v and int(v.group(1)) >= 30 or not (src / sub).is_dir():
            continue
        for f in sorted((src / sub).iterdir()):
            if f.is_file():
                files[f'{sub}/{f.name}'] = f.read_bytes()
    return files


def rewrite(rel, text, known, macros):
    """aapt2-era XML made acceptable to aapt v1."""
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if rel.startswith('values'):
        text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'<id\b([^>]*?)\s*(?:/>|>\s*</id>)', r'<item type="id"\1/>', text)
        text = re.sub(r'<dimen\b([^>]*)>\s*([-\d.]+%p?)\s*</dimen>', r'<item type="dimen" format="fraction"\1>\2</item>', text)

        def attr(m):  # styleable entry for a framework attribute: no format; gone if unknown to API 29
            if m.group(2) not in known:
                return ''
            return re.sub(r'\s+format="[^"]*"', '', m.group(1)) + m.group(3)
        text = re.sub(r'(<attr\b[^>]*?name="android:([\w]+)"[^>]*?)(/>|>.*?</attr>)', attr, text, flags=re.S)
        text = re.sub(r'<item\b[^>]*?name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)',
                      lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    else:
        def a(m):
            if m.group(2) in known:
                return m.group(0)
            return f'{m.group(1)}app:lStar=' if m.group(2) == 'lStar' else ''
        text = re.sub(r'(\s)android:(\w+)="[^"]*"', a, text)
        if 'app:lStar=' in text and 'xmlns:app=' not in text:
            text = re.sub(r'<([A-Za-z][\w.:-]*)', rf'<\1 {RES_AUTO}', text, count=1)
    return text


def resources(libs):
    inputs = [MAIN / 'res', MAIN / 'assets', MAIN / 'AndroidManifest.xml', Path(__file__)]
    aars, stamp = '\n'.join(d.name for d in libs), T / 'res/aars.txt'  # target/aar is copied afresh each build
    if APK.exists() and stamp.exists() and stamp.read_text() == aars and newest(inputs) < APK.stat().st_mtime:
        return
    known = set(re.findall(r'android:attr/(\w+)', subprocess.run(
        ['aapt', 'd', 'resources', FW], capture_output=True, text=True, check=True).stdout))
    dirs = [('app', MAIN / 'res')] + [(d.name, d / 'res') for d in libs]
    res = {name: read_res(src) for name, src in dirs}
    texts = {(n, r): b.decode('utf-8', 'surrogateescape') for n, fs in res.items() for r, b in fs.items() if r.endswith('.xml')}
    macros = {}
    for (n, r), t in texts.items():
        if r.startswith('values'):
            macros.update((m[0], m[1].strip()) for m in re.findall(r'<macro\s+name="([\w.]+)"\s*>(.*?)</macro>', t, re.S))
    for _ in range(5):  # macros may name macros
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    ids = set()
    for t in texts.values():
        ids.update(re.findall(r'[">]\s*@\+?id/(\w+)', t))
    shutil.rmtree(T / 'res', ignore_errors=True)
    args = []
    for name, fs in res.items():
        out = T / 'res' / name
        for r, b in fs.items():
            (out / r).parent.mkdir(parents=True, exist_ok=True)
            if (name, r) in texts:
                b = rewrite(r, texts[(name, r)], known, macros).encode('utf-8', 'surrogateescape')
            (out / r).write_bytes(b)
        if fs:
            args += ['-S', str(out)]
    ids_xml = T / 'res/_ids/values/ids.xml'  # ids used before (or without) a declaration
    ids_xml.parent.mkdir(parents=True)
    ids_xml.write_text('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    args += ['-S', str(ids_xml.parent.parent)]
    if (MAIN / 'assets').is_dir():
        args += ['-A', str(MAIN / 'assets')]
    APK.unlink(missing_ok=True)
    shutil.rmtree(R_DIR, ignore_errors=True)
    R_DIR.mkdir(parents=True)
    (T / 'r-txt').mkdir(exist_ok=True)
    aapt = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
                    '-M', str(MAIN / 'AndroidManifest.xml'), *args, '-I', FW, '-J', str(R_DIR),
                    '--output-text-symbols', str(T / 'r-txt'), '-F', str(APK)])
    if aapt.returncode:
        sys.exit('aapt failed')
    library_r(libs)
    stamp.write_text(aars)


def read_rtxt(path):
    """{(type, name): (java type, value)} from an R.txt."""
    out = {}
    for line in path.read_text().splitlines():
        p = line.split(' ', 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3])
    return out


def library_r(libs):
    app = read_rtxt(T / 'r-txt/R.txt')
    by_pkg = {}
    for d in libs:
        pkg = re.search(r'package="([^"]+)"', (d / 'AndroidManifest.xml').read_text()).group(1)
        if pkg != PKG and (d / 'R.txt').exists():
            by_pkg.setdefault(pkg, {}).update(read_rtxt(d / 'R.txt'))
    for pkg, entries in by_pkg.items():
        if not entries:
            continue
        classes = {}
        for (typ, name), (jtype, value) in sorted(entries.items()):
            v = app.get((typ, name))
            if not v and typ == 'styleable' and jtype == 'int':  # e.g. X_android_lStar, gone with android:lStar
                v = app.get((typ, name.replace('_android_', '_')))
            v = v[1] if v else ('{ }' if jtype == 'int[]' else '0')
            classes.setdefault(typ, []).append(f'    public static {jtype} {name} = {v};\n')
        src = f'package {pkg};\n\npublic final class R {{\n' + ''.join(
            f'  public static final class {typ} {{\n{"".join(fields)}  }}\n' for typ, fields in classes.items()) + '}\n'
        f = R_DIR / pkg.replace('.', '/') / 'R.java'
        f.parent.mkdir(parents=True, exist_ok=True)
        f.write_text(src)


if __name__ == '__main__':
    resources(unpack())
