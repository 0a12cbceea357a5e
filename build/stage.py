#!/usr/bin/env python3
"""Recompute build/excluded-sources.txt: the first-commit files under src/main/java that don't compile
with what exists (iterating javac until the rest compiles clean), and build/excluded-reasons.txt: each
one's first compile error (a missing class or member, or one that uses a file left out). Run from the project root after
`mvn -q generate-sources` (needs target/generated-sources and target/classes with the unpacked AARs).
Usage: python3 build/stage.py"""
import os, re, subprocess, sys, glob
root = os.getcwd()
M2 = os.path.expanduser('~/.m2/repository')
cp = [M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar',
      M2 + '/com/google/flatbuffers/flatbuffers-java/1.8.0/flatbuffers-java-1.8.0.jar',
      M2 + '/com/android/support/support-annotations/28.0.0/support-annotations-28.0.0.jar',
      M2 + '/com/android/support/constraint/constraint-layout-solver/1.1.3/constraint-layout-solver-1.1.3.jar',
      M2 + '/org/nanohttpd/nanohttpd/2.3.1/nanohttpd-2.3.1.jar',
      root + '/target/aar/support-compat/classes.jar', root + '/target/aar/support-core-utils/classes.jar']
src = 'src/main/java/'
allfiles = sorted(os.path.relpath(p, src) for p in glob.glob(src + '**/*.java', recursive=True))
others = [p for d in ('stubs/main', 'target/generated-sources/r', 'target/generated-sources/aidl')
          for p in glob.glob(d + '/**/*.java', recursive=True)]
excl_path = 'build/excluded-sources.txt'
old = set(l.strip() for l in open(excl_path) if l.strip()) if os.path.exists(excl_path) else set()
# Spare copies of a served library's classes stay out even where they compile (the README says which).
spare = set(l.strip() for l in open('build/spare-copies.txt') if l.strip())
excluded = set(spare)
reasons = dict((f, 'a copy of a served library class (build/spare-copies.txt)') for f in spare)
out = '/tmp/stage-out-%d' % os.getpid()
os.makedirs(out, exist_ok=True)
while True:
    files = [src + f for f in allfiles if f not in excluded] + others
    with open(out + '.args', 'w') as fh:
        fh.write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '--release', '17',
                        '-proc:none', '-implicit:none', '-d', out, '-cp', ':'.join(cp), '@' + out + '.args'],
                       capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error: (.*)\n(?:.*\n){2}(?:\s*symbol:\s*(.*)\n)?', r.stderr, re.M):
        p = os.path.relpath(m.group(1), root)
        if p.startswith(src):
            f = os.path.relpath(p, src)
            bad.add(f)
            reasons.setdefault(f, (m.group(2) + (': ' + m.group(3).strip() if m.group(3) else '')).strip())
        else:
            print('ERROR outside src/main/java:', p, file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stderr[-5000:], file=sys.stderr); sys.exit(1)
    excluded |= bad
    print('round: +%d excluded (%d total)' % (len(bad), len(excluded)), file=sys.stderr)
with open(excl_path, 'w') as fh:
    fh.write(''.join(f + '\n' for f in sorted(excluded)))
with open('build/excluded-reasons.txt', 'w') as fh:
    fh.write(''.join('%s: %s\n' % (f, reasons.get(f, '')) for f in sorted(excluded)))
print('excluded %d of %d; newly included: %d' % (len(excluded), len(allfiles), len(old - excluded) if old else 0))
