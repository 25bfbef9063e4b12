#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (see pom.xml).

1. Unpacks each AAR that Maven copied to target/aar-files into target/aars/<groupId>.<artifactId>/,
   and the classes of its classes.jar (and libs/*.jar) into target/classes, the one folder that is
   on every class path.
2. Links every kept source (src/main/java and stubs/, less the paths named in build/excluded.txt)
   into target/kept-src, the one source root of both compilers.
3. Runs Debian's aapt over src/main/res and each AAR's res: R classes into
   target/generated-sources/r, resources into target/resources.ap_.
4. Empties target/test-classes (tests inline R's ids, so they are compiled anew) and writes
   Robolectric's com/android/tools/test_config.properties into it.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')  # the build folder; Maven passes its own as the first argument
EXCLUDED = os.path.join(ROOT, 'build', 'excluded.txt')  # the second argument may name another list
INCLUDED = None  # the third: paths to build although EXCLUDED names them ('-' for none)
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages the code imports besides com.sytavel (the AARs' own packages are added below)
R_PACKAGES = ['com.example.cmedia', 'com.solmedex.ovucomponents', 'com.quaterix.xcalendar',
              'com.elvivia.lib_comgrids', 'com.elvivia.lib_comview',
              'com.fenralia.app.cloud.ijkplayer', 'com.chad.library']
SOURCE_ROOTS = ['src/main/java', 'stubs']


def unpack_aars():
    src = os.path.join(T, 'aar-files')
    classes = os.path.join(T, 'classes')
    for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not f.endswith('.aar'):
            continue
        d = os.path.join(T, 'aars', f[:-4])
        stamp = os.path.join(d, '.unpacked')
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(src, f)) \
                and os.path.isdir(classes):
            continue
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(src, f)) as z:
            z.extractall(d)
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')] if os.path.isdir(libs) else []
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith('.class') or not (n.startswith('META-INF/') or n.endswith('/')):
                            z.extract(n, classes)
        open(stamp, 'w').close()


def read_list(path):
    out = []
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            out.append(line.split()[0].rstrip('/'))
    return out


def under(rel, paths):
    return any(rel == e or rel.startswith(e + '/') for e in paths)


def link_sources():
    ex = read_list(EXCLUDED)
    inc = read_list(INCLUDED) if INCLUDED else []
    dest = os.path.join(T, 'kept-src')
    shutil.rmtree(dest, ignore_errors=True)
    count = 0
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for d, _, files in os.walk(base):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if under(rel, ex) and not under(rel, inc):
                    continue
                target = os.path.join(dest, root.replace('/', '_'), os.path.relpath(os.path.join(d, f), base))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.join(d, f), target)
                count += 1
    print(f'prepare: {count} kept sources linked into target/kept-src')


def aapt():
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [os.path.join(ROOT, 'src', 'main', 'res')]
    packages = list(R_PACKAGES)
    aars = os.path.join(T, 'aars')
    for a in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        r = os.path.join(aars, a, 'res')
        if os.path.isdir(r) and os.listdir(r):
            res_dirs.append(r)
        m = os.path.join(aars, a, 'AndroidManifest.xml')
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
            if p and p.group(1) not in packages and p.group(1) != 'com.sytavel':
                packages.append(p.group(1))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '--extra-packages', ':'.join(packages),
           '-F', os.path.join(T, 'resources.ap_')]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for r in res_dirs:
        cmd += ['-S', r]
    subprocess.run(cmd, check=True)


def test_config():
    # the test classes inline R's ids, which change with the resources: they are compiled anew each build
    shutil.rmtree(os.path.join(T, 'test-classes'), ignore_errors=True)
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write("android_custom_package=com.sytavel\n")


if __name__ == '__main__':
    args = sys.argv[1:]
    if args:
        T = os.path.abspath(args.pop(0))
    if args:
        EXCLUDED = os.path.abspath(args.pop(0))
    if args:
        a = args.pop(0)
        INCLUDED = None if a == '-' else os.path.abspath(a)
    steps = args or ['aars', 'sources', 'aapt', 'config']
    if 'aars' in steps: unpack_aars()
    if 'sources' in steps: link_sources()
    if 'aapt' in steps: aapt()
    if 'config' in steps: test_config()
