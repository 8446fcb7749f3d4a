#!/usr/bin/env python3
"""Build step (maven-antrun, generate-sources): the Android part of the Maven build.

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-scope AARs into target/test-classes).
2. Copies each AAR's res/ and rewrites what Debian's aapt (aapt1) can't read (aapt2-only constructs).
3. Runs aapt on src/main/AndroidManifest.xml + src/main/res + the AAR resources, -I android-all 14,
   giving com.zalvador.pos.R, R.txt and target/resources.ap_ (the resource package Robolectric loads).
4. Writes one R class per library package (its own symbols, merged values), as Android's build does.
5. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
Usage: python3 build/android_build.py <build directory>
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = 'com.zalvador.pos'
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target'))
AARS = os.path.join(TARGET, 'aars')
RES_WORK = os.path.join(TARGET, 'aar-res')
R_SRC = os.path.join(TARGET, 'generated-sources', 'r')


def unpack_classes(aar_dir, out_dir):
    stamp = os.path.join(TARGET, 'aars', os.path.basename(aar_dir) + '.unpacked')
    names = sorted(glob.glob(os.path.join(aar_dir, '*.aar')))
    key = hashlib.sha1('\n'.join(names).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(out_dir):
        return
    os.makedirs(out_dir, exist_ok=True)
    for aar in names:
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for j in jars:
                import io
                with zipfile.ZipFile(io.BytesIO(z.read(j))) as cz:
                    for n in cz.namelist():
                        if n.endswith('/') or n.endswith('module-info.class'):
                            continue
                        if n.startswith('META-INF/') and not n.endswith('.kotlin_module') \
                                and not n.startswith('META-INF/services/'):
                            continue
                        dest = os.path.join(out_dir, n)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, 'wb') as f:
                            f.write(cz.read(n))
    open(stamp, 'w').write(key)


# ---------- resource rewriting for aapt1 ----------
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ID_TAG_RE = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG2_RE = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
PERCENT_DIMEN_RE = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
DROP_BLOCK_RE = [re.compile(r'<overlayable\b.*?</overlayable>', re.S), re.compile(r'<staging-public-group\b.*?</staging-public-group>', re.S),
                 re.compile(r'<staging-public-group-final\b.*?</staging-public-group-final>', re.S),
                 re.compile(r'<public-group\b.*?</public-group>', re.S)]
PUBLIC_RE = re.compile(r'<public\s[^>]*/>')
STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_RE = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def fix_styleable(m):
    body, seen, out, pos = m.group(2), set(), [], 0
    for a in ATTR_RE.finditer(body):
        out.append(body[pos:a.start()])
        name = a.group(1)
        text = a.group(0)
        if name in seen:
            text = ''
        else:
            seen.add(name)
            if name.startswith('android:'):
                text = '<attr name="%s"/>' % name
        out.append(text)
        pos = a.end()
    out.append(body[pos:])
    return m.group(1) + ''.join(out) + m.group(3)


def rewrite_values(text, macros):
    text = MACRO_RE.sub('', text)
    for pat in DROP_BLOCK_RE:
        text = pat.sub('', text)
    text = PUBLIC_RE.sub('', text)
    text = ID_TAG_RE.sub(r'<item type="id" name="\1"/>', text)
    text = ID_TAG2_RE.sub(r'<item type="id" name="\1"/>', text)
    text = PERCENT_DIMEN_RE.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = STYLEABLE_RE.sub(fix_styleable, text)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    if '@macro/' not in text:
        return text
    for _ in range(5):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if '@macro/' not in text:
            break
    return text


def copy_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return None
        macros = {}
        for n in names:
            if '/values' in n and n.endswith('.xml'):
                for m in MACRO_RE.finditer(z.read(n).decode('utf-8')):
                    macros[m.group(1)] = m.group(2).strip()
        for n in names:
            data = z.read(n)
            out = os.path.join(dest, n[4:])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                if n.split('/')[1].startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                    text = inline_macros(text, macros)
                data = text.encode('utf-8')
            with open(out, 'wb') as f:
                f.write(data)
    return dest


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
    return re.search(r'package="([^"]+)"', manifest).group(1), rtxt


def parse_rtxt(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, own, merged):
    by_type = {}
    for (typ, name) in own:
        if (typ, name) in merged:
            by_type.setdefault(typ, []).append((name,) + merged[(typ, name)])
    if not by_type:
        return
    lines = ['/* Generated by build/android_build.py: R of the library package %s. */' % package,
             'package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name, jtype, value in sorted(by_type[typ]):
            if jtype == 'int[]':
                value = value.strip()
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(R_SRC, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    main_aars = sorted(glob.glob(os.path.join(AARS, 'main', '*.aar')))
    unpack_classes(os.path.join(AARS, 'main'), os.path.join(TARGET, 'classes'))
    unpack_classes(os.path.join(AARS, 'test'), os.path.join(TARGET, 'test-classes'))

    res_dirs, libraries = [], []
    for aar in main_aars:
        package, rtxt = aar_package(aar)
        dest = os.path.join(RES_WORK, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            copy_res(aar, dest)
        if os.path.isdir(dest):
            res_dirs.append(dest)
        if rtxt and package != APP_PACKAGE:
            libraries.append((package, rtxt))

    framework = os.path.join(AARS, 'android-framework.jar')
    symbols_dir = os.path.join(TARGET, 'r-txt')
    if os.path.isdir(R_SRC):
        shutil.rmtree(R_SRC)
    os.makedirs(R_SRC)
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework, '-J', R_SRC, '--output-text-symbols', symbols_dir,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')

    merged = parse_rtxt(open(os.path.join(symbols_dir, 'R.txt')).read())
    own_by_package = {}
    for package, rtxt in libraries:
        own_by_package.setdefault(package, {}).update(parse_rtxt(rtxt))
    for package, own in own_by_package.items():
        write_library_r(package, own, merged)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
