#!/usr/bin/env python3
"""Lists every app resource the sources use: R.<type>.<name> references and numeric ids (0x7f...).

Usage: build/resource_refs.py [--missing R.java] [--numbers]
Scans src/main/java and src/pending/java (run from the project root). Names from android.R are left out.
With --missing, only names the given generated R.java lacks are printed. With --numbers, each numeric
id is printed with its type byte and the first place that uses it.
"""
import os
import re
import sys
from collections import defaultdict

ROOTS = ["src/main/java", "src/pending/java"]
REF = re.compile(r"(?<![\w.])((?:[a-z_][\w]*\.)*)R\.([a-z]+)\.([A-Za-z_][\w]*)")
NUM = re.compile(r"(?<![\w.-])(0x7[fF][0-9a-fA-F]{6}|21[34]\d{7})(?![\w.])")


def sources():
    for root in ROOTS:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith((".java", ".kt")):
                    yield os.path.join(d, f)


def scan():
    refs, nums = defaultdict(set), defaultdict(list)
    for path in sources():
        with open(path, encoding="utf-8", errors="replace") as f:
            for lineno, line in enumerate(f, 1):
                for pkg, typ, name in REF.findall(line):
                    if pkg in ("android.",) or typ == "styleable" and False:
                        continue
                    refs[(typ, name)].add(path)
                for n in NUM.findall(line):
                    v = int(n, 16) if n.lower().startswith("0x") else int(n)
                    if 0x7f000000 <= v <= 0x7fffffff:
                        nums[v].append((path, lineno, line.strip()))
    return refs, nums


def defined(rjava):
    have, cls = set(), None
    with open(rjava, encoding="utf-8") as f:
        for line in f:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                cls = m.group(1)
            m = re.match(r"\s*public static final int(?:\[\])? (\w+)\s*=", line)
            if m and cls:
                have.add((cls, m.group(1)))
    return have


def main():
    refs, nums = scan()
    args = sys.argv[1:]
    have = defined(args[args.index("--missing") + 1]) if "--missing" in args else set()
    if "--numbers" in args:
        for v in sorted(nums):
            path, lineno, text = nums[v][0]
            print("0x%08x\t%d\ttype=0x%02x\t%d uses\t%s:%d\t%s" % (v, v, (v >> 16) & 0xff, len(nums[v]), path, lineno, text[:140]))
        return
    for typ, name in sorted(refs):
        if (typ, name) not in have:
            print("%s\t%s\t%d files" % (typ, name, len(refs[(typ, name)])))


if __name__ == "__main__":
    main()
