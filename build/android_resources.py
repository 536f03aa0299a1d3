#!/usr/bin/env python3
"""Unpacks the AAR dependencies and links the app's resources with Debian's aapt.

Run by Maven (maven-antrun-plugin, generate-sources) from the project root, after
maven-dependency-plugin has copied the AARs to target/aars:
- each AAR is unzipped to target/aar/<name>; its classes.jar (and libs/*.jar) into target/classes;
- the few resources that aapt v1 and the API 29 framework reject are rewritten in those copies;
- aapt writes R.java for the app and every AAR package to target/generated-sources/r and the
  resource apk target/app.ap_;
- com/android/tools/test_config.properties tells Robolectric where the apk and manifest are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "app.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")


def unzip_jar(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and not name.endswith(".kotlin_module") \
                    and not name.startswith("META-INF/services/"):
                continue
            out = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(name) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def fix_values(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', fixed)
    fixed = "\n".join(l for l in fixed.split("\n") if "android:lStar" not in l)
    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)


def forward_ids(path):
    """aapt v1 wants the first use of an id in a layout to create it."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = text.replace('"@id/', '"@+id/')
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)


def dedupe_attrs(path):
    """constraintlayout declares some attrs twice inside one declare-styleable; aapt v1 refuses."""
    with open(path, encoding="utf-8") as f:
        lines = f.read().split("\n")
    out, seen = [], None
    for line in lines:
        if "<declare-styleable" in line:
            seen = set()
        elif "</declare-styleable" in line:
            seen = None
        m = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if seen is not None and m:
            if m.group(1) in seen:
                continue
            seen.add(m.group(1))
        out.append(line)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(out))


def alias_lstar(path):
    """The API 29 framework has no android:lStar (dropped above); the libraries still read
    X_android_lStar, which is pointed at the same styleable slot as their own X_lStar attr."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = re.sub(r"( *public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);)",
                   lambda m: m.group(1) if (m.group(2) + "_android_lStar") in text
                   else "%s\n        public static final int %s_android_lStar = %s;" % (m.group(1), m.group(2), m.group(3)),
                   text)
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)


def main():
    framework = sys.argv[1]
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(UNPACKED, ignore_errors=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(UNPACKED, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_jar(jar)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                m = re.search(r'package="([^"]+)"', f.read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            for values in glob.glob(os.path.join(res, "values*", "*.xml")):
                fix_values(values)
                dedupe_attrs(values)
            for layout in glob.glob(os.path.join(res, "layout*", "*.xml")):
                forward_ids(layout)
            res_dirs.append(res)
    os.makedirs(R_DIR, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", framework,
           "-J", R_DIR, "-F", APK]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    if subprocess.run(cmd).returncode != 0:
        sys.exit("aapt failed")
    for r_java in glob.glob(os.path.join(R_DIR, "**", "R.java"), recursive=True):
        alias_lstar(r_java)
    config = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                % (APK, MANIFEST, ASSETS))


if __name__ == "__main__":
    main()
