#!/usr/bin/env python3
"""Run by Maven in generate-sources (argument: the project folder).

Maven puts no AAR on a class path, so the classes of each androidx AAR are unpacked into target/classes
(test-only AARs into target/test-classes). Debian's aapt then links the app's and the AARs' resources
into target/aapt/resources.ap_ and writes the libraries' R classes; the committed R.java stays the
app's R, and res/values/public.xml keeps its ids. Robolectric finds the binary resources through
com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = os.path.join(base, "target")
main = os.path.join(base, "src", "main")
package = "com.cylanex.noppadiceroller"
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes_dir):
    out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    for jar in glob.glob(os.path.join(out, "classes.jar")) + glob.glob(os.path.join(out, "libs", "*.jar")):
        zipfile.ZipFile(jar).extractall(classes_dir)
    return out


def aapt_ready(res):
    """aapt 1 rejects <id name="x"/> and knows no framework attr newer than its framework-res.apk."""
    for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(xml, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
        fixed = "\n".join(line for line in fixed.split("\n") if "android:lStar" not in line)
        if fixed != text:
            open(xml, "w", encoding="utf-8").write(fixed)


main_aars = {os.path.basename(a) for a in glob.glob(os.path.join(target, "aar-main", "*.aar"))}
res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, "aar-all", "*.aar"))):
    name = os.path.basename(aar)
    out = unpack(aar, os.path.join(target, "classes" if name in main_aars else "test-classes"))
    res = os.path.join(out, "res")
    if name in main_aars and os.path.isdir(res) and os.listdir(res):
        aapt_ready(res)
        res_dirs += ["-S", res]
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

gen = os.path.join(target, "generated-sources", "aapt")
apk = os.path.join(target, "aapt", "resources.ap_")
os.makedirs(gen, exist_ok=True)
os.makedirs(os.path.dirname(apk), exist_ok=True)
manifest = os.path.join(main, "AndroidManifest.xml")
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
                "-S", os.path.join(main, "res")] + res_dirs +
               ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk], check=True)
os.remove(os.path.join(gen, *package.split("."), "R.java"))

config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w", encoding="utf-8") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={package}\n")
