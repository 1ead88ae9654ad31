#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
class paths and runs Debian's aapt (v1) over the app's res and theirs: R sources in
target/generated-sources/r (aapt's androidx.cardview R apart, in .../cardview-r) and target/resources.ap_."""
import glob, io, os, re, shutil, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_jar(data, into):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if not name.endswith('/') and not name.startswith('META-INF/'):
                jar.extract(name, into)


def fix_res(res):
    # aapt v1 against newer AARs: <id> tags, format= on android: attrs, @id/ forward references
    for path in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def main():
    res_dirs, packages = [], []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        main_names = set(os.listdir(os.path.join(T, 'aars', 'main')))
        for aar in sorted(glob.glob(os.path.join(T, 'aars', scope, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            if scope == 'test' and name + '.aar' in main_names:
                continue
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        unpack_jar(z.read(entry), os.path.join(T, classes))
                if scope == 'test':
                    continue
                out = os.path.join(T, 'aar', name)
                shutil.rmtree(out, ignore_errors=True)
                z.extractall(out, [e for e in z.namelist() if e.startswith('res/') or e in ('AndroidManifest.xml', 'R.txt')])
            if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
                fix_res(os.path.join(out, 'res'))
                res_dirs.append(os.path.join(out, 'res'))
            r_txt = os.path.join(out, 'R.txt')
            if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
                with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
                    package = re.search(r'package="([^"]+)"', f.read()).group(1)
                if package != 'androidx.lifecycle.runtime':  # its R is in the tree
                    packages.append(package)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res']
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages), '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    cardview = os.path.join(T, 'generated-sources', 'cardview-r', 'androidx', 'cardview')
    shutil.rmtree(os.path.dirname(cardview), ignore_errors=True)
    os.makedirs(cardview)
    shutil.move(os.path.join(gen, 'androidx', 'cardview', 'R.java'), cardview)


if __name__ == '__main__':
    sys.exit(main())
