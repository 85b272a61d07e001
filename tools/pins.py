#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that src/main/res defines (and every id)
to the value the committed R files give it, or tools/pins-extra*.txt for literals that no committed R
names ("type name 0x7f......" per line). Run from the repo root after adding resources."""
import glob, os, re, sys
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
R_DIRS = ['com/jalvotra/moneymgr', 'com/jalvotra/financessdk']
FIELD = re.compile(r'public static final int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;')


def committed():
    pins = {}
    for d in R_DIRS:
        for f in sorted(os.listdir(os.path.join(JAVA, d))):
            m = re.match(r'R(?:\$(\w+))?\.java$', f)
            if not m:
                continue
            kind = m.group(1)
            for line in open(os.path.join(JAVA, d, f), encoding='utf-8'):
                c = re.search(r'class (\w+)\s*\{', line)
                if c and kind is None:
                    nested = c.group(1)
                v = FIELD.search(line)
                if v:
                    t = kind or nested
                    if t != 'styleable':
                        pins.setdefault((t, v.group(1)), '0x%08x' % int(v.group(2), 0))
    for extra in sorted(glob.glob(os.path.join(ROOT, 'tools/pins-extra*.txt'))):
        for line in open(extra):
            p = line.split()
            if len(p) == 3 and not line.startswith('#'):
                pins[(p[0], p[1])] = p[2].lower()
    return pins


def defined():
    names = set()
    for d in os.listdir(RES):
        t = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            path = os.path.join(RES, d, f)
            if t != 'values':
                names.add((t, os.path.splitext(f.split('.9.')[0])[0]))
            if f.endswith('.xml'):
                for el in ElementTree.parse(path).iter():
                    n = el.get('name')
                    if t == 'values' and n and el.tag not in ('public', 'resources', 'attr', 'enum', 'flag'):
                        names.add((el.get('type') or {'string-array': 'array', 'integer-array': 'array',
                                                       'declare-styleable': 'styleable'}.get(el.tag, el.tag), n))
                    if t == 'values' and el.tag == 'attr' and n and el.get('format') is not None:
                        names.add(('attr', n))
                    i = el.get('{http://schemas.android.com/apk/res/android}id', '')
                    if i.startswith('@+id/'):
                        names.add(('id', i[5:]))
    return names


def main():
    pins, have = committed(), defined()
    seen, out = {}, []
    for (t, n), v in sorted(pins.items(), key=lambda x: x[1]):
        if t != 'id' and (t, n) not in have:
            continue
        if v in seen:
            print('skip %s/%s: %s already pinned to %s' % (t, n, v, seen[v]), file=sys.stderr)
            continue
        seen[v] = t + '/' + n
        out.append('    <public type="%s" name="%s" id="%s"/>' % (t, n, v))
    with open(os.path.join(RES, 'values/public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pins.py. -->\n<resources>\n')
        f.write('\n'.join(out) + '\n</resources>\n')
    print(len(out), 'pins', file=sys.stderr)


main()
