#!/usr/bin/env python3
"""Lets aapt (framework of API 29) link library resources that use newer framework attributes.

strip FRAMEWORK_APK RES_ROOT: drops every use of an android: attribute that FRAMEWORK_APK does not define from the
  library resources under RES_ROOT, and writes RES_ROOT/stripped.json: the declare-styleables that lost an attribute.
  It also rewrites what only aapt2 reads: <id name=".."/> tags, <macro>s (inlined), formats on android: attrs,
  fraction and plain-number dimens, and forward "@id/" references in XML files (aapt1 wants "@+id/").
restore AARS RES_ROOT R_DIR: puts those attributes back into the R classes under R_DIR (the int[] in sorted position,
  the index fields shifted, a Styleable_android_attr field added), so that the precompiled library code finds the
  fields and entries that it reads. The attribute ids come from android.R$attr in android-all."""
import glob, json, os, re, subprocess, sys


def framework_attrs(apk):
    out = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+):', out))


def strip(apk, root):
    known = framework_attrs(apk)
    new = lambda n: n not in known
    stripped, macros = {}, {}
    paths = glob.glob(os.path.join(root, '*', '*', '*.xml'))
    for path in paths:
        if 'values' in os.path.basename(os.path.dirname(path)):
            macros.update(re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    for path in paths:
        s = text = open(path, encoding='utf-8').read()
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if 'values' in os.path.basename(os.path.dirname(path)):
            s = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<dimen\s+name="([^"]+)">\s*([-\d.]+)(%?)\s*</dimen>',
                       lambda m: '<item name="%s" type="dimen" format="%s">%s%s</item>' % (m.group(1), 'fraction' if m.group(3) else 'float', m.group(2), m.group(3)), s)
            s = re.sub(r'<id\s+name=', '<item type="id" name=', s)
            s = re.sub(r'<attr\b([^>]*\bname="android:\w+"[^>]*)>', lambda m: '<attr' + re.sub(r'\s+format="[^"]*"', '', m.group(1)) + '>', s)
            for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)</declare-styleable>', s, re.S):
                for a in re.findall(r'<attr\s+name="android:(\w+)"', m.group(2)):
                    if new(a):
                        stripped.setdefault(m.group(1), []).append(a)
            s = re.sub(r'\s*<attr\s+name="android:(\w+)"[^>]*?(/>|>.*?</attr>)', lambda m: '' if new(m.group(1)) else m.group(0), s, flags=re.S)
            s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)', lambda m: '' if new(m.group(1)) else m.group(0), s, flags=re.S)
            s = re.sub(r'\s*<item\b[^>]*>\s*\?android:(?:attr/)?(\w+)\s*</item>', lambda m: '' if new(m.group(1)) else m.group(0), s)
        else:
            s = s.replace('="@id/', '="@+id/')
        s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if new(m.group(1)) else m.group(0), s)
        s = re.sub(r'\s+[\w:]+="\?android:(?:attr/)?(\w+)"', lambda m: '' if new(m.group(1)) else m.group(0), s)
        if s != text:
            open(path, 'w', encoding='utf-8').write(s)
    json.dump(stripped, open(os.path.join(root, 'stripped.json'), 'w'), indent=1, sort_keys=True)


def android_attr_ids(jar):
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True, check=True).stdout
    return {n: int(v) for n, v in re.findall(r'static final int (\w+) = (-?\d+);', out)}


def read_r(path):
    """The nested classes of an aapt R.java: {type: {name: int or [int]}}, in file order."""
    r = {}
    text = open(path, encoding='utf-8').read()
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        body = re.sub(r'/\*.*?\*/', '', body, flags=re.S)
        r[cls] = {}
        for name, value in re.findall(r'public static final int (\w+)\s*=\s*(\w+);', body):
            r[cls][name] = int(value, 0)
        for name, values in re.findall(r'public static final int\[\] (\w+)\s*=\s*\{([^}]*)\};', body):
            r[cls][name] = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', values)]
    return r


def write_r(path, pkg, r, keep=None):
    out = ['package %s;\n\npublic final class R {' % pkg]
    for cls, fields in r.items():
        rows = [(n, v) for n, v in fields.items() if keep is None or (cls, n) in keep]
        if not rows and keep is not None:
            continue
        out.append('    public static final class %s {' % cls)
        for n, v in rows:
            if isinstance(v, list):
                out.append('        public static final int[] %s = {%s};' % (n, ', '.join('0x%08x' % x for x in v)))
            else:
                out.append('        public static final int %s = 0x%x;' % (n, v) if v > 0xffff else '        public static final int %s = %d;' % (n, v))
        out.append('    }')
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n}\n')


def restore(aars, root, rdir, app_pkg='com.torbevik', jar=None):
    """Puts the stripped attributes back, then writes the R classes compactly: those that aapt made in full, and one
    for each library package with just the symbols that its R.txt lists."""
    stripped = json.load(open(os.path.join(root, 'stripped.json')))
    r = read_r(os.path.join(rdir, *app_pkg.split('.'), 'R.java'))
    sty = r.get('styleable', {})
    if stripped:
        jar = jar or sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar')))[-1]
        ids = android_attr_ids(jar)
    arrays = [n for n, v in sty.items() if isinstance(v, list)]
    for name, attrs in stripped.items():
        field = name.replace('.', '_')
        if field not in sty:
            continue
        own = [n for n in sty if not isinstance(sty[n], list) and n.startswith(field + '_')
               and not any(n.startswith(a + '_') and len(a) > len(field) for a in arrays)]
        for a in sorted(set(attrs), key=lambda a: ids[a]):
            values = sty[field]
            if ids[a] in values:
                continue
            i = sum(1 for v in values if v < ids[a])
            values.insert(i, ids[a])
            for n in own:
                sty[n] += sty[n] >= i
            sty['%s_android_%s' % (field, a)] = i
            own.append('%s_android_%s' % (field, a))
    symbols = {}
    for manifest in glob.glob(os.path.join(aars, '*', 'AndroidManifest.xml')):
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        rtxt = os.path.join(os.path.dirname(manifest), 'R.txt')
        keep = symbols.setdefault(pkg, set())
        if os.path.exists(rtxt):
            keep.update((p[1], p[2]) for p in (l.split() for l in open(rtxt, encoding='utf-8')) if len(p) > 2)
    for path in glob.glob(os.path.join(rdir, '**', 'R.java'), recursive=True):
        pkg = os.path.relpath(os.path.dirname(path), rdir).replace(os.sep, '.')
        write_r(path, pkg, r)
    for pkg, keep in symbols.items():
        if pkg != app_pkg:
            os.makedirs(os.path.join(rdir, *pkg.split('.')), exist_ok=True)
            write_r(os.path.join(rdir, *pkg.split('.'), 'R.java'), pkg, r, keep)


if __name__ == '__main__':
    {'strip': strip, 'restore': restore}[sys.argv[1]](*sys.argv[2:])
